/*
 * Tests GoalSettingScreen, which shows the current and target weight with a calorie range and
 * saves a weekly reminder. Each test sets the profile, the Paper target keys and any fields of
 * common it needs before starting the screen. It then checks the shown text, unit switching, and
 * what the reminder dialog opened by btn_LetStart writes. common holds state that the screen both
 * reads and writes, so each test sets the fields it depends on.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;

public class GoalSettingScreenTest extends ScreenTestBase {

    @Test
    public void showsWeightsAndCaloriesAndSavesTheReminder() {
        storeProfile();
        Paper.book().write("targetweight", "65");
        // The range shown is 100 on either side of common.calories: 1900 to 2100.
        common.calories = 2000;
        GoalSettingScreen screen = start(GoalSettingScreen.class);
        assertEquals("70.5", text(screen, R.id.tv_currentWeight));
        assertEquals("65", text(screen, R.id.tv_targetWeight));
        assertEquals("kg", text(screen, R.id.unit_currentWeight));
        assertEquals("1900", text(screen, R.id.tv_caloriesFrom));
        assertEquals("2100", text(screen, R.id.tv_caloriesTo));
        click(screen, R.id.info_calorieintake);
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.btn_done).performClick();
        assertFalse(info.isShowing());

        click(screen, R.id.btn_LetStart);
        Dialog remind = ShadowDialog.getLatestDialog();
        ((RadioButton) remind.findViewById(R.id.radio_2)).setChecked(true);
        remind.findViewById(R.id.btn_done).performClick();
        assertEquals("2", Paper.book().read("ReminderWeek"));
        // Done also sets common.doneGoalsetting and common.letstartValue, shows a toast and
        // finishes the screen.
        assertTrue(common.doneGoalsetting);
        assertEquals("Reminder set", toast());
        assertEquals("FromProfile", common.letstartValue);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchesBetweenKilogramsAndPounds() {
        storeProfile();
        Paper.book().write("targetweight", "65");
        GoalSettingScreen screen = start(GoalSettingScreen.class);
        click(screen, R.id.radio_weightLB);
        // In pounds, 70.5 kg shows as 155.43 and 65 kg as 143.3.
        assertEquals("155.43", text(screen, R.id.tv_currentWeight));
        assertEquals("143.3", text(screen, R.id.tv_targetWeight));
        assertEquals("lbs", text(screen, R.id.unit_targetWeight));

        click(screen, R.id.radio_weightKG);
        assertEquals("70.5", text(screen, R.id.tv_currentWeight));
        // After the round trip the target carries a decimal, "65.0", where it first showed "65".
        assertEquals("65.0", text(screen, R.id.tv_targetWeight));
        assertEquals("kg", text(screen, R.id.unit_currentWeight));
    }

    @Test
    public void stonesAndPoundsCountAsPounds() {
        storeProfile();
        Paper.book().write("WEIGHT", "10,4");
        Paper.book().write("WEIGHT_TYPE", "st/lbs");
        // A target handed back in kg is shown in pounds, as the current weight is.
        Paper.book().write("targetweightUnit", "kg");
        GoalSettingScreen screen = start(GoalSettingScreen.class,
                new Intent(app, GoalSettingScreen.class).putExtra("targetweightvalues", "70"));
        // The 70 kg target from the intent extra shows as 154.35 lbs because the current weight is
        // in stone and pounds.
        assertEquals("154.35", text(screen, R.id.tv_targetWeight));
        // "10,4" is 10 st 4 lb, shown as 144.0 lbs.
        assertEquals("144.0", text(screen, R.id.tv_currentWeight));
        assertEquals("lbs", text(screen, R.id.unit_currentWeight));
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_weightLB)).isChecked());
    }

    @Test
    public void editModeComputesTheCalorieRangeFromTheBmr() {
        storeProfile();
        // In edit mode the weight comes from the editMeasurement keys rather than the profile.
        common.editmeasuremnt_weight = true;
        Paper.book().write("editMeasurement_weightunit1", "kg");
        Paper.book().write("editMeasurement_weightvalue1", "70");
        GoalSettingScreen screen = start(GoalSettingScreen.class);
        // 10 * 70 + 6.25 * 175 - 5 * 30 + 5 = 1648.75, times 1.2 for inactive: 1979.
        assertEquals("1879", text(screen, R.id.tv_caloriesFrom));
        assertEquals("2079", text(screen, R.id.tv_caloriesTo));
        // No target is stored here, so it shows "0.00".
        assertEquals("0.00", text(screen, R.id.tv_targetWeight));

        click(screen, R.id.btn_LetStart);
        // In edit mode the reminder dialog has a done button but no radio_1 row.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.radio_1));
    }

    @Test
    public void remindWithNothingPickedSavesNothing() {
        storeProfile();
        // The flag is set beforehand, so the assertion can see Done clear it.
        common.doneGoalsetting = true;
        GoalSettingScreen screen = start(GoalSettingScreen.class);
        click(screen, R.id.btn_LetStart);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        // With no radio checked, nothing is written and doneGoalsetting is cleared.
        assertNull(Paper.book().read("ReminderWeek"));
        assertFalse(common.doneGoalsetting);
    }
}
