/*
 * Stores and reads search history entries in ObjectBox, kept apart by business type. queryHistory
 * returns the newest entries for one type. saveSearch adds an entry only when no entry with the
 * same content and type exists yet.
 */
package com.fendaren.yominote.database.helper;

import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.database.model.SearchHistoryModel;
import com.fendaren.yominote.database.model.SearchHistoryModel_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

import store.BoxStoreProvider;

public class SearchHistoryHelper {
    private static final Box<SearchHistoryModel> searchBox;

    static {
        searchBox = BoxStoreProvider.get().boxFor(SearchHistoryModel.class);

    }

    /**
     * Returns at most 10 entries of the given type, newest first, or an empty list on
     * failure.
     */
    public static List<SearchHistoryModel> queryHistory(int businessType) {
        try (Query<SearchHistoryModel> searchHistoryModelQuery = searchBox.query()
                .equal(SearchHistoryModel_.businessTypeProperty, businessType)
                .orderDesc(SearchHistoryModel_.dateProperty)
                .build()) {
            // Offset 0 and limit 10 cap the result at the ten newest entries.
            return searchHistoryModelQuery.find(0, 10);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new ArrayList<>();
    }

    public static void saveSearch(String searchContent, int businessType) {
        try (Query<SearchHistoryModel> query = searchBox.query(SearchHistoryModel_.searchContentProperty.equal(searchContent).and(SearchHistoryModel_.businessTypeProperty.equal(businessType))).build()) {
            SearchHistoryModel history = query.findFirst();
            // An existing entry is left as it is, so its stored date does not change and a
            // repeated search does not move it up the list.
            if (history != null) {
                return;
            }
        } catch (Exception e) {
            // A failed lookup is only logged; the code falls through and still saves a new entry.
            LogUtils.e("查询失败", e);
        }
        SearchHistoryModel searchHistoryModel = new SearchHistoryModel(searchContent, businessType);
        searchBox.put(searchHistoryModel);
    }
}
