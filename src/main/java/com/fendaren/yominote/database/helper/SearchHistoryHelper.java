package com.fendaren.yominote.database.helper;

import com.blankj.utilcode.util.m_2;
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
        searchBox = BoxStoreProvider.get().p(SearchHistoryModel.class);

    }

    /**
     * Returns at most 10 entries of the given type, ordered by field h, or an empty list on
     * failure.
     */
    public static List<SearchHistoryModel> queryHistory(int businessType) {
        try (Query<SearchHistoryModel> searchHistoryModelQuery = searchBox.o()
                .l(SearchHistoryModel_.g, businessType)
                .C(SearchHistoryModel_.h)
                .d()) {
            return searchHistoryModelQuery.Y(0, 10);
        } catch (Exception e) {
            m_2.l(e);
        }
        return new ArrayList<>();
    }

    /**
     * Saving is skipped when the same content and type already exist. A failed lookup still falls
     * through to the save.
     */
    public static void saveSearch(String searchContent, int businessType) {
        try (Query<SearchHistoryModel> query = searchBox.p(SearchHistoryModel_.f.c(searchContent).a(SearchHistoryModel_.g.a(businessType))).d()) {
            SearchHistoryModel history = query.e0();
            if (history != null) {
                return;
            }
        } catch (Exception e) {
            m_2.l("查询失败", e);
        }
        SearchHistoryModel searchHistoryModel = new SearchHistoryModel(searchContent, businessType);
        searchBox.m(searchHistoryModel);
    }
}
