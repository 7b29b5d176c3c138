package app.toolkit;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringCheckUtils {

    /**
     * 判断字符串不为空
     * @param text 字符串
     * @return 返回是否 是为真 不是为假
     */
    public static boolean isNotEmpty(String text){
        // True for non-null text of at least one character. Whitespace counts as content.
        return !TextUtils.isEmpty(text);
    }
}
