/*
 * Shows the user's stored body profile and links to the screens that edit each part of it.
 * onCreate initialises Paper, binds the views, reads gender, age, measurements, activity level and
 * unit choices from the Paper book, and fills the labels once. For weight and height, the stored
 * unit decides whether one or two value/unit pairs are shown. The bottom-bar buttons log an
 * analytics event and replace this screen with another, and each edit row replaces it with an edit
 * screen. Values are read only in onCreate, so changes made elsewhere appear only in a newly
 * created instance.
 */
package com.garrorex.bminewdesignapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.paperdb.Paper;

public class ProfileScreen extends AppCompatActivity {

    /**
     * Raw values from the Paper book. The unit strings are matched against localized resource
     * strings to pick a display form; if a stored unit matches none of them, no branch runs and
     * those views keep their layout text.
     */
    String gender, age, weightUnit, heightUnit, neckUnit, waistUnit, hipUnit, acitivityLevel;

    TextView tv_gend2, tv_age2, tv_valueWeight1, tv_weightUnit1, tv_valueWeight2, tv_weightUnit2, tv_valueHeight1, tv_heightUnit1, tv_valueHeight2, tv_heightUnit2;
    TextView tv_valueNeck, tv_unitNeck, tv_valueWaist, tv_unitWaist, tv_valueHip, tv_unitHip;
    TextView tv_valueActivity;

    RelativeLayout edit_gender, edit_weight, edit_height, edit_neckwaist, edit_hip, edit_activitylevel;

    LinearLayout btn_home, btn_goal, btn_statistics;

    RelativeLayout btn_myaccount;

