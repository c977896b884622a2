/*
 * Checks that ProfileScreen turns the raw strings in the Paper book into display text, and that
 * each of its buttons opens the expected screen. The first test uses storeProfile's metric values,
 * so the second weight and height fields stay hidden. The second test overwrites some keys with
 * comma-joined imperial values and shows that each one is split across two fields.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import io.paperdb.Paper;

public class ProfileScreenTest extends ScreenTestBase {

    @Test
    public void showsTheStoredProfileAndOpensTabsAndEditScreens() {
        storeProfile();
        ProfileScreen screen = start(ProfileScreen.class);
        int[] ids = {R.id.tv_gend2, R.id.tv_age2, R.id.tv_valueWeight1, R.id.tv_weightUnit1, R.id.tv_valueHeight1,
                R.id.tv_heightUnit1, R.id.tv_valueNeck, R.id.tv_unitNeck, R.id.tv_valueWaist, R.id.tv_valueHip, R.id.tv_valueActivity};
        // The expected text is storeProfile's values after formatting: "38", "85" and "98" gain
        // ".0", "inactive" is capitalised, and "70.5" and "175" pass through unchanged.
        String[] shown = {"Male", "30", "70.5", "kg", "175", "cm", "38.0", "cm", "85.0", "98.0", "Inactive"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(screen, ids[i]));
        }
        // With kg and cm stored there is no second part to show, so both second value fields are
        // GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_valueWeight2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_valueHeight2).getVisibility());

        click(screen, R.id.btn_home);
        follow(screen, HomeScreen.class);

        int[] buttons = {R.id.btn_goal, R.id.btn_stats, R.id.edit_gender, R.id.edit_weight, R.id.edit_height,
                R.id.edit_neckwaist, R.id.edit_hip, R.id.edit_activitylevel};
        Class<?>[] opened = {MyGoalScreen.class, StatisticsScreen.class, EditGenderScreen.class, EditWeightScreen.class,
                EditHeightScreen.class, EditNeckWaistScreen.class, EditHipScreen.class, EditLevelScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh ProfileScreen is started for each button, so every check sees exactly one
            // started intent and no state left over from an earlier click.
            ProfileScreen again = start(ProfileScreen.class);
            click(again, buttons[i]);
            assertOpens(again, opened[i]);
        }
    }

    @Test
    public void stonesPoundsFeetAndInchesAreSplit() {
        storeProfile();
        Paper.book().write("GENDER", "Female");
        // Imperial values are stored as one comma-joined string: "11,4" means 11 st 4 lbs and
        // "5,11" means 5 ft 11 in.
        Paper.book().write("WEIGHT", "11,4");
        Paper.book().write("WEIGHT_TYPE", "st/lbs");
        Paper.book().write("HEIGHT", "5,11");
        Paper.book().write("HEIGHT_TYPE", "ft");
        Paper.book().write("ACTIVITYLEVEL", "very active");
        ProfileScreen screen = start(ProfileScreen.class);
        int[] ids = {R.id.tv_gend2, R.id.tv_valueWeight1, R.id.tv_weightUnit1, R.id.tv_valueWeight2, R.id.tv_weightUnit2,
                R.id.tv_valueHeight1, R.id.tv_heightUnit1, R.id.tv_valueHeight2, R.id.tv_heightUnit2, R.id.tv_valueActivity};
        // Each stored pair is split into two value fields with their own unit labels, and "very
        // active" is capitalised to "Very active".
        String[] shown = {"Female", "11", "st", "4", "lbs", "5", "ft", "11", "in", "Very active"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(screen, ids[i]));
        }
    }
}
