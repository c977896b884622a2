/*
 * Drives the six-step profile wizard in BuildProfile and checks what it writes to the Paper book.
 * Each test starts the screen, sets NumberPicker values with pick, moves on with each step's Next
 * button and reads layout visibility with shown. After the last step, the saved keys are read back
 * one by one. The tests also follow the screen opened at the end, check that a later Splash launch
 * goes to HomeScreen, and walk the wizard backwards. findList locates the unit list inside a
 * spinner popup.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;

public class BuildProfileTest extends ScreenTestBase {

    /**
     * Sets the picker's value directly without scrolling; the step reads it when its Next button
     * is clicked.
     */
    private static void pick(BuildProfile screen, int id, int value) {
        ((NumberPicker) screen.findViewById(id)).setValue(value);
    }

    private static boolean shown(BuildProfile screen, int id) {
        // True only for View.VISIBLE, so a layout that is GONE or INVISIBLE counts as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sixStepsSaveTheProfileAndEndAtHome() {
        BuildProfile screen = start(BuildProfile.class);
        // The wizard opens on the gender step.
        assertTrue(shown(screen, R.id.layout_gend));

        pick(screen, R.id.number_pickerAge, 30);
        click(screen, R.id.btn_nextGend);
        assertTrue(shown(screen, R.id.layout_weight));
        pick(screen, R.id.numerpicker_weightKg, 80);
        // The kg and gram pickers act as a whole number and a tenth: 80 and 5 are saved as "80.5".
        pick(screen, R.id.numerpicker_weightG, 5);
        click(screen, R.id.btn_nextweight);
        pick(screen, R.id.numberpicker_heightCm, 180);
        click(screen, R.id.btn_nextheight);
        pick(screen, R.id.numberpicker_neckCm, 40);
        pick(screen, R.id.numberpicker_waistCm, 90);
        click(screen, R.id.btn_nextneck);
        pick(screen, R.id.numberpicker_hipCm, 100);
        click(screen, R.id.btn_nextHip);
        assertTrue(shown(screen, R.id.layout_activitylevel));
        // The second activity row is saved as "moderate". The second test clicks no row and gets
        // "inactive".
        click(screen, R.id.layout_radio2);
        click(screen, R.id.btn_doneActivity);

        // Gender is never clicked here, so "Male" is what the wizard starts with. Each unit key
        // holds the unit its step was left on, and "firebase" is stored as "false".
        String[][] saved = {{"GENDER", "Male"}, {"AGE", "30"}, {"WEIGHT", "80.5"}, {"WEIGHT_TYPE", "kg"},
                {"HEIGHT", "180"}, {"HEIGHT_TYPE", "cm"}, {"NECK", "40"}, {"NECK_TYPE", "cm"}, {"WAIST", "90"},
                {"WAIST_TYPE", "cm"}, {"HIP", "100"}, {"HIP_TYPE", "cm"}, {"ACTIVITYLEVEL", "moderate"}, {"firebase", "false"}};
        for (String[] value : saved) {
            // The key is the assertion message, so a failure names the field that differs.
            assertEquals(value[0], value[1], Paper.book().read(value[0]));
        }
        follow(screen, HomeScreen.class);

        // The next launch goes straight home.
        Splash splash = start(Splash.class);
        // The Paper book still holds the saved profile, so after its wait Splash opens HomeScreen
        // rather than the wizard.
        waitSeconds(2);
        follow(splash, HomeScreen.class);
    }

    @Test
    public void otherUnitsAreSavedInTheirOwnForms() {
        BuildProfile screen = start(BuildProfile.class);
        // Female is chosen, and the age picker is left untouched.
        click(screen, R.id.femaleImage);
        click(screen, R.id.btn_nextGend);

        click(screen, R.id.spinnerW);
        // The unit spinner shows its choices in a PopupWindow, taken here as the latest one the
        // application's shadow recorded.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // Position 2 is the third unit, shown afterwards as "st/lbs". Choosing it makes the stone
        // and pound pickers visible.
        items.performItemClick(items.getChildAt(2), 2, 2);
        idle();
        assertEquals("st/lbs", text(screen, R.id.txt_spinweight));
        assertTrue(shown(screen, R.id.relative_spinnerWeightLbSt));
        // 10 st and 4 lb are saved as "10,4", with a comma between the two picker values.
        pick(screen, R.id.numberpicker_weightSt, 10);
        pick(screen, R.id.numberpicker_weightLb2, 4);
        click(screen, R.id.btn_nextweight);

        // Switching height to inches shows the feet and inch pickers; 5 and 11 are saved as "5,11"
        // with unit "ft".
        click(screen, R.id.radio_heightINC);
        assertTrue(shown(screen, R.id.relative_spinnerHeightFtIn));
        pick(screen, R.id.numberpicker_heightFt, 5);
        pick(screen, R.id.numberpicker_heightIn, 11);
        click(screen, R.id.btn_nextheight);

        click(screen, R.id.radio_neckINC);
        click(screen, R.id.radio_waistINC);
        // Each inch measure uses a whole picker and a tenth picker: 14 and 5 become "14.5", and 32
        // with 0 keeps its ".0".
        pick(screen, R.id.numberpicker_neckIn1, 14);
        pick(screen, R.id.numberpicker_neckIn2, 5);
        pick(screen, R.id.numberpicker_waistIn1, 32);
        pick(screen, R.id.numberpicker_waistIn2, 0);
        click(screen, R.id.btn_nextneck);
        click(screen, R.id.radio_hipINC);
        pick(screen, R.id.numberpicker_hipIn1, 40);
        pick(screen, R.id.numberpicker_hipIn2, 2);
        click(screen, R.id.btn_nextHip);
        // No activity row is clicked before Done.
        click(screen, R.id.btn_doneActivity);

        String[][] saved = {{"GENDER", "Female"}, {"WEIGHT", "10,4"}, {"WEIGHT_TYPE", "st/lbs"}, {"HEIGHT", "5,11"},
                {"HEIGHT_TYPE", "ft"}, {"NECK", "14.5"}, {"NECK_TYPE", "in"}, {"WAIST", "32.0"}, {"WAIST_TYPE", "in"},
                {"HIP", "40.2"}, {"HIP_TYPE", "in"}, {"ACTIVITYLEVEL", "inactive"}};
        for (String[] value : saved) {
            assertEquals(value[0], value[1], Paper.book().read(value[0]));
        }
    }

    @Test
    public void backStepsThroughTheWizardAndInfoDialogsOpen() {
        BuildProfile screen = start(BuildProfile.class);
        // The info icon opens a dialog, and that dialog's own done button dismisses it.
        click(screen, R.id.infoGender);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.doneGend).performClick();
        assertTrue(!info.isShowing());

        click(screen, R.id.btn_nextGend);
        click(screen, R.id.btn_nextweight);
        // Back on the height step returns to the weight step.
        click(screen, R.id.btn_backHeight);
        assertTrue(shown(screen, R.id.layout_weight));
        // The system Back key also steps back, here from weight to gender, and hides the weight
        // layout.
        screen.onBackPressed();
        assertTrue(shown(screen, R.id.layout_gend));
        assertTrue(!shown(screen, R.id.layout_weight));

        // Next on each step, with no picker changed, moves through all five steps to the activity
        // level.
        for (int next : new int[]{R.id.btn_nextGend, R.id.btn_nextweight, R.id.btn_nextheight, R.id.btn_nextneck, R.id.btn_nextHip}) {
            click(screen, next);
        }
        click(screen, R.id.infoActivity);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.doneActivity));
        click(screen, R.id.btn_backActivity);
        assertTrue(shown(screen, R.id.layout_hip));

        // Four Back presses undo the hip, neck, height and weight steps, ending on gender.
        screen.onBackPressed();
        screen.onBackPressed();
        screen.onBackPressed();
        screen.onBackPressed();
        assertTrue(shown(screen, R.id.layout_gend));
        // Back on the first step leaves the wizard and opens WelcomeScreen.
        screen.onBackPressed();
        follow(screen, WelcomeScreen.class);
    }

    /**
     * Depth-first search that returns the first ListView in a view tree, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
