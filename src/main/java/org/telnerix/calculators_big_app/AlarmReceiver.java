/*
 * Turns an alarm broadcast into a notification. It reads the reminder id from the intent's "idr"
 * extra, looks up that reminder's title through DatabaseHelper, and closes the database. It then
 * posts a notification built by NotificationHelper with that title. Any exception is caught and
 * logged.
 */
package org.telnerix.calculators_big_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import org.telnerix.calculators_big_app.utils.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {
    public DatabaseHelper db;
    public static final String NOTIFICATION_CHANNEL_ID = "8990";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            db = new DatabaseHelper(context);
            String  alarmIDR = intent.getStringExtra("idr" );

            String title= db.getReminderTitleForalarm(alarmIDR);
            db.close();
            NotificationHelper notificationHelper = new NotificationHelper(App.getAppContext(), title);
            NotificationCompat.Builder nb = notificationHelper.getChannelNotification();
            // The fixed notification id 1 means a later alarm replaces a notification from this
            // receiver that is still shown, rather than adding a second one.
            notificationHelper.getManager().notify(1, nb.build());
        }
        catch (Exception e)
        {
            Log.d("Alarm Exception", e.getMessage());
        }
    }


}
