/*
 * Tests the single-value edit screens for gender and age, height, and hip. Each test writes the
 * profile, starts one screen and checks that the pickers are loaded from the stored values. It
 * then switches units with the radio buttons to check conversion in both directions. Finally it
 * taps Done and checks the Paper keys written and that ProfileScreen opens. The height and hip
 * screens are also checked for a visible ad banner.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdView;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;

import io.paperdb.Paper;

public class EditProfileScreensTest extends ScreenTestBase {

    /**
     * Typed lookup, so callers can read and set values without a cast.
     */
    private static NumberPicker picker(android.app.Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** No store here, so nothing is owned and the banner shows. */
    private static void assertBannerShown(android.app.Activity screen) {
        ViewGroup adLayout = screen.findViewById(R.id.adLayout);
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        // The banner is the ad layout's first child.
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void genderAndAgeAreSaved() {
        storeProfile();
        EditGenderScreen screen = start(EditGenderScreen.class);
        // The age picker starts at the stored 30, and the boy check mark is visible for the stored
        // "Male".
        assertEquals(30, picker(screen, R.id.number_pickerAge).getValue());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.check_boy).getVisibility());

        click(screen, R.id.femaleImage);
        picker(screen, R.id.number_pickerAge).setValue(45);
        click(screen, R.id.btn_done);
        assertEquals("Female", Paper.book().read("GENDER"));
        assertEquals("45", Paper.book().read("AGE"));
        follow(screen, ProfileScreen.class);
    }

    @Test
    public void heightIsConvertedToFeetAndSaved() {
        storeProfile();
        EditHeightScreen screen = start(EditHeightScreen.class);
        assertBannerShown(screen);
        assertEquals(175, picker(screen, R.id.numberpicker_heightCm).getValue());

        click(screen, R.id.radio_heightINC);
        // 175 cm is 68.9 in, which rounds to 69, or 5 ft 9 in.
        assertEquals(5, picker(screen, R.id.numberpicker_heightFt).getValue());
        assertEquals(9, picker(screen, R.id.numberpicker_heightIn).getValue());
        click(screen, R.id.btn_done);
        // Feet and inches are stored joined by a comma as "5,9", with unit "ft".
        assertEquals("5,9", Paper.book().read("HEIGHT"));
        assertEquals("ft", Paper.book().read("HEIGHT_TYPE"));
        follow(screen, ProfileScreen.class);
    }

    @Test
    public void feetAreLoadedAndConvertedBackToCentimetres() {
        storeProfile();
        Paper.book().write("HEIGHT", "5,7");
        Paper.book().write("HEIGHT_TYPE", "ft");
        EditHeightScreen screen = start(EditHeightScreen.class);
        // A stored "ft" unit preselects the inch radio and splits "5,7" across the feet and inch
        // pickers.
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_heightINC)).isChecked());
        assertEquals(7, picker(screen, R.id.numberpicker_heightIn).getValue());

        click(screen, R.id.radio_heightCM);
        // 5 ft 7 in is 67 in, or 170.18 cm, shown as 170.
        assertEquals(170, picker(screen, R.id.numberpicker_heightCm).getValue());
        click(screen, R.id.btn_done);
        assertEquals("170", Paper.book().read("HEIGHT"));
        assertEquals("cm", Paper.book().read("HEIGHT_TYPE"));
    }

    @Test
    public void hipIsConvertedToInchesAndSaved() {
        storeProfile();
        EditHipScreen screen = start(EditHipScreen.class);
        assertBannerShown(screen);

        click(screen, R.id.radio_hipINC);
        // The stored centimetre hip converts to 38.6 in, split into a whole picker of 38 and a
        // tenth picker of 6.
        assertEquals(38, picker(screen, R.id.numberpicker_hipIn1).getValue());
        assertEquals(6, picker(screen, R.id.numberpicker_hipIn2).getValue());
        click(screen, R.id.btn_done);
        // Saved as the whole and the tenth joined by a dot, with unit "in".
        assertEquals("38.6", Paper.book().read("HIP"));
        assertEquals("in", Paper.book().read("HIP_TYPE"));
        follow(screen, ProfileScreen.class);
    }

    @Test
    public void hipConversionsRoundBothWays() {
        storeProfile();
        Paper.book().write("HIP", "38.5");
        Paper.book().write("HIP_TYPE", "in");
        EditHipScreen screen = start(EditHipScreen.class);
        click(screen, R.id.radio_hipCM);
        // 38.5 in is 97.79 cm, which rounds to 98.
        assertEquals(98, picker(screen, R.id.numberpicker_hipCm).getValue());

        // 99 cm is 38.98 in: the tenths round up into the next whole inch.
        picker(screen, R.id.numberpicker_hipCm).setValue(99);
        click(screen, R.id.radio_hipINC);
        assertEquals(39, picker(screen, R.id.numberpicker_hipIn1).getValue());
        assertEquals(0, picker(screen, R.id.numberpicker_hipIn2).getValue());
    }
}
