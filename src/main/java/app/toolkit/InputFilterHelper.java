/*
 * Adds input filters to one EditText. Each add copies the view's current filters into a list,
 * optionally drops one of the same class, appends the new filter and writes the array back, so
 * filters added earlier stay ahead of later ones. The public methods return this so calls can be
 * chained.
 */
package app.toolkit;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.blankj.utilcode.util.StringUtils;

public class InputFilterHelper {

    private final EditText editText;

    public InputFilterHelper(EditText editText) {
        this.editText = editText;
    }

    /**
     * 添加过滤器，不移除已有的同类过滤器
     *
     * @param filter 过滤器
     */
    private void addFilter(InputFilter filter) {
        applyFilter(filter, false);
    }

    /**
     * 添加新的过滤器，可指定移除相同类类型过的过滤器
     *
     * @param filter     新的过滤器
     * @param removeSame 是否移除相同类类型的过滤器对象
     */
    private void applyFilter(InputFilter filter, boolean removeSame) {
        InputFilter[] filters = editText.getFilters();
        List<InputFilter> result = new ArrayList<>(Arrays.asList(filters));
        if (removeSame) {
            // Scanning from the end and stopping at the first match removes only the most recently
            // added filter of exactly that class.
            for (int i = result.size() - 1; i >= 0; i--) {
                if (result.get(i).getClass() == filter.getClass()) {
                    LogUtils.i("移除一个相同类");
                    result.remove(i);
                    break;
                }
            }
        }
        result.add(filter);
        editText.setFilters(result.toArray(new InputFilter[0]));
    }

    private static CharSequence rejectBlank(CharSequence source, int start
            , int end, Spanned dest, int dstart, int dend) {
        String newString = source.toString();
        // isSpace is true for empty or whitespace-only text, so a typed chunk of spaces is
        // discarded; a deletion, whose source is empty, still goes through because replacing the
        // range with "" removes it.
        if (StringUtils.isSpace(newString)) {
            return "";
        }
        return source;
    }

    /**
     * 添加拒绝空白输入的过滤器
     * @return 本身
     */
    public InputFilterHelper addNoBlankFilter() {
        addFilter(InputFilterHelper::rejectBlank);
        return this;
    }

    public InputFilterHelper addMaxLengthFilter(int maxLength) {
        // With removeSame true, a second call replaces the earlier length limit instead of
        // stacking both.
        applyFilter(new InputFilter.LengthFilter(maxLength), true);
        return this;
    }

}
