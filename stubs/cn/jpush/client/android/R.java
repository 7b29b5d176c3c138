// Stand-in for the R class of JPush's resources (not served): the one id the app reads through it, which is the app's own.
package cn.jpush.client.android;

public final class R {
    public static final class id {
        public static final int banner_image = com.fendaren.yominote.R.id.banner_image;
    }
}
