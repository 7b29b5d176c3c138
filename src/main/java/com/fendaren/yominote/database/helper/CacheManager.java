/*
 * Caches per-page note records (CacheNoteModel) and their dots (CacheDotModel) in two ObjectBox
 * boxes, keyed by book id, logical book id and page index. saveCache groups incoming dots by page,
 * merges each group into the page's note found or created by findOrCreateNote, and puts the note.
 * The query methods read notes back for one page or a page range. clearBook and clearPage delete
 * one book's or one page's notes, and fall back to emptying both boxes when an id is -1. The
 * public methods are static, and INSTANCE is how they reach the private findOrCreateNote.
 */
package com.fendaren.yominote.database.helper;

import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.database.model.CacheDotModel;
import com.fendaren.yominote.database.model.CacheNoteModel;
import com.fendaren.yominote.database.model.CacheNoteModel_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import store.BoxStoreProvider;

/**
 * 缓存管理
 */
public final class CacheManager {
    /**
     * Shared by every method and assigned once in the static block below.
     */
    private static final Box<CacheNoteModel> noteBox;
    private static final Box<CacheDotModel> dotBox;

    public static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {

    }

    static {
        // Runs when the class loads, so BoxStoreProvider.get() must already hand back an open
        // store before any CacheManager member is first touched.
        noteBox = BoxStoreProvider.get().boxFor(CacheNoteModel.class);
        dotBox = BoxStoreProvider.get().boxFor(CacheDotModel.class);
    }

    //清理缓存
    public static final void clearBook(long bookId, long logicBookId) {
        // A -1 id keeps wiping both cache boxes entirely; otherwise only this book's notes and dots go.
        if (bookId == -1L || logicBookId == -1L) {
            clearPage(bookId, logicBookId, -1L);
            return;
        }
        LogUtils.i("清理缓存数据 bookId" + bookId + "，logicBookId" + logicBookId);
        // The query is closed by try-with-resources, and any exception is logged and swallowed, so
        // callers get no signal that the delete failed.
        try (Query<CacheNoteModel> query = noteBox.query()
                .equal(CacheNoteModel_.bookIdProperty, bookId)
                .and()
                .equal(CacheNoteModel_.logicBookIdProperty, logicBookId)
                .build()) {
            List<CacheNoteModel> notes = query.find();
            for (CacheNoteModel note : notes) {
                if (note.dots != null && !note.dots.isEmpty()) {
                    // The dots are removed from dotBox before their notes, so the dot rows do not
                    // stay behind once the notes are deleted.
                    dotBox.remove(note.dots);
                }
            }
            noteBox.remove(notes);
        } catch (Exception e) {
            LogUtils.i("删除缓存失败", e);
        }
    }

    public static final void clearPage(long bookId, long logicBookId, long pageIndex) {
        LogUtils.i("清理缓存数据 bookId" + bookId + "，logicBookId" + logicBookId + " ，pageIndex" + pageIndex);
        // One -1 is enough to empty both boxes; for example, clearPage(5, 7, -1) drops the cache
        // of every book, not just book 5.
        if (bookId == -1L || logicBookId == -1L || pageIndex == -1L) {
            noteBox.removeAll();
            dotBox.removeAll();
            return;
        }
        // When no note matches, this returns a fresh unsaved model instead of null, so the code
        // below needs no null check.
        CacheNoteModel model = CacheManager.INSTANCE.findOrCreateNote(bookId, logicBookId, pageIndex);

        try {
            //清除点数据
            if (model.dots != null && !model.dots.isEmpty()) {
                // This empties only the note's dot list held in memory; this method makes no call
                // on dotBox.
                model.dots.clear();
            }
            //删除数据
            boolean delete = noteBox.remove(model);
            if (delete) {
                LogUtils.i("清理缓存成功");
            } else {
                LogUtils.i("清理缓存失败");
            }
        } catch (Exception e) {
            LogUtils.i("删除缓存失败", e);
        }
    }


