/*
 * Checks the push messaging service and the token refresh service. receive builds a fresh
 * MyFirebaseMessagingService and hands it a RemoteMessage made from a bundle. It returns every
 * notification posted so far through the shadowed NotificationManager. notificationMessage builds
 * a bundle carrying a notification title and body. The last test starts Firebase's init provider
 * before running the instance ID service.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class FirebaseServicesTest extends ScreenTestBase {

    private List<Notification> receive(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        // The list holds every notification posted in the test so far, so later calls also return
        // earlier ones.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Bundle notificationMessage(String title, String body) {
        Bundle message = new Bundle();
        // "gcm.n.e" set to "1" marks the bundle as carrying a notification part, which
        // RemoteMessage reads from the "gcm.notification." keys.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", title);
        message.putString("gcm.notification.body", body);
        return message;
    }

    @Test
    public void aPushMessagePostsItsNotification() {
        List<Notification> posted = receive(notificationMessage("Weigh-in", "Time to step on the scale"));
        assertEquals(1, posted.size());
        assertEquals("Weigh-in", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time to step on the scale", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // From Android 8 a notification shows only on a channel that exists.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));
    }

    @Test
    public void anEmptyTitleFallsBackAndDataOnlyPostsNothing() {
        Bundle dataOnly = new Bundle();
        // The bundle has only a data key and no notification keys, so the service posts nothing.
        dataOnly.putString("goal", "lose");
        assertTrue(receive(dataOnly).isEmpty());

        // The data-only call posted nothing, so this call's notification is first in the list.
        List<Notification> posted = receive(notificationMessage("", "Body"));
        // An empty title is replaced by the fixed "Logo Maker" text.
        assertEquals("Logo Maker", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void tokenRefreshRunsThrough() {
        // Android starts the manifest's providers with the process; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.garrorex.bminewdesignapp.firebaseinitprovider");
        Robolectric.buildService(MyFirebaseInstanceClass.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        // The refresh logs under tag "reg_token", and the first entry's message is checked.
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("reg_token").get(0).msg);
    }
}
