/*
 * Wraps a context so it can reach the notification service. It creates the reminders channel on
 * first use and returns a builder already holding the title, icon and auto-cancel; the caller adds
 * any text and posts it through getManager.
 */
package org.telnerix.calculators_big_app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.telnerix.calculators_big_app.AlarmReceiver;
import org.telnerix.calculators_big_app.R;

/**
 * Builds the reminder notification, titled with the reminder's title, on the reminders channel.
 */
public class NotificationHelper extends ContextWrapper {

    private final String title;
    private NotificationManager manager;

    public NotificationHelper(Context base, String title) {
        super(base);
        this.title = title;
    }

    public NotificationManager getManager() {
        // The manager is looked up once and cached for later calls.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public NotificationCompat.Builder getChannelNotification() {
        // Channels exist only from Android O on. Checking for the id first avoids creating the
        // channel again on every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getManager().getNotificationChannel(AlarmReceiver.NOTIFICATION_CHANNEL_ID) == null) {
            getManager().createNotificationChannel(new NotificationChannel(AlarmReceiver.NOTIFICATION_CHANNEL_ID,
                    "Reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        // On versions before O, NotificationCompat ignores the channel id, so the same builder
        // works there too.
        return new NotificationCompat.Builder(getApplicationContext(), AlarmReceiver.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
    }
}
