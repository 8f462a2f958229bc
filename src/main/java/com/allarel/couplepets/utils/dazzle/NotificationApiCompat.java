/*
 * Wraps a NotificationCompat.Builder so callers can chain settings and then get one built
 * Notification. The Builder constructor registers a minimum-importance channel on Android O and
 * later, then creates the compat builder for that channel id. Each setter forwards to the wrapped
 * builder and returns the Builder itself. builder() passes the configured Builder to the outer
 * constructor, which builds the Notification exactly once.
 */
package com.allarel.couplepets.utils.dazzle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the resident notification of the keep-alive service, creating its channel on Android O
 * and later.
 */
public class NotificationApiCompat {
    /**
     * Built once in the constructor, so setters called on the Builder afterwards do not change
     * this Notification.
     */
    public final Notification notificationApiCompat;

    public NotificationApiCompat(Builder builder) {
        notificationApiCompat = builder.builder.build();
    }

    public static class Builder {
        public final NotificationCompat.Builder builder;

        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A notification posted on O or later needs an existing channel for its id to be
                // shown. Creating a channel again with the same id does not lower an existing
                // channel's importance.
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN));
            }
            builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        }

        public Builder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /**
         * Takes no argument and always sets the service category.
         */
        public Builder setCategory() {
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            return this;
        }

        public Builder setTicker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /**
         * COLOR_DEFAULT leaves the accent color to the system.
         */
        public Builder setColor() {
            builder.setColor(NotificationCompat.COLOR_DEFAULT);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /**
         * Each call builds a new NotificationApiCompat, and with it a new Notification, from the
         * settings at that moment.
         */
        public NotificationApiCompat builder() {
            return new NotificationApiCompat(this);
        }
    }
}
