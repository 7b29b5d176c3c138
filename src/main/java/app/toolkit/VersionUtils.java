/*
 * Compares dotted numeric version strings segment by segment to decide whether the second is
 * newer.
 */
package app.toolkit;

public class VersionUtils {

    /**
     * 判断版本大小
     *
     * @param oldV 旧版本，如1.1.0
     * @param newV 新版本，如1.2.0
     * @return 新版本大于旧版本返回true 否则 false
     */
    public static boolean isNewerVersion(String oldV, String newV) {
        if (oldV == null || newV == null) {
            return false;
        }
        String[] v1 = oldV.split("\\.");
        String[] v2 = newV.split("\\.");
        // The old version is padded with ".0", so "1.2" against "1.10.0" compares 1 = 1, then 10 >
        // 2, and returns true; old segments beyond newV's length are ignored.
        if (v1.length < v2.length) {//旧版本段数较少
            int len = v2.length - v1.length;//差值
            while ((len--) > 0) {
                oldV += ".0";//差值补为0
            }
            v1 = oldV.split("\\.");//修改过后进行分割
        }
        boolean flag = false;
        try {
            for (int i = 0; i < v2.length; i++) {
                int x = Integer.parseInt(v2[i]);//新版本每一个值
                int y = Integer.parseInt(v1[i]);//旧版本每一个值
                // Once any new segment is lower, flag blocks later higher ones, so "1.3.0" to
                // "1.2.5" is false; a non-numeric segment also ends in false.
                if (x > y && !flag) {
                    return true;
                } else if (x < y) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
