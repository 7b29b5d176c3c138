package com.fendaren.yominote.database.helper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.m_2;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.DotModel_;

import g7.d_2;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import store.BoxStoreProvider;

/**
 * Each instance follows one observation at a time; observeDots replaces the subscription and
 * lifecycle wrapper this instance held before.
 */
public class DotModelHelper {
    private static final Box<DotModel> dotBox = BoxStoreProvider.get().p(DotModel.class);

    /**
     * -1 means no dot has been seen yet, so the next change query runs without the _id condition.
     */
    private long lastDotId = -1L;
    private d_2 subscription;
    private ListenerWrapper listenerWrapper;

    /**
     * Returns an empty list, not null, when the query throws.
     */
    public static List<DotModel> queryDots(long bookId, long logicBookId){
        try{
            try (Query<DotModel> query = dotBox.o()
                    .l(DotModel_.p,bookId)
                    .l(DotModel_.g,logicBookId)
                    .d()){
                return query.V();
            }
        }catch (Exception e){
            m_2.l("查询发生异常",e);
        }
        return new ArrayList<>();
    }

    public static void saveDots(List<DotModel> models) {
        dotBox.h().D0(() -> putDots(models));
    }



    public static void saveDot(DotModel dotModel){
        dotBox.m(dotModel);
    }

    /**
     * Runs on every change to the DotModel box. An empty result leaves lastDotId as it was, so the
     * next change repeats the same filter.
     */
    private void queryNewDots(long bookId, long logicBookId, int pageId, DotCallback callback, Class dotClass) {
        QueryBuilder<DotModel> queryBuilder = dotBox.o().l(DotModel_.p, bookId).a().l(DotModel_.g,logicBookId).a().l(DotModel_.q, pageId);
        if (lastDotId != -1) {
            queryBuilder.a().o(DotModel_.x, lastDotId);
        }
        try (Query<DotModel> query = queryBuilder.d()) {
            List<DotModel> list = query.V();
            if(list.isEmpty()){
                return;
            }
            // The last element's id becomes the value of the _id condition next time. The list
            // order therefore decides which dots count as new.
            lastDotId = list.get(list.size()-1)._id;
            ThreadUtils.l(() -> notifyLoaded(callback,list));
        } catch (Exception e) {
            m_2.i("DJC", "onData: 数据查询失败");
        }
    }

    public interface DotCallback {
        void onChanged(List<DotModel> dots);

        void onLoaded(List<DotModel> dots);
    }






    private static void notifyChanged(DotCallback callback, List list) {
        callback.onChanged(list);
    }

    private static void notifyLoaded(DotCallback callback, List list) {
        callback.onLoaded(list);
    }

    /**
     * The first load goes to onChanged and later additions go to onLoaded. The old subscription
     * and wrapper are dropped first, so an earlier subscription does not keep feeding the same
     * callback.
     */
    public void observeDots(LifecycleOwner owner, long bookId,long logicBookId, int pageId, DotCallback callback){
        try {
            if (subscription != null) {
                subscription.cancel();
                subscription = null;
            }
            if(listenerWrapper != null){
                owner.getLifecycle().c(listenerWrapper);
                listenerWrapper = null;
            }
        }catch (Exception e){
            m_2.l("解约异常",e);
        }
        // lastDotId is reset before the first load, so a previous observation's position does not
        // filter this page.
        try {
            //首次查询
            lastDotId = -1;
            try (Query<DotModel> first = dotBox.o()
                    .l(DotModel_.p, bookId)
                    .a().l(DotModel_.q, pageId)
                    .a().l(DotModel_.g,logicBookId)
                    .d()) {
                 List<DotModel> firstResult = first.V();
                 if(!firstResult.isEmpty()){
                     // This is set only when the first load found dots. Otherwise the first change
                     // query takes everything on the page.
                     lastDotId = firstResult.get(firstResult.size()-1)._id;
                     ThreadUtils.l(()-> notifyChanged(callback,firstResult));
                 }
            }
            //实时监听更新
            subscription = BoxStoreProvider.get().G0(DotModel.class).a(dotClass -> queryNewDots(bookId, logicBookId, pageId,callback,dotClass));
            // The wrapper cancels the subscription when the owner is destroyed, so the
            // subscription does not outlive the owner.
            listenerWrapper = new ListenerWrapper(subscription);
            owner.getLifecycle().a(listenerWrapper);
        } catch (Exception e) {
            m_2.i("发生异常", e);
        }
    }

    private static void putDots(List<DotModel> models) {
        dotBox.t(models);
    }

    /**
     * Holds its own reference, which is null after onDestroy. A repeated call ends in the catch.
     */
    private static class ListenerWrapper implements DefaultLifecycleObserver {
        private d_2 subscription;

        public ListenerWrapper(d_2 subscription) {
            this.subscription = subscription;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            try {
                subscription.cancel();
                subscription = null;
            }catch (Exception e){
                m_2.l("listenerWrapper 解约异常",e);
            }
        }
    }
}
