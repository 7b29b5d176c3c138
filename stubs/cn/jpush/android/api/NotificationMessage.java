// Stand-in for JPush's NotificationMessage (not served): the notification a push brings.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationTitle;
    public String notificationContent;
    /** The push's extras as a JSON object text. */
    public String notificationExtras;
}
