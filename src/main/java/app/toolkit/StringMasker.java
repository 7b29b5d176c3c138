package app.toolkit;

public class StringMasker {

    /**
     * 隐藏敏感字符串中间部分
     * @param text 字符串
     * @return 隐藏的串
     */
    public static String mask(String text){
        return maskMiddle(text,3,3,'*');
    }

    /**
     * 隐藏敏感字符串中间部分
     * @param text 字符串
     * @param frontNum 前面几个未被隐藏
     * @param endNum 后面几个未被隐藏
     * @param mask 替代符
     * @return 被隐藏的串
     */
    public static String maskMiddle(String text, int frontNum, int endNum, char mask) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        int length = text.length();
        // Text too short to hide anything is returned unmasked, e.g. 6 characters under mask().
        if (frontNum + endNum >= length) {
            return text;
        }
        StringBuilder maskedText = new StringBuilder(length);
        maskedText.append(text.substring(0, frontNum));
        // e.g. "abcdefghij" with 3 and 3 gives "abc****hij". Negative counts throw from substring.
        for (int i = frontNum; i < length - endNum; i++) {
            maskedText.append(mask);
        }
        maskedText.append(text.substring(length - endNum));
        return maskedText.toString();
    }

}
