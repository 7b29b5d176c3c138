/*
 * Shows cover images in a selectable list, loading each with Glide and outlining the chosen one in
 * a different stroke and shadow color. Selection lives both in each CoverInfo's isChoice flag and
 * in selectedPosition. selectItem flips the flags and asks for the affected rows to be redrawn.
 * Binding then records the position of whichever row is marked as chosen.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.fendaren.yominote.R;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class CoverAdapter extends BaseQuickAdapter<CoverAdapter.CoverInfo, QuickViewHolder> {
    /**
     * A value of -1 means no cover has been chosen yet, so there is no old row to clear.
     */
    private int selectedPosition = -1;

    public CoverAdapter() {
        super();
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nb_cover_item, parent);
    }

    // selectedPosition itself is refreshed when the chosen item is bound again
    public final void selectItem(int position) {
        // Choosing the row that is already selected does nothing, so no redundant redraws happen.
        if (position == this.selectedPosition) {
            return;
        }
        // When getItem yields null, no flag is set, but the row is still notified below.
        CoverInfo entry1 = getItem(position);
        if (entry1 != null) {
            entry1.setChoice(true);

        }
        if (this.selectedPosition != -1) {
            CoverInfo entry2 = getItem(this.selectedPosition);
            if (entry2 != null) {
                entry2.setChoice(false);
            }

            // Redraws the old row so its outline goes back to the unchosen color.
            this.notifyItemChanged(this.selectedPosition);
        }

        // Example: with row 2 chosen, selectItem(5) sets row 5's flag, clears row 2's, and redraws
        // rows 2 and 5. selectedPosition becomes 5 once row 5 binds.
        this.notifyItemChanged(position);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, CoverInfo item) {
        ImageView imageView = holder.getView(R.id.nb_ch_cover_iv);
        Glide.with(imageView).load(item != null ? item.getCoverUrl() : null).into(imageView);
        ShadowLayout shadowLayout = holder.getView(R.id.nb_ch_cover_frame_sl);
        // Chosen covers get enter_color for both stroke and shadow. Other covers, and a null item,
        // get c_red.
        shadowLayout.setStrokeColor((item != null ? item.isChoice() : false) ? ContextCompat.getColor(this.getContext(), R.color.enter_color) : ContextCompat.getColor(this.getContext(), R.color.c_red));
        shadowLayout.setShadowColor((item != null ? item.isChoice() : false) ? ContextCompat.getColor(this.getContext(), R.color.enter_color) : ContextCompat.getColor(this.getContext(), R.color.c_red));
        if (item != null ? item.isChoice() : false) {
            // The holder's current adapter position is stored, and a later selectItem call clears
            // the flag at that position.
            this.selectedPosition = holder.getBindingAdapterPosition();
        }


    }

    public final static class CoverInfo {
        private String coverUrl;
        private String coverName;
        private boolean isChoice;

        public CoverInfo(String coverUrl, String coverName, boolean isChoice) {
            this.coverUrl = coverUrl;
            this.coverName = coverName;
            this.isChoice = isChoice;
        }

        public final String getCoverName() {
            return this.coverName;
        }

        public final String getCoverUrl() {
            return this.coverUrl;
        }

        public final boolean isChoice() {
            return this.isChoice;
        }

        public final void setChoice(boolean choice) {
            this.isChoice = choice;
        }

        @Override
        public String toString() {
            return "CoverInfo(coverUrl=" + this.coverUrl + ", coverName=" + this.coverName + ", isChoice=" + this.isChoice + ')';
        }

        @Override
        public int hashCode() {
            // isChoice is part of hashCode and equals, so setChoice changes how a CoverInfo
            // compares and hashes.
            int result = this.coverUrl.hashCode();
            result = result * 31 + this.coverName.hashCode();
            return result * 31 + (this.isChoice ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CoverInfo)) {
                return false;
            }

            CoverInfo entry = (CoverInfo) other;
            if (!Intrinsics.areEqual(this.coverUrl, entry.coverUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.coverName, entry.coverName)) {
                return false;
            }
            return this.isChoice == entry.isChoice;
        }
    }
}
