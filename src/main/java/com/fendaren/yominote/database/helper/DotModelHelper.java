/*
 * Reads and writes DotModel rows in ObjectBox, and lets a screen watch one page of a book for
 * newly written dots. The static methods query, save and delete dots directly. observeDots first
 * hands every existing dot of the page to onChanged, then subscribes to DotModel changes; on each
 * change, queryNewDots hands only the rows whose id is above lastDotId to onLoaded. Both callbacks
 * are posted to the UI thread. The subscription ends when the lifecycle observer sees onDestroy,
 * or when observeDots is called again on the same instance.
 */
package com.fendaren.yominote.database.helper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.DotModel_;

import io.objectbox.reactive.DataSubscription;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import store.BoxStoreProvider;

public class DotModelHelper {
    private static final Box<DotModel> dotBox = BoxStoreProvider.get().boxFor(DotModel.class);

    /**
     * Id of the last dot handed to the callback; -1 means nothing has been delivered yet, so no id
     * bound is applied.
     */
    private long lastDotId = -1L;
    /**
     * Kept so that the next observeDots call can cancel the previous subscription and detach its
     * lifecycle observer.
     */
    private DataSubscription subscription;
    private ListenerWrapper listenerWrapper;

    /**
     * Matches on both ids and returns an empty list, not null, when the query throws.
     */
    public static List<DotModel> queryDots(long bookId, long logicBookId){
        try{
            try (Query<DotModel> query = dotBox.query()
                    .equal(DotModel_.bookIDProperty,bookId)
                    .equal(DotModel_.logicBookIdProperty,logicBookId)
                    .build()){
                return query.find();
            }
        }catch (Exception e){
            LogUtils.e("查询发生异常",e);
        }
        return new ArrayList<>();
    }

    public static void deleteDots(List<DotModel> models) {
        // The removal runs inside a store transaction.
        dotBox.getStore().runInTx(() -> removeDots(models));
    }



    public static void saveDot(DotModel dotModel){
        dotBox.put(dotModel);
    }

    private void queryNewDots(long bookId, long logicBookId, int pageId, DotCallback callback, Class dotClass) {
        QueryBuilder<DotModel> queryBuilder = dotBox.query().equal(DotModel_.bookIDProperty, bookId).and().equal(DotModel_.logicBookIdProperty,logicBookId).and().equal(DotModel_.pageIDProperty, pageId);
        // Only rows written after the last delivered one are fetched; for example, with lastDotId
        // 10, rows 11 and 12 come back.
        if (lastDotId != -1) {
            queryBuilder.and().greater(DotModel_.idProperty, lastDotId);
        }
        try (Query<DotModel> query = queryBuilder.build()) {
            List<DotModel> list = query.find();
            if(list.isEmpty()){
                return;
            }
            // Moves the mark to the last row of this batch (12 in the example above), so the next
            // change does not deliver the same rows again.
            lastDotId = list.get(list.size()-1)._id;
            ThreadUtils.runOnUiThread(() -> notifyLoaded(callback,list));
        } catch (Exception e) {
            LogUtils.i("DJC", "onData: 数据查询失败");
        }
    }

    /**
     * onChanged receives the full initial set for the page, and onLoaded receives each later batch
     * of new rows.
     */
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

    public void observeDots(LifecycleOwner owner, long bookId,long logicBookId, int pageId, DotCallback callback){
        try {
            // Tears down any earlier watch first, so one helper never drives two subscriptions at
            // once.
            if (subscription != null) {
                subscription.cancel();
                subscription = null;
            }
            if(listenerWrapper != null){
                owner.getLifecycle().removeObserver(listenerWrapper);
                listenerWrapper = null;
            }
        }catch (Exception e){
            LogUtils.e("解约异常",e);
        }
        try {
            //首次查询
            lastDotId = -1;
            try (Query<DotModel> first = dotBox.query()
                    .equal(DotModel_.bookIDProperty, bookId)
                    .and().equal(DotModel_.pageIDProperty, pageId)
                    .and().equal(DotModel_.logicBookIdProperty,logicBookId)
                    .build()) {
                 List<DotModel> firstResult = first.find();
                 if(!firstResult.isEmpty()){
                     lastDotId = firstResult.get(firstResult.size()-1)._id;
                     ThreadUtils.runOnUiThread(()-> notifyChanged(callback,firstResult));
                 }
            }
            //实时监听更新
            subscription = BoxStoreProvider.get().subscribe(DotModel.class).observer(dotClass -> queryNewDots(bookId, logicBookId, pageId,callback,dotClass));
            listenerWrapper = new ListenerWrapper(subscription);
            // The wrapper cancels the subscription when the owner reaches onDestroy.
            owner.getLifecycle().addObserver(listenerWrapper);
        } catch (Exception e) {
            LogUtils.i("发生异常", e);
        }
    }

    private static void removeDots(List<DotModel> models) {
        dotBox.remove(models);
    }

    /**
     * Holds the subscription so it can be cancelled from the lifecycle callback.
     */
    private static class ListenerWrapper implements DefaultLifecycleObserver {
        private DataSubscription subscription;

        public ListenerWrapper(DataSubscription subscription) {
            this.subscription = subscription;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            try {
                subscription.cancel();
                subscription = null;
            }catch (Exception e){
                LogUtils.e("listenerWrapper 解约异常",e);
            }
        }
    }
}
