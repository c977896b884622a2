/*
 * Tests the older profile screens and the reminder store on DatabaseHelper. Profile keeps its
 * values in profile row 1, updating it as the age wheel turns. Its next button writes age, weight,
 * height and gender text there, copies some values into the Paper book and opens
 * profile_view_activity to show them. The reminder tests call DatabaseHelper directly and through
 * AlarmReceiver, which looks up a reminder by the id in its broadcast and posts that reminder's
 * title as a notification.
 */
package org.telnerix.calculators_big_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.garrorex.bminewdesignapp.ScreenTestBase;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

public class OldProfileAndRemindersTest extends ScreenTestBase {

    private String[] rowOne() {
        // Reads columns 1 to 4 of profile row "1" (age, weight, height, gender). On an empty
        // cursor moveToFirst fails and getString throws, so row 1 must exist.
        Cursor row = new DatabaseHelper(app).getOneQuery("1");
        row.moveToFirst();
        String[] values = {row.getString(1), row.getString(2), row.getString(3), row.getString(4)};
        row.close();
        return values;
    }

    @Test
    public void profileSavesRowOneAndTheViewShowsIt() {
        Profile screen = start(Profile.class);
        // A swipe of one of the three rows the age wheel shows: the age goes up by one in row 1.
        NumberPicker age = screen.findViewById(R.id.age);
        // Scrolling up by a third of the wheel's height moves it one value, from the starting 25
        // to 26.
        age.scrollBy(0, -age.getHeight() / 3);
        assertEquals("26", rowOne()[0]);
        // There is still no row 2, so the screen updates row 1 rather than adding rows.
        assertEquals(0, new DatabaseHelper(app).getOneQuery("2").getCount());
        click(screen, R.id.female);
        click(screen, R.id.nextButton);
        // Weight and height keep their defaults of 50 kg and 175 cm; only the gender came from a
        // click.
        assertEquals("[26, 50 kg, 175 cm, female]", java.util.Arrays.toString(rowOne()));
        assertEquals("female", Paper.book().read("SavedGender"));

        profile_view_activity view = follow(screen, profile_view_activity.class);
        assertEquals("26", text(view, R.id.age_view));
        assertEquals("50 kg", text(view, R.id.weight_view));
        assertEquals("175 cm", text(view, R.id.height_view));
        assertEquals("female", text(view, R.id.gender_view));
    }

    @Test
    public void stonesPoundsFeetAndInchesAreTakenOrRefusedWhenEmpty() {
        Profile screen = start(Profile.class);
        ((Spinner) screen.findViewById(R.id.weight_spinner)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.height_spinner)).setSelection(1);
        // Spinner selection callbacks are posted rather than called at once, so idle lets position
        // 1 show the stone/pounds and feet/inches fields.
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stone_lbs).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.feet_ins).getVisibility());

        click(screen, R.id.nextButton);
        // With those fields empty, next still saves: it shows one toast for each and falls back to
        // the defaults, such as 50 kg.
        assertTrue(ShadowToast.showedToast("Incorrect Weight Entered, using default"));
        assertTrue(ShadowToast.showedToast("Incorrect height Entered, using default"));
        assertEquals("50 kg", rowOne()[1]);

        screen = start(Profile.class);
        ((Spinner) screen.findViewById(R.id.weight_spinner)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.height_spinner)).setSelection(1);
        idle();
        ((EditText) screen.findViewById(R.id.stone)).setText("10");
        ((EditText) screen.findViewById(R.id.lbs)).setText("05");
        ((EditText) screen.findViewById(R.id.feets)).setText("5");
        ((EditText) screen.findViewById(R.id.ins)).setText("9");
        click(screen, R.id.nextButton);
        // The row text keeps the input as typed, with "05" unchanged and a trailing space. The
        // Paper book gets the parsed numbers joined by a comma, "10,5" and "5,9".
        assertEquals("10 st, 05 lbs ", rowOne()[1]);
        assertEquals("5 ft 9 in ", rowOne()[2]);
        assertEquals("10,5", Paper.book().read("SavedWeightStone"));
        assertEquals("5,9", Paper.book().read("SavedHeightfeet"));
    }

    @Test
    public void alarmPostsTheRemindersTitle() {
        // insertReminderNew returns the new row id, which the broadcast carries as a string under
        // "idr".
        int id = new DatabaseHelper(app).insertReminderNew("Drink water", "10:30", 2026, 11, 17, 10, 30, 1);
        // An explicit broadcast is delivered on the main looper, so idle runs AlarmReceiver before
        // the notification is read.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("idr", String.valueOf(id)));
        idle();
        // The receiver posts under notification id 1.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Drink water", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AlarmReceiver.NOTIFICATION_CHANNEL_ID, posted.getChannelId());
    }

    @Test
    public void remindersAreInsertedReadUpdatedAndDeleted() {
        DatabaseHelper db = new DatabaseHelper(app);
        int gym = db.insertReminderNew("Gym", "10:30", 2026, 11, 17, 10, 30, 1);
        int walk = db.insertReminder("Walk", "18:00");
        reminder_model single = db.getReminderSingle(String.valueOf(gym));
        assertEquals("Gym", single.getTitle());
        assertEquals("10:30", single.getDate_time());
        // getReminderTitle joins title and time with no separator, so "Gym" and "10:30" give
        // "Gym10:30"; getReminderTitleForalarm gives the title alone.
        assertEquals("Gym10:30", db.getReminderTitle(String.valueOf(gym)));
        assertEquals("Walk", db.getReminderTitleForalarm(String.valueOf(walk)));
        assertEquals(0, db.getReminderAlarm(String.valueOf(walk)));
        Cursor all = db.getAllData();
        all.moveToFirst();
        assertEquals("Gym", all.getString(1));
        // getAllData returns both reminders, with Gym, inserted first, at the first row.
        assertEquals(2, all.getCount());
        all.close();

        db.insertReminderNewUpdate(gym, "Swim", "07:00", 2026, 11, 18, 7, 0, 0);
        assertEquals("Swim07:00", db.getReminderTitle(String.valueOf(gym)));
        // Updating Gym with 0 as the last argument makes getReminderAlarm read 0.
        assertEquals(0, db.getReminderAlarm(String.valueOf(gym)));
        // deleteReminder gives the number of rows removed, cast to int so assertEquals compares
        // numbers.
        assertEquals(1, (int) db.deleteReminder(String.valueOf(gym)));

        // Answers for an id that no reminder has.
        assertNull(db.getReminderSingle(String.valueOf(gym)));
        assertNull(db.getReminderTitle(String.valueOf(gym)));
        assertNull(db.getReminderTitleForalarm(String.valueOf(gym)));
        // For a missing id getReminderAlarm answers 1, while the other lookups give null.
        assertEquals(1, db.getReminderAlarm(String.valueOf(gym)));
    }

    @Test
    public void profileRowsAreInsertedUpdatedAndDeleted() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.insertData("25", "50 kg", "175 cm", "male");
        db.updateRead("1", "30", "60 kg", "180 cm", "female");
        // updateRead replaced all four columns of row 1.
        assertEquals("[30, 60 kg, 180 cm, female]", java.util.Arrays.toString(rowOne()));
        assertEquals(1, (int) db.deleteData("1"));
        // After deleteData the query gives an empty cursor rather than null.
        assertEquals(0, db.getOneQuery("1").getCount());
    }
}
