/*
 * Shows a waist-to-height ratio (WHtR) result, sorts it into a gender-specific health band and
 * suggests a weight goal (gain, sustain or lose). onCreate takes the ratio and gender from the
 * launching intent if present, otherwise from Paper storage and the shared common fields, then
 * sets the progress ring, status text, ruler image, radio selection and the matching
 * gain/lose/sustain panels in one pass. The chosen goal is written to common.goaltype, which the
 * goal-setting screen is launched after. A banner ad is shown only when GoogleBillingFs reports
 * the purchase key as not bought, and leaving the screen clears a temporary target weight and may
 * show a rate-us prompt first.
 */
package com.garrorex.bminewdesignapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.garrorex.bminewdesignapp.billing.GoogleBillingFs;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.paperdb.Paper;

/**
 * Implements the billing handler so GoogleBillingFs can be built with this activity; the four
 * callbacks at the end of the class have empty bodies.
 */
public class WhtrScreen extends AppCompatActivity implements GoogleBillingFs.GoogleBillingHandler {


    RelativeLayout btn_editMeasurement;
    ImageView btn_back;
    ImageView info_gainweight;
    CircleProgressBar progressbar_whtr;
    TextView tv_whtrValue, tv_whtrStatus, tv_weightgain;
    RelativeLayout btn_achieveGoal, btn_profileResult;
    /**
     * Ratio that drives the band choice and progress value; stays at the float default 0 when no
     * value could be parsed.
     */
    float new_whtr;
    ImageView info_whtr;
    RadioButton radio_gain;


    RadioButton radio_lose;
    RadioButton radio_sustain;



