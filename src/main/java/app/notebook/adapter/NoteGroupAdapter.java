/*
 * Lists note groups, one row per label, and shows the label text and a note count in the
 * item_search_label_info layout. NoteGroup carries the data: a label id, the label text, a count
 * and the list of notes. Equality covers all four.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.supernote.NoteInfoData;

import java.util.List;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class NoteGroupAdapter extends BaseQuickAdapter<NoteGroupAdapter.NoteGroup, QuickViewHolder> {
    public NoteGroupAdapter() {
        super();
    }

    @Override
    protected void onBindViewHolder(
            QuickViewHolder viewHolder, int position, NoteGroup item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        viewHolder.setText(R.id.item_label_name_tv, item != null ? item.getLabel() : null);
        // The number shown comes from noteSize, not from notes.size(), so the two can differ. A
        // fixed suffix is appended to the number.
        viewHolder.setText(R.id.item_label_book_count_tv, (item != null ? Integer.valueOf(item.getNoteSize()) : null) + "条笔记");
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_search_label_info, viewGroup);
    }

    /**
     * labelId has no getter; it takes part only in equals, hashCode and toString.
     */
    public static final class NoteGroup {
        private final long labelId;
        private final String label;
        private final int noteSize;
        private final List<NoteInfoData> notes;

        /**
         * The cast only retypes the caller's list, so the same list object is stored. notes may be
         * null, and hashCode maps a null list to 0.
         */
        public NoteGroup(long labelId, String label, int noteSize, List<? extends NoteInfoData> notes) {
            Intrinsics.checkNotNullParameter(label, "label");
            this.labelId = labelId;
            this.label = label;
            this.noteSize = noteSize;
            this.notes = (List<NoteInfoData>) notes;
        }

        public final String getLabel() {
            return label;
        }

        public final int getNoteSize() {
            return noteSize;
        }

        public final List<NoteInfoData> getNotes() {
            return notes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoteGroup)) {
                return false;
            }
            NoteGroup noteGroup = (NoteGroup) other;
            if (labelId != noteGroup.labelId) {
                return false;
            }
            if (!Intrinsics.areEqual(label, noteGroup.label)) {
                return false;
            }
            if (noteSize != noteGroup.noteSize) {
                return false;
            }
            return Intrinsics.areEqual(notes, noteGroup.notes);
        }

        @Override
        public int hashCode() {
            // Example: labelId 0, label "a", noteSize 2 and null notes give ((0*31+97)*31+2)*31+0
            // = 93279.
            int hash = ((((Long.hashCode(labelId) * 31) + label.hashCode()) * 31) + noteSize) * 31;
            List<NoteInfoData> list = notes;
            return hash + (list == null ? 0 : list.hashCode());
        }

        @Override
        public String toString() {
            return "Bean(labelId=" + labelId + ", label=" + label + ", noteSize=" + noteSize + ", notes=" + notes + ")";
        }
    }
}
