/*
 * Keeps super notebook records in ObjectBox, looked up by bookId, and marks the one shown on the
 * home screen with the isHomeShow flag. setHomeNotebook clears the flag on every flagged record
 * and then sets it on the chosen book. getHomeNotebook returns the first flagged record.
 * saveNotebook inserts a record, or updates the name and note number of the one stored for the
 * same bookId.
 */
package com.fendaren.yominote.database.helper;

import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.database.model.SuperNotebookModel;
import com.fendaren.yominote.database.model.SuperNotebookModel_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

import store.BoxStoreProvider;
import com.blankj.utilcode.util.StringUtils;

public class SuperNotebookHelper {
    private static final Box<SuperNotebookModel> notebookBox;

    static {
        notebookBox = BoxStoreProvider.get().boxFor(SuperNotebookModel.class);

    }

    /**
     * @param bookId Long.MIN_VALUE 表示取消设置
     */
    public static void setHomeNotebook(long bookId){
        // With an empty box there is nothing to flag or unflag.
        if (notebookBox.isEmpty()) return;
        // Flags are cleared before the new one is set, so after a successful call the chosen book
        // is the only one flagged.
        try(Query<SuperNotebookModel> query = notebookBox.query().equal(SuperNotebookModel_.isHomeShowProperty,true).build()){
            List<SuperNotebookModel> superNotebookModels = query.find();
            if (!superNotebookModels.isEmpty()){
                for (SuperNotebookModel superNotebookModel : superNotebookModels) {
                    superNotebookModel.isHomeShow = false;
                }
                notebookBox.put(superNotebookModels);
            }
        }catch (Exception exception){
            LogUtils.e(exception);
        }
        if (bookId != Long.MIN_VALUE) {
            // For example, setHomeNotebook(42) unflags every record and then flags the record for
            // book 42.
            try (Query<SuperNotebookModel> query = notebookBox.query().equal(SuperNotebookModel_.bookIdProperty, bookId).build()) {
                SuperNotebookModel superNotebookModel = query.findFirst();
                // When no record has this bookId, the call ends with no notebook flagged.
                if (superNotebookModel != null) {
                    superNotebookModel.isHomeShow = true;
                    notebookBox.put(superNotebookModel);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    public static void deleteNotebook(long bookId){
        // Only the first record with this bookId is removed, and exceptions are not caught here
        // but reach the caller.
        try(Query<SuperNotebookModel> query = notebookBox.query().equal(SuperNotebookModel_.bookIdProperty, bookId).build()){
            SuperNotebookModel superNotebookModel = query.findFirst();
            if (superNotebookModel != null) {
                notebookBox.remove(superNotebookModel);
            }
        }
    }

    public static SuperNotebookModel getHomeNotebook() {
        // Returns null for an empty box, when no record is flagged, or when the query throws.
        if (notebookBox.isEmpty()) return null;
        try (Query<SuperNotebookModel> query = notebookBox.query().equal(SuperNotebookModel_.isHomeShowProperty, true).build()) {
            SuperNotebookModel superNotebookModel = query.findFirst();
            return superNotebookModel;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    public static void saveNotebook(SuperNotebookModel superNotebookModel){
        // Upsert keyed by bookId: an existing record keeps its own id and other fields, and only
        // name and noteNumb are copied into it.
        try (Query<SuperNotebookModel> query = notebookBox.query().equal(SuperNotebookModel_.bookIdProperty,superNotebookModel.bookId).build()) {
            SuperNotebookModel lastModel = query.findFirst();
            if (lastModel == null) {
                notebookBox.put(superNotebookModel);
            } else {
                //检查本地是否需要更新
                if (!StringUtils.equals(superNotebookModel.name, lastModel.name)) {
                    lastModel.name = superNotebookModel.name;
                }
                if (!StringUtils.equals(superNotebookModel.noteNumb, lastModel.noteNumb)) {
                    lastModel.noteNumb = superNotebookModel.noteNumb;
                }
                // The record is put even when neither field differed.
                notebookBox.put(lastModel);
            }
        }
    }
}
