/*
 * Provides a fixed tab list that holds only "全部"; nothing here changes it.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

/**
 * 商城首页的分类标签。商品列表接口不分类，所以只有一个“全部”标签。
 */
public class StoreHomeViewModel extends ViewModel {
    /**
     * Collections.singletonList is immutable, so observers must not modify the list.
     */
    private final MutableLiveData<List<String>> tabTitles = new MutableLiveData<>(Collections.singletonList("全部"));

    public LiveData<List<String>> getTabTitles() {
        return tabTitles;
    }
}
