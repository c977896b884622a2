/*
 * Robolectric tests for the account screens. Each test starts a screen through the ScreenTestBase
 * helpers, acts on its views, and then checks the stored user record, the Paper flags, the shared
 * common fields, and which screen opens next. Tests that read the current user call signIn before
 * starting the screen.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;

public class AccountScreensTest extends ScreenTestBase {

    /**
     * setText fires the field's text watchers just as typing would, which the enabled-icon check
     * depends on.
     */
    private static void type(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void myAccountShowsTheUserAndSignsOut() {
        // Signing in stores the "firebase" flag, which the check after choosing no expects to read
        // "true".
        signIn("Ann", "ann@example.com", "secret1");
        // Setting these values first lets the test see sign-out reset them to "" and 0.
        common.goaltype = "lose";
        common.calories = 2000;
        MyAccountScreen screen = start(MyAccountScreen.class);
        assertEquals("Ann", text(screen, R.id.tv_name2));
        assertEquals("ann@example.com", text(screen, R.id.tv_email2));
        // With the firebase flag set, the change-password row shows; the next test checks that the
        // facebook flag hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_editPass).getVisibility());

        click(screen, R.id.tv_signout);
        Dialog signOut = ShadowDialog.getLatestDialog();
        // Choosing no must close the dialog and leave the sign-in flag in place.
        signOut.findViewById(R.id.btn_no).performClick();
        assertFalse(signOut.isShowing());
        assertEquals("true", Paper.book().read("firebase"));

        click(screen, R.id.tv_signout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Choosing yes removes the flag, resets goal type and calories, sets signinAgain, and then
        // opens WelcomeScreen.
        assertNull(Paper.book().read("firebase"));
        assertEquals("", common.goaltype);
        assertEquals(0, common.calories);
        assertTrue(common.signinAgain);
        follow(screen, WelcomeScreen.class);
    }

    @Test
    public void myAccountRowsOpenTheEditScreens() {
        // No sign-in has stored the firebase flag.
        MyAccountScreen screen = start(MyAccountScreen.class);
        // Each click moves away from the screen, so a fresh instance is started before every
        // check.
        click(screen, R.id.layout_editName);
        assertOpens(screen, AccountNameScreen.class);
        screen = start(MyAccountScreen.class);
        click(screen, R.id.layout_editPass);
        assertOpens(screen, ChangePassword.class);
        screen = start(MyAccountScreen.class);
        click(screen, R.id.back_btn);
        assertOpens(screen, ProfileScreen.class);

        // The flag is written after the earlier starts, so only the last screen sees it.
        Paper.book().write("facebook", "true");
        assertEquals(View.GONE, start(MyAccountScreen.class).findViewById(R.id.layout_editPass).getVisibility());
    }

    @Test
    public void changesTheNameAndReloadsTheUser() {
        signIn("Ann", "ann@example.com", "secret1");
        AccountNameScreen screen = start(AccountNameScreen.class);
        assertEquals("Ann", text(screen, R.id.ed_username));

        // An empty name only shows a toast.
        type(screen, R.id.ed_username, "");
        click(screen, R.id.btn_done);
        assertEquals("Please write your name", toast());

        type(screen, R.id.ed_username, "Bob");
        click(screen, R.id.btn_done);
        // The new name reaches both the stored record and common.currentUser, and the email is
        // kept.
        assertEquals("Bob", read(userRecord()).getName());
        assertEquals("Bob", common.currentUser.getName());
        assertEquals("ann@example.com", common.currentUser.getEmail());
        assertEquals("Name updated", toast());
        follow(screen, MyAccountScreen.class);
        // A later change to the record opens nothing from the finished screen.
        userRecord().child("name").setValue("Cy");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void changesThePassword() {
        signIn("Ann", "ann@example.com", "secret1");
        ChangePassword screen = start(ChangePassword.class);
        type(screen, R.id.ed_currentPass, "secret1");
        type(screen, R.id.ed_newPass, "newpass1");
        click(screen, R.id.btn_updatePass);
        // Both the stored record and the in-memory user get the new password.
        assertEquals("newpass1", read(userRecord()).getPassword());
        assertEquals("newpass1", common.currentUser.getPassword());
        assertEquals("Password updated", toast());
        follow(screen, MyAccountScreen.class);
        // As with the name screen, a later change to the record must not reopen anything from the
        // finished screen.
        userRecord().child("name").setValue("Cy");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void refusesBadLengthsAndAWrongCurrentPassword() {
        signIn("Ann", "ann@example.com", "secret1");
        ChangePassword screen = start(ChangePassword.class);
        type(screen, R.id.ed_currentPass, "secret1");
        // Lengths 5 and 21 sit just outside the 6 to 20 range that the toast names.
        for (String tooShortOrLong : new String[]{"12345", "123456789012345678901"}) {
            type(screen, R.id.ed_newPass, tooShortOrLong);
            click(screen, R.id.btn_updatePass);
            assertEquals("The password must have 6 to 20 characters", toast());
        }
        // The new password here is 8 characters and valid, so the wrong current password is the
        // only fault, and the stored password stays the old one.
        type(screen, R.id.ed_currentPass, "wrong1");
        type(screen, R.id.ed_newPass, "newpass1");
        click(screen, R.id.btn_updatePass);
        assertEquals("The current password is wrong", toast());
        assertEquals("secret1", read(userRecord()).getPassword());
    }

    @Test
    public void showAndHideThePasswords() {
        signIn("Ann", "ann@example.com", "secret1");
        ChangePassword screen = start(ChangePassword.class);
        EditText current = screen.findViewById(R.id.ed_currentPass);
        // The show-password icon stays disabled until the current-password field has text.
        assertFalse(screen.findViewById(R.id.pass_img1).isEnabled());
        type(screen, R.id.ed_currentPass, "secret1");
        assertTrue(screen.findViewById(R.id.pass_img1).isEnabled());

        click(screen, R.id.pass_img1);
        // One tap switches to plain text, and a second tap restores the password input type.
        assertEquals(InputType.TYPE_CLASS_TEXT, current.getInputType());
        click(screen, R.id.pass_img1);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, current.getInputType());
    }

    @Test
    public void forgotPasswordSendsTheMailThenOpensSignIn() {
        ForgotPasswordScreen screen = start(ForgotPasswordScreen.class);
        type(screen, R.id.ed_email, "ann@example.com");
        // A valid address shows the sent notice, and 3 seconds later the screen moves on to
        // SigninScreen.
        click(screen, R.id.btn_submit);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_mailSend).getVisibility());
        waitSeconds(3);
        follow(screen, SigninScreen.class);
    }

    @Test
    public void forgotPasswordRefusesAnEmptyOrFailingAddress() {
        ForgotPasswordScreen screen = start(ForgotPasswordScreen.class);
        // Submitting with the field empty gives the validation toast.
        click(screen, R.id.btn_submit);
        assertEquals("Please enter a valid email", toast());

        // This address gets past the empty check but fails when sent, so the sent notice stays
        // hidden.
        type(screen, R.id.ed_email, "ann");
        click(screen, R.id.btn_submit);
        assertEquals("This email could not be sent", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_mailSend).getVisibility());
    }
}
