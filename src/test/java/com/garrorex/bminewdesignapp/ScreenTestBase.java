/*
 * Shared base for the Robolectric screen tests. Before each test it empties the Paper book and
 * sets the listed fields of common back to their starting values. Its helpers start activities,
 * drain the main looper, click views, read text and toasts, and check which activity a screen
 * started. start, click and follow all drain the looper before returning, so tests can assert on
 * posted work straight away. signIn writes a user record through Firebase and reads it into
 * common.currentUser, which needs a Firebase user to be signed in already.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrorex.bminewdesignapp.Model.Users;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.paperdb.Paper;

/**
 * Starts screens as Android does, by their intents, with a clean Paper book and clean shared state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected Application app;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        // Paper must be initialised with a context before any book is used; destroy then wipes
        // every key, so each test starts with an empty book.
        Paper.init(app);
        Paper.book().destroy();
        // These fields live on common rather than on any one activity, so a field left out of this
        // list could carry a value from one test into the next.
        common.currentUser = null;
        common.editmeasuremnt_weight = false;
        common.review = false;
        common.doneGoalsetting = false;
        common.calories = 0;
        common.whtrvalue = "";
        common.goaltype = "";
        common.letstartValue = "";
        common.previousvalue = "";
        common.latestvalue = "";
    }

    /** The profile BuildProfile saves for a man of 30 in kg and cm. */
    protected void storeProfile() {
        // These are raw strings, as the screens read them: numbers without units, units under
        // separate *_TYPE keys, and the activity level in lower case.
        String[][] values = {{"GENDER", "Male"}, {"AGE", "30"}, {"WEIGHT", "70.5"}, {"WEIGHT_TYPE", "kg"},
                {"HEIGHT", "175"}, {"HEIGHT_TYPE", "cm"}, {"NECK", "38"}, {"NECK_TYPE", "cm"}, {"WAIST", "85"},
                {"WAIST_TYPE", "cm"}, {"HIP", "98"}, {"HIP_TYPE", "cm"}, {"ACTIVITYLEVEL", "inactive"}};
        for (String[] value : values) {
            Paper.book().write(value[0], value[1]);
        }
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and makes the window visible, so the views are measured
        // and laid out; idle then runs what the screen posted during those steps.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Checks which screen the activity started last, and returns its intent. */
    protected static Intent assertOpens(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start does not see it again. When nothing was started it is null, and the next line then
        // throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class name is read from the intent's component, so this needs an explicit intent;
        // WhtrScreenTest checks its ACTION_VIEW intent directly for that reason.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The new screen is started from the captured intent, so it receives the same extras the
        // app passed.
        return start(expected, assertOpens(from, expected));
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper, including those they post in turn,
        // without moving the clock; delayed work stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitSeconds(int seconds) {
        // Moves the looper clock forward and runs whatever comes due, which is how tests get past
        // postDelayed timers such as the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(Activity activity, int id) {
        // performClick calls the click listener directly, without touch events. An id that is not
        // in the layout gives null and a NullPointerException.
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // The lookup starts at the decor view, so any view in the window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        // Null when no toast has been shown in this test, which ProScreenTest relies on.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores the signed-in user's record and loads it the way the app does. */
    protected void signIn(String name, String email, String password) {
        DatabaseReference user = userRecord();
        user.child("name").setValue(name);
        user.child("email").setValue(email);
        user.child("password").setValue(password);
        common.currentUser = read(user);
        Paper.book().write("firebase", "true");
    }

    protected static DatabaseReference userRecord() {
        // getCurrentUser is null when nobody is signed in, and getUid then throws a
        // NullPointerException.
        return FirebaseDatabase.getInstance().getReference(common.user_table).child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    protected static Users read(DatabaseReference reference) {
        // The listener is an anonymous class, so it cannot assign a captured local variable; it
        // writes into this one-element array instead.
        final Users[] user = new Users[1];
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only the first snapshot is kept, so later changes to the record do not replace
                // the result. The listener stays registered after read returns.
                if (user[0] == null) {
                    user[0] = dataSnapshot.getValue(Users.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // This holds a user only if onDataChange ran during addValueEventListener. If the value
        // arrives later, or onCancelled runs, null is returned.
        return user[0];
    }
}
