/*
 * Tests EditMeasurementScreen, which reads a "key" extra that picks the result screen Done opens:
 * "1" BmiScreen, "2" BfpScreen, "3" WhtrScreen, "4" BmrScreen, "5" IdealWeightScreen and "6"
 * WaterIntakeScreen. Each test writes a profile with storeProfile, overwrites single Paper keys
 * for the case under test, opens the screen, taps Done and checks either the result screen's text
 * or the extras it received. The last test edits every value through the row popups. It then
 * checks that the screen, and a second opening, show the edits while the stored AGE is unchanged.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;

public class EditMeasurementScreenTest extends ScreenTestBase {

    /**
     * The intent is built by hand because the screen takes its calculation from the "key" extra.
     */
    private EditMeasurementScreen open(String key) {
        Intent intent = new Intent(app, EditMeasurementScreen.class);
        intent.putExtra("key", key);
        return start(EditMeasurementScreen.class, intent);
    }

    /** Taps Done and returns the extras handed to the screen it opened. */
    private Bundle done(EditMeasurementScreen screen, Class<?> expected) {
        click(screen, R.id.btn_doneMeasurement);
        return assertOpens(screen, expected).getExtras();
    }

    /**
     * Clicking a row opens a dialog, taken here as the latest dialog, so rows must be opened and
     * closed one at a time.
     */
    private static Dialog popup(EditMeasurementScreen screen, int row) {
        click(screen, row);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bmiIsComputedAndShown() {
        storeProfile();
        EditMeasurementScreen screen = open("1");
        click(screen, R.id.btn_doneMeasurement);
        BmiScreen result = follow(screen, BmiScreen.class);
        // 23.02 is 70.5 / 1.75², using the profile's 70.5 kg and 175 cm.
        assertEquals("23.02", text(result, R.id.tv_bmiValue));
        // Reaching a result through this screen leaves common.editmeasuremnt_weight set.
        assertTrue(common.editmeasuremnt_weight);
    }

    @Test
    public void bmiFromPoundsAndFeet() {
        storeProfile();
        Paper.book().write("WEIGHT", "154");
        Paper.book().write("WEIGHT_TYPE", "lbs");
        // "5,10" is 5 ft 10 in, or 70 in. With 154 lb, 703 × 154 / 4900 ≈ 22.09, asserted as
        // "22.1".
        Paper.book().write("HEIGHT", "5,10");
        Paper.book().write("HEIGHT_TYPE", "ft");
        assertEquals("22.1", done(open("1"), BmiScreen.class).getString("bmiResult"));
    }

    @Test
    public void bodyFatByTheMaleAndTheFemaleFormula() {
        storeProfile();
        // Only the height is overwritten, so the male case uses 178 cm with the profile's other
        // measures.
        Paper.book().write("HEIGHT", "178");
        Bundle male = done(open("2"), BfpScreen.class);
        assertEquals("16.44", male.getString("bfpResult"));
        assertEquals("Male", male.getString("Gendervalue"));

        // destroy empties the whole book before the profile is written again, so no key from the
        // male case carries over.
        Paper.book().destroy();
        storeProfile();
        // Only these keys change; the rest come from storeProfile.
        String[][] woman = {{"GENDER", "Female"}, {"HEIGHT", "165"}, {"NECK", "33"}, {"WAIST", "75"}, {"HIP", "100"}};
        for (String[] value : woman) {
            Paper.book().write(value[0], value[1]);
        }
        Bundle female = done(open("2"), BfpScreen.class);
        assertEquals("29.43", female.getString("bfpResult"));
        assertEquals("Female", female.getString("Gendervalue"));
    }

    @Test
    public void whtrWithTheHeightInFeet() {
        storeProfile();
        Paper.book().write("HEIGHT", "5,10");
        Paper.book().write("HEIGHT_TYPE", "ft");
        Bundle extras = done(open("3"), WhtrScreen.class);
        assertEquals("0.48", extras.getString("whtrResult"));
        assertEquals("Male", extras.getString("genderwhtr"));
    }

    @Test
    public void waterForKilogramsPoundsAndStones() {
        // Each row holds the weight, its unit, then the expected ounces, litres and glasses. The
        // ounces track two thirds of the weight in pounds: 200 lb gives 133.0, and "10,4" (10 st 4
        // lb, 144 lb) gives 96.0.
        String[][] weights = {{"70.5", "kg", "104.0", "3.0", "12"}, {"200", "lbs", "133.0", "4.0", "16"}, {"10,4", "st/lbs", "96.0", "3.0", "12"}};
        for (String[] weight : weights) {
            // Each row starts from an empty book, so the previous row's unit cannot carry over.
            Paper.book().destroy();
            storeProfile();
            Paper.book().write("WEIGHT", weight[0]);
            Paper.book().write("WEIGHT_TYPE", weight[1]);
            EditMeasurementScreen screen = open("6");
            click(screen, R.id.btn_doneMeasurement);
            WaterIntakeScreen result = follow(screen, WaterIntakeScreen.class);
            // The unit is the assertion message, so a failure names the row.
            assertEquals(weight[1], weight[2], text(result, R.id.tv_waterOunces));
            assertEquals(weight[1], weight[3], text(result, R.id.tv_waterLiter));
            assertEquals(weight[1], weight[4], text(result, R.id.tv_waterGlasses));
        }
    }

    @Test
    public void bmrAndIdealWeightScreensGetTheMeasurements() {
        storeProfile();
        Paper.book().write("WEIGHT", "10,4");
        Paper.book().write("WEIGHT_TYPE", "st/lbs");
        Paper.book().write("HEIGHT", "5,10");
        Paper.book().write("HEIGHT_TYPE", "ft");
        Bundle bmr = done(open("4"), BmrScreen.class);
        // The BMR screen receives the stored strings unconverted, with the comma forms intact.
        String[][] expected = {{"height", "5,10"}, {"heightunit", "ft"}, {"weight", "10,4"}, {"weightunit", "st/lbs"},
                {"activitylevel", "inactive"}, {"age", "30"}, {"gender", "Male"}};
        for (String[] extra : expected) {
            assertEquals(extra[0], extra[1], bmr.getString(extra[0]));
        }

        Paper.book().destroy();
        storeProfile();
        // With centimetres back in the profile, the ideal weight screen receives "175" and "cm",
        // and a second BMR opening gets the same height.
        Bundle ideal = done(open("5"), IdealWeightScreen.class);
        assertEquals("175", ideal.getString("height"));
        assertEquals("cm", ideal.getString("heightUnit"));
        assertEquals("Male", ideal.getString("gender"));
        assertEquals("175", done(open("4"), BmrScreen.class).getString("height"));
    }

    @Test
    public void popupsEditTheValuesWhichAreRememberedForTheNextVisit() {
        storeProfile();
        EditMeasurementScreen screen = open("2");

        // Each popup is closed with its own Done before the next row is opened.
        Dialog gender = popup(screen, R.id.gender_layout);
        gender.findViewById(R.id.femaleImage).performClick();
        gender.findViewById(R.id.btn_done).performClick();
        Dialog age = popup(screen, R.id.age_layout);
        ((NumberPicker) age.findViewById(R.id.numberpicker_age)).setValue(40);
        age.findViewById(R.id.btn_done).performClick();
        Dialog weight = popup(screen, R.id.weight_layout);
        MaterialSpinner units = weight.findViewById(R.id.spinnerW);
        // Picking position 0 of the unit list switches the weight popup to pounds, shown
        // afterwards as "lbs".
        units.getListView().performItemClick(null, 0, 0);
        ((NumberPicker) weight.findViewById(R.id.weight_lb)).setValue(200);
        weight.findViewById(R.id.btn_done).performClick();
        Dialog height = popup(screen, R.id.height_layout);
        height.findViewById(R.id.radio_heightCM).performClick();
        ((NumberPicker) height.findViewById(R.id.numberpicker_heightCm)).setValue(180);
        height.findViewById(R.id.btn_done).performClick();
        Dialog waist = popup(screen, R.id.waist_layout);
        // The waist is switched to inches: 33 and 5 combine into "33.5" with unit "in".
        waist.findViewById(R.id.radio_waistINC).performClick();
        ((NumberPicker) waist.findViewById(R.id.numberpicker_waistIn1)).setValue(33);
        ((NumberPicker) waist.findViewById(R.id.numberpicker_waistIn2)).setValue(5);
        waist.findViewById(R.id.btn_done).performClick();
        Dialog neck = popup(screen, R.id.neck_layout);
        ((NumberPicker) neck.findViewById(R.id.numberpicker_neckCm)).setValue(40);
        neck.findViewById(R.id.btn_done).performClick();
        Dialog hip = popup(screen, R.id.hip_layout);
        ((NumberPicker) hip.findViewById(R.id.numberpicker_hipCm)).setValue(100);
        hip.findViewById(R.id.btn_done).performClick();
        Dialog level = popup(screen, R.id.activity_layout);
        level.findViewById(R.id.radio_veryactive).performClick();
        level.findViewById(R.id.btn_done).performClick();

        int[] ids = {R.id.tv_gend, R.id.tv_age, R.id.tv_weightValue1, R.id.tv_unitWeight1, R.id.tv_heightValue1,
                R.id.tv_heightUnit1, R.id.tv_waistValue, R.id.tv_unitWaist, R.id.tv_neckValue, R.id.tv_hipValue, R.id.tv_valueLevel};
        // Expected text, in the same order as ids.
        String[] shown = {"Female", "40", "200", "lbs", "180", "cm", "33.5", "in", "40", "100", "very active"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(screen, ids[i]));
        }
        // Done computes body fat from the edited values, not the profile: "27.09" for the edited
        // female measures.
        assertEquals("27.09", done(screen, BfpScreen.class).getString("bfpResult"));

        // A fresh screen shows the same edits, so they are kept between visits.
        EditMeasurementScreen again = open("2");
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(again, ids[i]));
        }
        // The profile's own AGE is still "30", so the popup edits are stored apart from the
        // profile keys.
        assertEquals("30", Paper.book().read("AGE"));
    }
}
