// Stands in for a JPush notification: its id and the extras JSON the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationExtras;
}