    /**
     * Each goal has a panel (linear_*) and an underline (line_*); exactly one of each trio is made
     * visible whenever a goal is chosen.
     */
    LinearLayout linear_Gain, linear_Lose, linear_sustain;
    LinearLayout line_gain, line_lose, line_sustain;
    RelativeLayout ruler_img;
    private AdView adView;
    FrameLayout adLayout;
    GoogleBillingFs bp;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whtr_screen);
        getSupportActionBar().hide();


        Paper.init(this);
        // The billing client is created and connected before the purchase check below, which runs
        // immediately afterwards in the same call.
        bp = new GoogleBillingFs(this, this, this);
        bp.startConnection();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adLayout = findViewById(R.id.adLayout);
        // The ad decision is made only here, so a purchase that completes while the screen is open
        // leaves the banner in place until the activity is created again.
        if (bp.isPurchased(getResources().getString(R.string.purchaseKey)) == false) {
            adLayout.setVisibility(View.VISIBLE);
            loadBanner();
        } else if (bp.isPurchased(getResources().getString(R.string.purchaseKey)) == true){
            adLayout.setVisibility(View.GONE);
        }

        btn_editMeasurement = findViewById(R.id.btn_editMeasurement);
        btn_back = findViewById(R.id.back_btn);
        info_gainweight = findViewById(R.id.info_gainWeight);

        progressbar_whtr = findViewById(R.id.progressbar_whtr);
        tv_whtrValue = findViewById(R.id.tv_whtrValue);
        tv_whtrStatus = findViewById(R.id.tv_whtrStatus);

        btn_achieveGoal = findViewById(R.id.btn_achieveGoal);
        btn_profileResult = findViewById(R.id.btn_profileResult);
        info_whtr = findViewById(R.id.info_whtr);
        tv_weightgain = findViewById(R.id.tv_weightgain);
        ruler_img = findViewById(R.id.ruler_img);


        radio_gain = findViewById(R.id.radio_gain);
        radio_lose = findViewById(R.id.radio_lose);
        radio_sustain = findViewById(R.id.radio_sustain);

        linear_Gain = findViewById(R.id.linear_Gain);
        linear_Lose = findViewById(R.id.linear_Lose);
        linear_sustain = findViewById(R.id.linear_sustain);
        line_gain = findViewById(R.id.line_gain);
        line_lose = findViewById(R.id.line_lose);
        line_sustain = findViewById(R.id.line_sustain);


        btn_editMeasurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks common.letstartValue before launching so the edit screen knows it was
                // reached from the measurement flow, then finishes this screen so it is not left
                // behind it on the back stack.
                Intent intent = new Intent(WhtrScreen.this, EditMeasurementScreen.class);

                common.letstartValue = "FromMeasurement";
                intent.putExtra("key", "3");

                startActivity(intent);


                finish();
            }
        });




        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same exit path as onBackPressed: the stored temporary target weight is blanked
                // and the edit-weight flag reset before leaving.
                Paper.book().write("temporary_targetweight","");
                common.editmeasuremnt_weight=false;
                // Once the user has tapped Yes in the rate-us dialog, common.review is true and
                // back goes straight home; until then every exit shows the dialog.
                if (common.review) {
                    Intent intent = new Intent(WhtrScreen.this, HomeScreen.class);
                    startActivity(intent);
                    finish();
                } else {
                    rateusDialogue();
                }
            }
        });

        info_gainweight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gainweightDialogue();
            }
        });


        info_whtr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                whtrDialogue();

            }
        });


        btn_achieveGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WhtrScreen.this, GoalSettingScreen.class);
                intent.putExtra("activityNo", "3");

                // Reads the radio that is checked at tap time, so a manual radio change overrides
                // the goal set from the band; if none is checked, the goal chosen from the band
                // below stays in common.goaltype.
                if (radio_gain.isChecked()) {

                    common.goaltype = "gain";
                } else if (radio_lose.isChecked()) {

                    common.goaltype = "lose";


                } else if (radio_sustain.isChecked()) {


                    common.goaltype = "sustain";
                }

                startActivity(intent);
            }
        });

        btn_profileResult.setEnabled(true);
        btn_profileResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled before restarting so a second tap cannot start another copy before
                // finish() takes effect.
                btn_profileResult.setEnabled(false);

                // Restarts this same screen with no extras, so the new instance takes the else
                // path below and reads gender from Paper and the ratio from common.whtrvalue.
                Intent intent = new Intent(WhtrScreen.this, WhtrScreen.class);

                common.letstartValue = "Fromprofile";
                startActivity(intent);
                // Zero enter and exit animations make the restart look like an in-place refresh.
                overridePendingTransition(0, 0);
                finish();

                  }

        });


        String gender;

        Intent intent = getIntent();
        // A whtrResult extra means a fresh calculation was passed in and its gender comes from the
        // genderwhtr extra; without it the stored profile values are used.
        String whtrresult = intent.getStringExtra("whtrResult");
        if (whtrresult != null) {
            // The string must parse as a float, otherwise Float.parseFloat throws here, since only
            // the else branch catches parse errors.
            new_whtr = Float.parseFloat(whtrresult);
            tv_whtrValue.setText("" + new_whtr);



            gender = intent.getStringExtra("genderwhtr");

        } else {



            gender = Paper.book().read("GENDER");

            try {
                // If common.whtrvalue is empty or not a number, the exception is swallowed and
                // new_whtr keeps 0, which lands in the underweight (gain) band.
                new_whtr = Float.parseFloat(common.whtrvalue);
            } catch (Exception e) {
                e.getMessage();
            }
            tv_whtrValue.setText(""+new_whtr);
        }

        // WHtR category thresholds differ between female and male
        if (gender.contentEquals("Female")) {

            ruler_img.setBackgroundResource(R.drawable.female_whtr);

            // Female bands: below 0.42 underweight, 0.42 up to 0.48 healthy, 0.48 up to 0.53
            // overweight, 0.53 and above obese; for example 0.50 fails the first two tests and
            // shows overweight with goal lose. The float is widened to double for each comparison,
            // so a value entered exactly at a cut-off can fall on either side depending on its
            // float rounding.
            if (new_whtr < 0.42) {


                // Underweight and obese share colour c1, so the ring colour alone does not tell
                // the two extremes apart.
                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c1));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c1));


                tv_whtrStatus.setText(R.string.underweight);

                // The goal is stored in common as well as shown by the radio, so it is already set
                // if the user goes to goal setting without touching a radio.
                common.goaltype = "gain";
                radio_gain.setChecked(true);

                linear_Gain.setVisibility(View.VISIBLE);
                linear_Lose.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.VISIBLE);
                line_lose.setVisibility(View.INVISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);

                tv_weightgain.setText(R.string.you_should_gain_some_weight);

                radio_sustain.setTextColor(Color.GRAY);
                radio_gain.setTextColor(Color.BLACK);
                radio_lose.setTextColor(Color.GRAY);


            } else if (new_whtr >= 0.42 && new_whtr < 0.48) {

                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c3));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c3));
                tv_whtrStatus.setText(R.string.healthy);
                common.goaltype = "sustain";

                radio_sustain.setChecked(true);

                linear_sustain.setVisibility(View.VISIBLE);
                linear_Lose.setVisibility(View.INVISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);


                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.INVISIBLE);
                line_sustain.setVisibility(View.VISIBLE);

                tv_weightgain.setText(R.string.you_should_sustain_your_weight);


                radio_sustain.setTextColor(Color.BLACK);
                radio_gain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.GRAY);


            } else if (new_whtr >= 0.48 && new_whtr < 0.53) {


                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c2));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c2));
                tv_whtrStatus.setText(R.string.overweight);
                common.goaltype = "lose";

                radio_lose.setChecked(true);

                linear_Lose.setVisibility(View.VISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.VISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);
                tv_weightgain.setText(R.string.you_should_lose_some_weight);

                radio_sustain.setTextColor(Color.GRAY);
                radio_gain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.BLACK);


            } else if (new_whtr >= 0.53) {

                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c1));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c1));
                tv_whtrStatus.setText(R.string.obsese);

                common.goaltype = "lose";

                radio_lose.setChecked(true);

                linear_Lose.setVisibility(View.VISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.VISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);

                tv_weightgain.setText(R.string.you_should_lose_some_weight);


                radio_sustain.setTextColor(Color.GRAY);
                radio_gain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.BLACK);


            }
            // The ring gets the ratio scaled by 100 and truncated, for example 0.5 gives progress
            // 50.
            int progress_whtr = (int) (new_whtr * 100);
            progressbar_whtr.setProgress(progress_whtr);


        } else {


            // Reached for any gender string other than exactly "Female", so these male cut-offs
            // are the default.
            ruler_img.setBackgroundResource(R.drawable.male_whtr);

            // Male bands: up to and including 0.43 underweight, then healthy below 0.52,
            // overweight below 0.57, obese at 0.57 and above; a value of exactly 0.43 meets the
            // first test and takes this branch.
            if (new_whtr <= 0.43) {


                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c1));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c1));


                tv_whtrStatus.setText(R.string.underweight);

                common.goaltype = "gain";
                radio_gain.setChecked(true);

                linear_Gain.setVisibility(View.VISIBLE);
                linear_Lose.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.VISIBLE);
                line_lose.setVisibility(View.INVISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);

                tv_weightgain.setText(R.string.you_should_gain_some_weight);

                radio_sustain.setTextColor(Color.GRAY);
                radio_gain.setTextColor(Color.BLACK);
                radio_lose.setTextColor(Color.GRAY);


            } else if (new_whtr >= 0.43 && new_whtr < 0.52) {

                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c3));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c3));
                tv_whtrStatus.setText(R.string.healthy);
                common.goaltype = "sustain";

                radio_sustain.setChecked(true);

                linear_sustain.setVisibility(View.VISIBLE);
                linear_Lose.setVisibility(View.INVISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);


                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.INVISIBLE);
                line_sustain.setVisibility(View.VISIBLE);

                tv_weightgain.setText(R.string.you_should_sustain_your_weight);


                radio_sustain.setTextColor(Color.BLACK);
                radio_gain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.GRAY);


            } else if (new_whtr >= 0.52 && new_whtr < 0.57) {


                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c2));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c2));
                tv_whtrStatus.setText(R.string.overweight);
                common.goaltype = "lose";

                radio_lose.setChecked(true);

                linear_Lose.setVisibility(View.VISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.VISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);
                tv_weightgain.setText(R.string.you_should_lose_some_weight);

                radio_sustain.setTextColor(Color.GRAY);
                radio_gain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.BLACK);


            } else if (new_whtr >= 0.57) {

                progressbar_whtr.setProgressStartColor(getResources().getColor(R.color.c1));
                progressbar_whtr.setProgressEndColor(getResources().getColor(R.color.c1));
                tv_whtrStatus.setText(R.string.obsese);

                common.goaltype = "lose";

                radio_lose.setChecked(true);

                linear_Lose.setVisibility(View.VISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.VISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);

                tv_weightgain.setText(R.string.you_should_lose_some_weight);


                radio_sustain.setTextColor(Color.GRAY);
                radio_gain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.BLACK);


            }
            int progress_whtr = (int) (new_whtr * 100);
            progressbar_whtr.setProgress(progress_whtr);


        }














        // Manual radio taps only restyle the labels and switch the visible panel and underline;
        // common.goaltype is updated from the radio state only when the achieve-goal button is
        // pressed.
        radio_lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radio_gain.setTextColor(Color.GRAY);
                radio_sustain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.BLACK);

                linear_Lose.setVisibility(View.VISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.VISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);
            }
        });
        radio_gain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radio_gain.setTextColor(Color.BLACK);
                radio_sustain.setTextColor(Color.GRAY);
                radio_lose.setTextColor(Color.GRAY);

                linear_Gain.setVisibility(View.VISIBLE);
                linear_sustain.setVisibility(View.INVISIBLE);
                linear_Lose.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.VISIBLE);
                line_lose.setVisibility(View.INVISIBLE);
                line_sustain.setVisibility(View.INVISIBLE);
            }
        });
        radio_sustain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radio_gain.setTextColor(Color.GRAY);
                radio_sustain.setTextColor(Color.BLACK);
                radio_lose.setTextColor(Color.GRAY);

                linear_sustain.setVisibility(View.VISIBLE);
                linear_Lose.setVisibility(View.INVISIBLE);
                linear_Gain.setVisibility(View.INVISIBLE);

                line_gain.setVisibility(View.INVISIBLE);
                line_lose.setVisibility(View.INVISIBLE);
                line_sustain.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Info popup from a layout file; its Done button, or a tap outside since the dialog is
     * cancelable, simply dismisses it.
     */
    public void whtrDialogue() {

        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.whtr_dialogue, null);
        dialog2.setView(v);
        RelativeLayout btnOk;
        btnOk = v.findViewById(R.id.btn_done);
        final AlertDialog dialog = dialog2.create();
        dialog.setCancelable(true);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same pattern as whtrDialogue with the weight-goal explanation layout.
     */
    public void gainweightDialogue() {

        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.bmiweightgoal_dialogue, null);
        dialog2.setView(v);
        RelativeLayout btnOk;
        btnOk = v.findViewById(R.id.btn_done);
        final AlertDialog dialog = dialog2.create();
        dialog.setCancelable(true);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown on leaving until the user agrees to rate; its two buttons lead to different places, so
     * common.review decides whether back shows this dialog again.
     */
    public void rateusDialogue() {

        final AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.rateus_dialogue, null);
        dialog2.setView(v);
        RelativeLayout btnOk;
        TextView btnCancel;
        btnOk = v.findViewById(R.id.btn_yes);
        btnCancel = v.findViewById(R.id.btn_no);
        final AlertDialog dialog = dialog2.create();
        dialog.setCancelable(true);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes opens the store page in a viewer, sets common.review and only dismisses, so
                // the user stays here and the next back goes straight home.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bmi.bmr.body.fat.calculator"));
                startActivity(goToMarket);
                common.review = true;
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No goes home without setting common.review, so the dialog appears again the next
                // time this screen is left.
                dialog.dismiss();
                Intent intent = new Intent(WhtrScreen.this, HomeScreen.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds the banner in code and adds it to adLayout before sizing, so the ad view is already
     * attached when the request is sent.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adLayout.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an adaptive banner size for the current orientation whose width in dp matches the ad
     * container.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Called from onCreate before any layout pass, where the container width is normally still
        // 0.
        float adWidthPixels = adLayout.getWidth();

        // Layout not measured yet: fall back to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 3.0 gives a 360 dp wide banner.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Mirrors the back button handler so the hardware back key and the on-screen arrow leave the
     * same way.
     */
    @Override
    public void onBackPressed() {

        Paper.book().write("temporary_targetweight","");
        common.editmeasuremnt_weight=false;
        if (common.review) {
            Intent intent = new Intent(WhtrScreen.this, HomeScreen.class);
            startActivity(intent);
            finish();
        } else {
            rateusDialogue();
        }
    }

    /**
     * Empty: billing events do not change this screen after onCreate has made its ad decision.
     */
    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchased(Purchase purchase) {

    }

    @Override
    public void onBillingError(int errorCode) {

    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
