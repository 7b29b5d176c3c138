package com.fendaren.yominote.database.helper;

import com.blankj.utilcode.util.m_2;
import com.fendaren.yominote.database.model.SuperNotebookModel;
import com.fendaren.yominote.database.model.SuperNotebookModel_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

import store.BoxStoreProvider;
import util.StringUtils;

public class SuperNotebookHelper {
    private static final Box<SuperNotebookModel> notebookBox;

    static {
        notebookBox = BoxStoreProvider.get().p(SuperNotebookModel.class);

    }

    /**
     * @param bookId Long.MIN_VALUE 表示取消设置
     */
    public static void setHomeNotebook(long bookId){
        if (notebookBox.l()) return;
        try(Query<SuperNotebookModel> query = notebookBox.o().n(SuperNotebookModel_.j,true).d()){
            List<SuperNotebookModel> superNotebookModels = query.V();
            if (!superNotebookModels.isEmpty()){
                for (SuperNotebookModel superNotebookModel : superNotebookModels) {
                    superNotebookModel.isHomeShow = false;
                }
                notebookBox.n(superNotebookModels);
            }
        }catch (Exception exception){
            m_2.l(exception);
        }
        if (bookId != Long.MIN_VALUE) {
            try (Query<SuperNotebookModel> query = notebookBox.o().l(SuperNotebookModel_.f, bookId).d()) {
                SuperNotebookModel superNotebookModel = query.e0();
                if (superNotebookModel != null) {
                    superNotebookModel.isHomeShow = true;
                    notebookBox.m(superNotebookModel);
                }
            } catch (Exception e) {
                m_2.l(e);
            }
        }
    }

    /**
     * Does nothing when no notebook has this id. Query errors are not caught here.
     */
    public static void deleteNotebook(long bookId){
        try(Query<SuperNotebookModel> query = notebookBox.o().l(SuperNotebookModel_.f, bookId).d()){
            SuperNotebookModel superNotebookModel = query.e0();
            if (superNotebookModel != null) {
                notebookBox.v(superNotebookModel);
            }
        }
    }

    /**
     * Returns null on failure. setHomeNotebook keeps at most one notebook flagged, so a single
     * match is expected.
     */
    public static SuperNotebookModel getHomeNotebook() {
        if (notebookBox.l()) return null;
        try (Query<SuperNotebookModel> query = notebookBox.o().n(SuperNotebookModel_.j, true).d()) {
            SuperNotebookModel superNotebookModel = query.e0();
            return superNotebookModel;
        } catch (Exception e) {
            m_2.l(e);
        }
        return null;
    }

    /**
     * When a record with the same bookId exists, only name and noteNumb are taken from the
     * incoming model. The record's other fields keep their stored values, and the incoming object
     * itself is not stored.
     */
    public static void saveNotebook(SuperNotebookModel superNotebookModel){
        try (Query<SuperNotebookModel> query = notebookBox.o().l(SuperNotebookModel_.f,superNotebookModel.bookId).d()) {
            SuperNotebookModel lastModel = query.e0();
            if (lastModel == null) {
                notebookBox.m(superNotebookModel);
            } else {
                //检查本地是否需要更新
                if (!StringUtils.a(superNotebookModel.name, lastModel.name)) {
                    lastModel.name = superNotebookModel.name;
                }
                if (!StringUtils.a(superNotebookModel.noteNumb, lastModel.noteNumb)) {
                    lastModel.noteNumb = superNotebookModel.noteNumb;
                }
                notebookBox.m(lastModel);
            }
        }
    }
}
