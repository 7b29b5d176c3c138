/*
 * Static helpers for dp-to-pixel conversion, modulo arithmetic and error logging; debugEnabled
 * starts false, so both log methods print nothing until it is true.
 */
package app.common;

import android.content.res.Resources;
import android.util.Log;

/**
 * 常用工具
 */
public class CommonUtils {

    private static boolean debugEnabled;

    /**
     * dp转成px
     * @param dpValue dp值
     * @return 返回真实像素值
     */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }

    //500以内取余
    public static int remainderGap500(int from){
        // from = 300 gives 500 - 200 = 300; from = 0 throws ArithmeticException.
        return 500 - (500 % from);
    }

    //安全取余 防止出现0余x
    public static int safeMod(int remainder,int mod){
        int safeRemainder = 0;
        if(mod!=0){
            // Adding mod first lifts remainders down to -mod into range, so safeMod(-1, 5) is 4;
            // mod 0 yields 0.
            safeRemainder = (remainder+mod) % mod;
        }
        return safeRemainder;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logError(String msg){
        if(isDebugEnabled()){
            logErrorWithTag("BVP",msg);
        }
    }

    public static void logErrorWithTag(String tag,String msg){
        if (isDebugEnabled()){
            Log.e(tag,msg);
        }
    }
}