    //检查缓存
    public static final List<CacheNoteModel> queryCachedNotes(long bookId, long logicBookId, long pageStartIndex, long pageEndIndex) {
        LogUtils.i("检查缓存的数据 bookId" + bookId + " , logicBookId" + logicBookId + " ," + "pageStartIndex " + pageStartIndex + "," + "pageEndIndex" + pageEndIndex);
        // Filters on both ids and the page range and sorts the result by page index ascending.
        QueryBuilder<CacheNoteModel> queryBuilder = noteBox.query()
                .equal(CacheNoteModel_.bookIdProperty, bookId)
                .and()
                .equal(CacheNoteModel_.logicBookIdProperty,logicBookId)
                .and()
                .between(CacheNoteModel_.pageIndexProperty, pageStartIndex, pageEndIndex)
                .order(CacheNoteModel_.pageIndexProperty);
        try (Query<CacheNoteModel> query = queryBuilder.build()) {
            // Returns every matching note, or an empty list when the range holds no cached pages.
            return query != null ? query.find() : null;
        }
    }

    public static final CacheNoteModel findCachedNote(long bookId, long logicBookId, long pageIndex) {
        try (Query<CacheNoteModel> query = noteBox.query()
                .equal(CacheNoteModel_.bookIdProperty, bookId)
                .and()
                .equal(CacheNoteModel_.logicBookIdProperty,logicBookId)
                .and()
                .equal(CacheNoteModel_.pageIndexProperty, pageIndex)
                .build()) {
            // Returns the first note cached for exactly this page, or null when the page has none.
            return query != null ? query.findFirst() : null;
        }
    }

    //查询缓存笔记，不存在则新建
    private final CacheNoteModel findOrCreateNote(long bookId, long logicBookId, long pageIndex) {
        QueryBuilder<CacheNoteModel> queryBuilder = noteBox.query()
                .equal(CacheNoteModel_.bookIdProperty, bookId)
                .and()
                .equal(CacheNoteModel_.logicBookIdProperty,logicBookId)
                .and();
        // With pageIndex -1 the page filter is left out, so the first note of the book matches,
        // whatever its page.
        if(pageIndex != -1L) queryBuilder.equal(CacheNoteModel_.pageIndexProperty,pageIndex);
        try (Query<CacheNoteModel> query = queryBuilder.build()) {
            CacheNoteModel model = query.findFirst();
            // A new model carries no ids; saveCache fills in bookId, logicBookId and pageIndex
            // before putting it.
            return model != null ? model : new CacheNoteModel();
        }

    }

    //保存数据到缓存
    public static final boolean saveCache(long bookId,long logicBookId, String imgUrl, List<? extends CacheDotModel> cacheDotModels) {
        LogUtils.i("缓存数据 ：bookId " + bookId + ",logicBookId " + logicBookId + " cacheSize" + cacheDotModels.size());
        // Nothing is written, and false is returned, when either id is -1 or there are no dots.
        if (bookId == -1L ||logicBookId == -1L|| cacheDotModels.isEmpty()) return false;
        //按照页码分组
        Map<Integer, List<CacheDotModel>> groupedDots = new LinkedHashMap<>();
        Iterator<? extends CacheDotModel> iterator = cacheDotModels.iterator();
        while (iterator.hasNext()) {
            CacheDotModel dot = iterator.next();
            Integer pageKey = dot.pageID;
            List<CacheDotModel> group = groupedDots.get(pageKey);
            if (group == null) {
                group = new ArrayList<>();
                groupedDots.put(pageKey, group);
            }

            group.add(dot);
        }

        Set<Map.Entry<Integer, List<CacheDotModel>>> entrySet = groupedDots.entrySet();
        Iterator iterator2 = entrySet.iterator();

        while (iterator2.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator2.next();
            // The Integer page key is widened to the long page index that notes are stored under.
            int pageId = ((Number) entry.getKey()).intValue();
            List<? extends CacheDotModel> dots = (List) entry.getValue();
            CacheNoteModel model = CacheManager.INSTANCE.findOrCreateNote(bookId,logicBookId, (long) pageId);
            model.bookId = bookId;
            model.logicBookId = logicBookId;
            // An empty imgUrl leaves the note's stored image url unchanged.
            if (imgUrl.length() > 0) {
                model.imgUrl = imgUrl;
            }

            model.pageIndex = (long) pageId;
            // New dots are appended to the ones already on the note, so saving the same page twice
            // accumulates dots instead of replacing them.
            model.dots.addAll(dots);
            LogUtils.i("添加缓存数据，booId" + bookId + ",logicBookId" + logicBookId + ",pageIndex" + (long) pageId);
            // Each page is put on its own, outside a shared transaction, so pages put before an
            // exception stay saved.
            noteBox.put(model);
        }

        // Reached only after every page group has been put.
        return true;
    }

}
