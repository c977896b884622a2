/*
 * Shows Firebase Cloud Messaging notification messages as local notifications that open
 * HomeScreen. onMessageReceived ignores messages without a notification payload and supplies a
 * default title when none is sent. sendNotification also replaces an empty title. It builds the
 * notification on the "messages" channel, creating that channel on Android 8 and later. onNewToken
 * only defers to the superclass.
 */
package com.garrorex.bminewdesignapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Logo Maker App";
    /**
     * The builder and the channel creation both use this id. If they differ, the notification has
     * no channel on Android 8 and later.
     */
    private static final String CHANNEL_ID = "messages";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Log.e(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());

        // A missing title gets the fixed fallback here. An empty title is caught in
        // sendNotification.
        if(remoteMessage.getNotification().getTitle() == null){
            sendNotification("Logo Maker",remoteMessage.getNotification().getBody());
        }
        else{
            sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    private void sendNotification(String messageTitle, String messageBody) {

        // Covers an empty title, which the null check in onMessageReceived lets through.
        if(messageTitle.length()<1){
            messageTitle = "Logo Maker";
        }

        Intent intent = new Intent(this, HomeScreen.class);
        // If HomeScreen is already in the task, the activities above it are closed instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the intent usable once. A second tap on a stale copy does nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        try {
            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 a notification shows only on a channel; creating an existing one does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is always 0, so each new message replaces the previous notification instead
            // of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        }
        catch (Exception e) {

        }
    }
}