    float weight, neck, waist, hip, height;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_screen);
        getSupportActionBar().hide();

        // Paper must be initialised with a context before any Paper.book() read below.
        Paper.init(this);

        overridePendingTransition(0, 0);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        btn_myaccount = findViewById(R.id.btn_myacount);
        btn_home = findViewById(R.id.btn_home);
        btn_goal = findViewById(R.id.btn_goal);
        btn_statistics = findViewById(R.id.btn_stats);

        edit_gender = findViewById(R.id.edit_gender);
        edit_weight = findViewById(R.id.edit_weight);
        edit_height = findViewById(R.id.edit_height);
        edit_neckwaist = findViewById(R.id.edit_neckwaist);
        edit_hip = findViewById(R.id.edit_hip);
        edit_activitylevel = findViewById(R.id.edit_activitylevel);

        tv_gend2 = findViewById(R.id.tv_gend2);
        tv_age2 = findViewById(R.id.tv_age2);

        tv_valueWeight1 = findViewById(R.id.tv_valueWeight1);
        tv_weightUnit1 = findViewById(R.id.tv_weightUnit1);
        tv_valueWeight2 = findViewById(R.id.tv_valueWeight2);
        tv_weightUnit2 = findViewById(R.id.tv_weightUnit2);
        tv_valueHeight1 = findViewById(R.id.tv_valueHeight1);
        tv_heightUnit1 = findViewById(R.id.tv_heightUnit1);
        tv_valueHeight2 = findViewById(R.id.tv_valueHeight2);
        tv_heightUnit2 = findViewById(R.id.tv_heightUnit2);

        tv_valueNeck = findViewById(R.id.tv_valueNeck);
        tv_unitNeck = findViewById(R.id.tv_unitNeck);
        tv_valueWaist = findViewById(R.id.tv_valueWaist);
        tv_unitWaist = findViewById(R.id.tv_unitWaist);
        tv_valueHip = findViewById(R.id.tv_valueHip);
        tv_unitHip = findViewById(R.id.tv_hipUnit);

        tv_valueActivity = findViewById(R.id.tv_valueActivity);

        gender = Paper.book().read("GENDER");
        age = Paper.book().read("AGE");
        // NECK, WAIST and HIP are stored as strings and must be present and numeric, because
        // Float.parseFloat throws otherwise. A stored "38" is shown as "38.0" by the string
        // concatenation below.
        neck = Float.parseFloat(Paper.book().read("NECK"));
        waist = Float.parseFloat(Paper.book().read("WAIST"));
        hip = Float.parseFloat(Paper.book().read("HIP"));
        acitivityLevel = Paper.book().read("ACTIVITYLEVEL");

        weightUnit = Paper.book().read("WEIGHT_TYPE");
        heightUnit = Paper.book().read("HEIGHT_TYPE");
        neckUnit = Paper.book().read("NECK_TYPE");
        waistUnit = Paper.book().read("WAIST_TYPE");
        hipUnit = Paper.book().read("HIP_TYPE");


        // Only the exact value "Female" selects the female label; "Male" or any other stored value
        // shows the male label. The key is read again here instead of using the gender field.
        if (Paper.book().read("GENDER").equals("Female")){
            tv_gend2.setText(getResources().getString(R.string.female));
        }else {
            tv_gend2.setText(getResources().getString(R.string.male));
        }

        tv_age2.setText(age);

        tv_valueNeck.setText(""+neck);
        tv_unitNeck.setText(neckUnit);

        tv_valueWaist.setText(""+waist);
        tv_unitWaist.setText(waistUnit);

        tv_valueHip.setText(""+hip);
        tv_unitHip.setText(hipUnit);

        // contentEquals compares against the localized resource text; if the stored level matches
        // none of the three, tv_valueActivity keeps its layout text.
        if (acitivityLevel.contentEquals(getResources().getString(R.string.small_inactive))) {
            tv_valueActivity.setText(R.string.inactive);
        } else if (acitivityLevel.contentEquals(getResources().getString(R.string.small_moderate))) {
            tv_valueActivity.setText(R.string.moderately_active);
        } else if (acitivityLevel.contentEquals(getResources().getString(R.string.small_veryactive))) {
            tv_valueActivity.setText(R.string.very_active);
        }


        // Both kg and lbs store a single number, so only the first value/unit pair is filled, and
        // the second pair is set to GONE so it takes no space.
        if (weightUnit.contentEquals(getResources().getString(R.string.kg))){
            tv_valueWeight1.setText(""+Float.parseFloat(Paper.book().read("WEIGHT")));
            tv_weightUnit1.setText(weightUnit);

            tv_valueWeight2.setVisibility(View.GONE);
            tv_weightUnit2.setVisibility(View.GONE);
        }

        else if (weightUnit.contentEquals(getResources().getString(R.string.lbs))){
            tv_valueWeight1.setText(""+Float.parseFloat(Paper.book().read("WEIGHT")));
            tv_weightUnit1.setText(weightUnit);

            tv_valueWeight2.setVisibility(View.GONE);
            tv_weightUnit2.setVisibility(View.GONE);
        }

        else if (weightUnit.contentEquals(getResources().getString(R.string.st_lbs))){
            // Stone-and-pounds weight is stored as one comma-joined string: "11,4" splits into
            // "11" shown with st and "4" shown with lbs. The string must contain a comma, since
            // weight[1] is read without a length check.
            String weightString = Paper.book().read("WEIGHT");
            String weight[] = weightString.split("\\,");
            String weightSt = weight[0];
            String weightLbs = weight[1];

            tv_valueWeight1.setText(weightSt);
            tv_weightUnit1.setText(R.string.st);

            tv_valueWeight2.setText(weightLbs);
            tv_weightUnit2.setText(R.string.lbs);
        }

        if (heightUnit.contentEquals(getResources().getString(R.string.cm))){
            // The cast selects String.valueOf(Object), which renders whatever type was stored for
            // HEIGHT as is. A stored "175" therefore shows as "175", with no float conversion,
            // unlike weight.
            tv_valueHeight1.setText(""+ String.valueOf((Object) Paper.book().read("HEIGHT")));
            tv_heightUnit1.setText(heightUnit);

            tv_valueHeight2.setVisibility(View.GONE);
            tv_heightUnit2.setVisibility(View.GONE);
        }

        else if (heightUnit.contentEquals(getResources().getString(R.string.ft))){
            // Feet-and-inches height uses the same comma-joined form: "5,11" shows 5 ft and 11 in.
            // Here the unit labels come from resources rather than from heightUnit.
            String heightString = Paper.book().read("HEIGHT");
            String height[] = heightString.split("\\,");
            String heightFt = height[0];
            String heightInch = height[1];

            tv_valueHeight1.setText(heightFt);
            tv_heightUnit1.setText(R.string.ft);

            tv_valueHeight2.setText(heightInch);
            tv_heightUnit2.setText(R.string.in);
        }

        btn_myaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Each bottom-bar button logs its event first, then starts the target screen, turns off
        // the transition animation, and finishes this screen so it is not left on the back stack.
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                logEvent("home_click");

                Intent intent = new Intent(ProfileScreen.this, HomeScreen.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        btn_goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                logEvent("goal_click");

                Intent intent = new Intent(ProfileScreen.this, MyGoalScreen.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        btn_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                logEvent("stats_click");

                Intent intent = new Intent(ProfileScreen.this, StatisticsScreen.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        edit_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit rows also finish this screen, but they keep the default transition and log
                // no event.
                Intent intent = new Intent(ProfileScreen.this, EditGenderScreen.class);
                startActivity(intent);
                finish();
            }
        });

        edit_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileScreen.this, EditHeightScreen.class);
                startActivity(intent);
                finish();
            }
        });

        edit_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProfileScreen.this, EditWeightScreen.class);
                startActivity(intent);
                finish();
            }
        });

        edit_neckwaist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileScreen.this, EditNeckWaistScreen.class);
                startActivity(intent);
                finish();
            }
        });

        edit_hip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileScreen.this, EditHipScreen.class);
                startActivity(intent);
                finish();
            }
        });

        edit_activitylevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileScreen.this, EditLevelScreen.class);
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Back opens HomeScreen and finishes this screen, instead of returning to whatever launched
     * it.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, HomeScreen.class);
        startActivity(i);

        finish();
    }

    /**
     * Sends only the event name, because the bundle carries no parameters. mFirebaseAnalytics is
     * assigned in onCreate, so this must not run before then.
     */
    public void logEvent(String event) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(event, bundle);

    }

}
