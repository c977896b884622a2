/*
 * Checks WhtrScreen, which shows the waist-to-height ratio it is given with its band for the
 * gender, a ring in the band's colour and a goal choice. The ratio and gender come from intent
 * extras, or else from common.whtrvalue and the GENDER key. The ring is checked by drawing it into
 * a bitmap and sampling pixels on the stroke's centre line, so both colour and fill length are
 * tested as rendered. Further tests cover the band edges, the info dialogs, leaving with and
 * without the rating dialog, and the edit-measurement button.
 */
package com.garrorex.bminewdesignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;

/**
 * Native graphics makes drawing into a Bitmap produce real pixels, which ringAt needs in order to
 * read colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhtrScreenTest extends ScreenTestBase {

    private WhtrScreen open(String whtr, String gender) {
        Intent intent = new Intent(app, WhtrScreen.class);
        intent.putExtra("whtrResult", whtr);
        intent.putExtra("genderwhtr", gender);
        return start(WhtrScreen.class, intent);
    }

    /** The colour of the ring's middle line at this share of the way round, clockwise from the top. */
    private static int ringAt(WhtrScreen screen, double share) {
        View ring = screen.findViewById(R.id.progressbar_whtr);
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // Half the width less 12 dp (the stroke width of the CircleProgressBar in stubs) is the
        // radius of the stroke's middle. This assumes a square ring with no padding.
        double radius = (ring.getWidth() - 12 * screen.getResources().getDisplayMetrics().density) / 2;
        // The sine moves x right and the cosine moves y up: share 0 lands at the top, and 0.25
        // lands at the right edge at the centre's height.
        return bitmap.getPixel((int) (ring.getWidth() / 2 + radius * Math.sin(2 * Math.PI * share)),
                (int) (ring.getHeight() / 2 - radius * Math.cos(2 * Math.PI * share)));
    }

    @Test
    public void showsTheCategoryRingAndGoal() {
        WhtrScreen screen = open("0.45", "Female");
        assertEquals("0.45", text(screen, R.id.tv_whtrValue));
        assertEquals("Healthy", text(screen, R.id.tv_whtrStatus));
        assertEquals("You should sustain your weight", text(screen, R.id.tv_weightgain));
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_sustain)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_sustain).getVisibility());
        int healthy = screen.getResources().getColor(R.color.c3);
        // The pixel at 0.4 has the healthy colour and the one at 0.5 does not, so for 0.45 the
        // drawn arc ends between 40% and 50% of the way round.
        assertEquals(healthy, ringAt(screen, 0.4));
        assertTrue(healthy != ringAt(screen, 0.5));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adLayout).getVisibility());

        click(screen, R.id.btn_achieveGoal);
        assertEquals("sustain", common.goaltype);
        assertEquals("3", assertOpens(screen, GoalSettingScreen.class).getStringExtra("activityNo"));

        // Selecting the lose radio changes what the same button stores; the intent from this
        // second click is not read.
        click(screen, R.id.radio_lose);
        click(screen, R.id.btn_achieveGoal);
        assertEquals("lose", common.goaltype);
    }

    @Test
    public void femaleAndMaleBandsAtTheirEdges() {
        // Each row is gender, ratio and expected band, with pairs on both sides of each edge. For
        // women, 0.42 and below is underweight, 0.43–0.48 healthy, 0.49–0.53 overweight and 0.54
        // obese. For men, 0.43–0.52 is healthy, 0.53–0.57 overweight and 0.58 obese.
        String[][] cases = {
                {"Female", "0.41", "Underweight"}, {"Female", "0.42", "Underweight"}, {"Female", "0.43", "Healthy"},
                {"Female", "0.48", "Healthy"}, {"Female", "0.49", "Overweight"}, {"Female", "0.53", "Overweight"},
                {"Female", "0.54", "Obese"},
                {"Male", "0.42", "Underweight"}, {"Male", "0.43", "Healthy"}, {"Male", "0.52", "Healthy"},
                {"Male", "0.53", "Overweight"}, {"Male", "0.57", "Overweight"}, {"Male", "0.58", "Obese"}};
        // Ring colours follow the rows above: c1 for underweight and obese, c3 for healthy, c2 for
        // overweight.
        int[] colours = {R.color.c1, R.color.c1, R.color.c3, R.color.c3, R.color.c2, R.color.c2, R.color.c1,
                R.color.c1, R.color.c3, R.color.c3, R.color.c2, R.color.c2, R.color.c1};
        for (int i = 0; i < cases.length; i++) {
            WhtrScreen screen = open(cases[i][1], cases[i][0]);
            String label = cases[i][0] + " " + cases[i][1];
            assertEquals(label, cases[i][2], text(screen, R.id.tv_whtrStatus));
            // The sample point is 5% of the way round, so each case must fill at least that much
            // of the ring for its colour to show there.
            assertEquals(label, screen.getResources().getColor(colours[i]), ringAt(screen, 0.05));
        }
    }

    @Test
    public void withoutAResultItUsesTheSavedValueAndGender() {
        Paper.book().write("GENDER", "Male");
        // With no extras the screen falls back to this field and the stored gender; 0.6 is past
        // the male obese edge of 0.58.
        common.whtrvalue = "0.6";
        WhtrScreen screen = start(WhtrScreen.class);
        assertEquals("0.6", text(screen, R.id.tv_whtrValue));
        assertEquals("Obese", text(screen, R.id.tv_whtrStatus));
    }

    @Test
    public void dialogsAndLeaving() {
        WhtrScreen screen = open("0.45", "Male");
        // Each info button opens a dialog whose done button must close it again.
        for (int info : new int[]{R.id.info_whtr, R.id.info_gainWeight}) {
            click(screen, info);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_done).performClick();
            assertFalse(dialog.isShowing());
        }

        // The flag is set first so the check below shows the back button clearing it.
        common.editmeasuremnt_weight = true;
        click(screen, R.id.back_btn);
        assertFalse(common.editmeasuremnt_weight);
        // While common.review is still false, back also opens a rating dialog; answering no leads
        // to HomeScreen.
        assertEquals("", Paper.book().read("temporary_targetweight"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        follow(screen, HomeScreen.class);

        WhtrScreen rated = open("0.45", "Male");
        rated.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Yes starts an ACTION_VIEW intent and sets common.review. After that, back_btn leads to
        // HomeScreen without any answer being given.
        assertEquals(Intent.ACTION_VIEW, shadowOf(rated).getNextStartedActivity().getAction());
        assertTrue(common.review);
        click(rated, R.id.back_btn);
        follow(rated, HomeScreen.class);

        WhtrScreen edit = open("0.45", "Male");
        click(edit, R.id.btn_editMeasurement);
        // The edit button sends "3" under "key", the same number the goal screen receives as
        // activityNo.
        assertEquals("3", assertOpens(edit, EditMeasurementScreen.class).getStringExtra("key"));
    }
}
