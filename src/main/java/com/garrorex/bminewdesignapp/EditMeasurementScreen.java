/*
 * Lets the user review and change the body measurements that one calculator uses, then reruns that
 * calculation or returns to its screen. The "key" intent extra selects the calculator, which rows
 * are shown, where Back leads and what Done computes. Keys 1 to 3 compute BMI, a body-fat figure
 * and a waist-to-height ratio, key 4 forwards raw values to BmrScreen, key 5 forwards them to
 * IdealWeightScreen, and key 6 computes water intake. onCreate fills the rows from the Paper
 * profile, then overlays any values saved by an earlier Done on this screen; each row opens a
 * dialog whose Done writes straight into that row's TextViews. On Done, the get* methods read
 * those TextViews back into string fields, the key-specific method converts and computes, the next
 * screen starts with extras, and the displayed values are stored under editMeasurement_* keys.
 */
package com.garrorex.bminewdesignapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

/**
 * Holds every row view as a field so the popups' Done handlers and the get* readers reach the same
 * TextViews. Those TextViews are the only record of what the user picked until Done stores them.
 */
public class EditMeasurementScreen extends AppCompatActivity {

    /**
     * One container per measurement row; onCreate shows or hides each by key and wires each to the
     * dialog that edits it.
     */
    RelativeLayout gender_layout,age_layout,weight_layout,height_layout,waist_layout,neck_layout,hip_layout,activity_layout;
    /**
     * The two check images mark the chosen gender inside GenderPopup and are looked up again from
     * the new dialog view each time it opens.
     */
    ImageView back_btn,checkbox_girl,checkbox_boy;
    RelativeLayout maleImage, femaleImage;
    /**
     * Label picked inside GenderPopup; it reaches tv_gend only when that dialog's Done is pressed.
     */
    String gendervalue;
    /**
     * Pickers are taken from the freshly inflated dialog layout on every opening, so each field
     * refers to the most recently shown dialog only.
     */
    NumberPicker numberpicker_age,numberpicker_weightKg,numerpicker_weightG,numberpicker_weightLb;
    NumberPicker numberpicker_weightSt,numberpicker_weightLb2,numberpicker_heightCm,numberpicker_heightFt,numberpicker_heightIn;
    NumberPicker numberpicker_waistCm,numberpicker_waistIn1,numberpicker_waistIn2,numberpicker_neckIn2,numberpicker_neckIn1;
    NumberPicker numberpicker_neckCm,numberpicker_hipCm,numberpicker_hipIn2,numberpicker_hipIn1;
    /**
     * Unit selector of the weight dialog; its listener switches the visible picker group and
     * unitweight together.
     */
    MaterialSpinner spinnerW;
    RelativeLayout relative_spinnerHeightCM,relative_spinnerWaistCM,relative_spinnerHipINCH;
    LinearLayout relative_spinnerHeightFtIn;
    RelativeLayout relative_spinnerWaistINCH;
    RelativeLayout relative_spinnerneckCM,relative_spinnerhipCM;
    RelativeLayout relative_spinnerNeckINCH;
    /**
     * Radios of the height, waist, neck and hip dialogs; Done in each dialog reads only whether
     * the cm radio is checked.
     */
    RadioButton radio_heightINC,radio_heightCM,radio_waistCM,radio_waistINC,radio_neckCM,radio_neckINC,radio_hipCM,radio_hipINC;
    RadioButton radio_inactive,radio_moderate,radio_veryactive;
    /**
     * Filled just before a result is computed: Gender, Age and acitivityLevel by the Done handler,
     * the rest by getheight, getweight, getwaist, getneck and gethip. The unit strings are the row
     * labels as displayed, so comparisons against string resources decide each conversion.
     */
    String unitweight,Gender,Age,Weight,weightUnit,heightUnit,Height,Waist,waistUnit,Neck,neckUnit,Hip,hipUnit,acitivityLevel;
    /**
     * Last values chosen in the height, waist, neck and hip dialogs; each is copied into its row
     * TextView at once, so these fields are not read again later.
     */
    String valueHeightin,valueHeightcm,valueHeightft,valueWaistcm,valueWaistin,valueNeckcm,valueNeckin,valueHipcm,valueHipin;
    /**
     * value1 and unit1 hold the main number and its label. value2 and unit2 hold the second part
     * of a two-part unit (stones plus pounds, feet plus inches) and are hidden otherwise.
     */
    TextView tv_gend,tv_age,tv_weightValue1,tv_unitWeight1,tv_weightValue2,tv_unitWeight2;
    TextView tv_heightUnit1,tv_heightUnit2,tv_heightValue1,tv_heightValue2,tv_waistValue,tv_unitWaist,tv_unitNeck,tv_neckValue;
    TextView tv_unitHip,tv_hipValue,tv_valueLevel;
    RelativeLayout btn_doneMeasurement;
    /**
     * Calculator selector copied from the launching intent; compared against "1" to "6" in
     * onCreate, both back handlers and Done.
     */
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_measurement_screen);
        getSupportActionBar().hide();
        // Paper.init must run before any Paper.book() call below, or reading the profile fails.
        Paper.init(this);

        // Each row and value view is looked up once here; later dialogs write to these instances
        // and the get* methods read from them.
        gender_layout=findViewById(R.id.gender_layout);
        age_layout=findViewById(R.id.age_layout);
        weight_layout=findViewById(R.id.weight_layout);
        height_layout=findViewById(R.id.height_layout);
        waist_layout=findViewById(R.id.waist_layout);
        neck_layout=findViewById(R.id.neck_layout);
        hip_layout=findViewById(R.id.hip_layout);
        activity_layout=findViewById(R.id.activity_layout);

        tv_gend=findViewById(R.id.tv_gend);
        tv_age=findViewById(R.id.tv_age);
        tv_weightValue1=findViewById(R.id.tv_weightValue1);
        tv_unitWeight1=findViewById(R.id.tv_unitWeight1);
        tv_weightValue2=findViewById(R.id.tv_weightValue2);
        tv_unitWeight2=findViewById(R.id.tv_unitWeight2);

        tv_heightUnit1=findViewById(R.id.tv_heightUnit1);
        tv_heightUnit2=findViewById(R.id.tv_heightUnit2);
        tv_heightValue1=findViewById(R.id.tv_heightValue1);
        tv_heightValue2=findViewById(R.id.tv_heightValue2);
        tv_waistValue=findViewById(R.id.tv_waistValue);
        tv_unitWaist=findViewById(R.id.tv_unitWaist);

        tv_unitNeck=findViewById(R.id.tv_unitNeck);
        tv_neckValue=findViewById(R.id.tv_neckValue);
        tv_unitHip=findViewById(R.id.tv_unitHip);
        tv_hipValue=findViewById(R.id.tv_hipValue);
        tv_valueLevel=findViewById(R.id.tv_valueLevel);

        btn_doneMeasurement=findViewById(R.id.btn_doneMeasurement);

        back_btn=findViewById(R.id.back_btn);

        // getStringExtra returns null when the extra is absent, and the key.equals calls below
        // would then throw, so every launch must supply "key".
        Intent intent=getIntent();
        key=intent.getStringExtra("key");

        // Each key shows the rows its calculation reads and hides the rest: 1 needs gender, age,
        // weight and height; 2 adds waist, neck and hip; 3 swaps weight for waist; 4 adds activity
        // level; 5 uses gender and height; 6 uses weight only. An unrecognised key changes no
        // visibility.
        if(key.equals("1"))
        {
            gender_layout.setVisibility(View.VISIBLE);
            age_layout.setVisibility(View.VISIBLE);
            weight_layout.setVisibility(View.VISIBLE);
            height_layout.setVisibility(View.VISIBLE);
            waist_layout.setVisibility(View.GONE);
            neck_layout.setVisibility(View.GONE);
            hip_layout.setVisibility(View.GONE);
            activity_layout.setVisibility(View.GONE);
        }
        else if(key.equals("2"))
        {
            gender_layout.setVisibility(View.VISIBLE);
            age_layout.setVisibility(View.VISIBLE);
            weight_layout.setVisibility(View.VISIBLE);
            height_layout.setVisibility(View.VISIBLE);
            waist_layout.setVisibility(View.VISIBLE);
            neck_layout.setVisibility(View.VISIBLE);
            hip_layout.setVisibility(View.VISIBLE);
            activity_layout.setVisibility(View.GONE);
        }
        else if(key.equals("3"))
        {
            gender_layout.setVisibility(View.VISIBLE);
            age_layout.setVisibility(View.VISIBLE);
            waist_layout.setVisibility(View.VISIBLE);
            height_layout.setVisibility(View.VISIBLE);
            weight_layout.setVisibility(View.GONE);
            neck_layout.setVisibility(View.GONE);
            hip_layout.setVisibility(View.GONE);
            activity_layout.setVisibility(View.GONE);
        }
        else if(key.equals("4"))
        {
            gender_layout.setVisibility(View.VISIBLE);
            age_layout.setVisibility(View.VISIBLE);
            weight_layout.setVisibility(View.VISIBLE);
            height_layout.setVisibility(View.VISIBLE);
            activity_layout.setVisibility(View.VISIBLE);
            waist_layout.setVisibility(View.GONE);
            neck_layout.setVisibility(View.GONE);
            hip_layout.setVisibility(View.GONE);
        }
        else if(key.equals("5"))
        {
            gender_layout.setVisibility(View.VISIBLE);
            height_layout.setVisibility(View.VISIBLE);
            age_layout.setVisibility(View.GONE);
            weight_layout.setVisibility(View.GONE);
            waist_layout.setVisibility(View.GONE);
            neck_layout.setVisibility(View.GONE);
            hip_layout.setVisibility(View.GONE);
            activity_layout.setVisibility(View.GONE);
        }
        else if(key.equals("6"))
        {
            weight_layout.setVisibility(View.VISIBLE);
            gender_layout.setVisibility(View.GONE);
            height_layout.setVisibility(View.GONE);
            age_layout.setVisibility(View.GONE);
            waist_layout.setVisibility(View.GONE);
            neck_layout.setVisibility(View.GONE);
            hip_layout.setVisibility(View.GONE);
            activity_layout.setVisibility(View.GONE);
        }


        // The stored profile is shown first. Each key read here must already exist, because equals
        // is called on what Paper returns. GENDER is compared with the literal "Male", while every
        // other branch compares with string resources.
        if(Paper.book().read("GENDER").equals("Male"))
        {
            tv_gend.setText(getResources().getString(R.string.male));
        }else {
            tv_gend.setText(getResources().getString(R.string.female));
        }

        // Concatenating with "" turns whatever object Paper stored into text, so a stored number
        // and a stored string display the same way.
        tv_age.setText(""+Paper.book().read("AGE"));

        // The weight type selects one-part or two-part display. kg and lbs use only the first row
        // and hide the second. Any type matching none of the three labels leaves the rows as the
        // layout defines them.
        if(Paper.book().read("WEIGHT_TYPE").equals(getResources().getString(R.string.kg)))
        {
            tv_weightValue1.setText(""+Paper.book().read("WEIGHT"));
            tv_unitWeight1.setText(R.string.kg);

            tv_weightValue2.setVisibility(View.GONE);
            tv_unitWeight2.setVisibility(View.GONE);
        }
        else if(Paper.book().read("WEIGHT_TYPE").equals(getResources().getString(R.string.lbs)))
        {
            tv_weightValue1.setText(""+Paper.book().read("WEIGHT"));
            tv_unitWeight1.setText(R.string.lbs);

            tv_weightValue2.setVisibility(View.GONE);
            tv_unitWeight2.setVisibility(View.GONE);
        }
        else if(Paper.book().read("WEIGHT_TYPE").equals(getResources().getString(R.string.st_lbs)))
        {
            // For st_lbs, WEIGHT must be text of the form "stones,pounds", e.g. "10,5" shows 10 st
            // and 5 lbs. Without a comma, as[1] throws ArrayIndexOutOfBoundsException, and a
            // non-string value fails the cast.
            String as[]=((String)Paper.book().read("WEIGHT")).split("\\,");
            String as_weightValue1 = as[0];
            String as_weightValue2 = as[1];
            tv_weightValue1.setVisibility(View.VISIBLE);
            tv_weightValue2.setVisibility(View.VISIBLE);
            tv_unitWeight1.setVisibility(View.VISIBLE);
            tv_unitWeight2.setVisibility(View.VISIBLE);

            tv_weightValue1.setText(as_weightValue1);
            tv_unitWeight1.setText(R.string.st);
            tv_weightValue2.setText(as_weightValue2);
            tv_unitWeight2.setText(R.string.lbs);
        }

        // Height follows the same pattern: cm is a single value, while ft expects HEIGHT as
        // "feet,inches", e.g. "5,9" shown as 5 ft and 9 in.
        if(Paper.book().read("HEIGHT_TYPE").equals(getResources().getString(R.string.cm)))
        {
            tv_heightValue1.setText(""+Paper.book().read("HEIGHT"));
            tv_heightUnit1.setText(R.string.cm);

            tv_heightUnit2.setVisibility(View.GONE);
            tv_heightValue2.setVisibility(View.GONE);
        }
        else if(Paper.book().read("HEIGHT_TYPE").equals(getResources().getString(R.string.ft)))
        {
            String as[]=((String)Paper.book().read("HEIGHT")).split("\\,");
            String as_heightValue1 = as[0];
            String as_heightValue2 = as[1];

            tv_heightUnit2.setVisibility(View.VISIBLE);
            tv_heightValue2.setVisibility(View.VISIBLE);

            tv_heightValue1.setText(as_heightValue1);
            tv_heightUnit1.setText(R.string.ft);
            tv_heightValue2.setText(as_heightValue2);
            tv_heightUnit2.setText(R.string.in);
        }


        // Neck, waist and hip each keep a single value, and only the unit label changes. A type
        // matching neither cm nor in leaves that row as laid out.
        if(Paper.book().read("NECK_TYPE").equals(getResources().getString(R.string.cm)))
        {
            tv_neckValue.setText(""+Paper.book().read("NECK"));
            tv_unitNeck.setText(R.string.cm);
        }
        else if(Paper.book().read("NECK_TYPE").equals(getResources().getString(R.string.in)))
        {
            tv_neckValue.setText(""+Paper.book().read("NECK"));
            tv_unitNeck.setText(R.string.in);

        }

        if(Paper.book().read("WAIST_TYPE").equals(getResources().getString(R.string.cm)))
        {
            tv_waistValue.setText(""+Paper.book().read("WAIST"));
            tv_unitWaist.setText(R.string.cm);

        }
        else if(Paper.book().read("WAIST_TYPE").equals(getResources().getString(R.string.in)))
        {
            tv_waistValue.setText(""+Paper.book().read("WAIST"));
            tv_unitWaist.setText(R.string.in);
        }


        if(Paper.book().read("HIP_TYPE").equals(getResources().getString(R.string.cm)))
        {
            tv_hipValue.setText(""+Paper.book().read("HIP"));
            tv_unitHip.setText(R.string.cm);
        }
        else if(Paper.book().read("HIP_TYPE").equals(getResources().getString(R.string.in)))
        {
            tv_hipValue.setText(""+Paper.book().read("HIP"));
            tv_unitHip.setText(R.string.in);

        }

        // The activity row is filled only when the stored text equals one of the three activity
        // strings; any other text leaves the layout's default.
        if(Paper.book().read("ACTIVITYLEVEL").equals(getResources().getString(R.string.small_inactive)))
        {
            tv_valueLevel.setText(R.string.small_inactive);
        }
        else if(Paper.book().read("ACTIVITYLEVEL").equals(getResources().getString(R.string.small_moderate)))
        {
            tv_valueLevel.setText(R.string.small_moderate);
        }
        else if(Paper.book().read("ACTIVITYLEVEL").equals(getResources().getString(R.string.small_veryactive)))
        {
            tv_valueLevel.setText(R.string.small_veryactive);
        }


        // Values edited earlier on this screen take precedence over the stored profile
        if(!Paper.book().read("editMeasurement_gend","").equals("")) {
            // Every editMeasurement_* key written by Done is read here unconditionally once the
            // gender key is non-empty. A missing value concatenated with "" displays as the text
            // "null".
            tv_age.setText(""+Paper.book().read("editMeasurement_age"));

            // Unlike the profile check above, this compares with the male string resource, which
            // is exactly what Done saved from tv_gend.
            if (Paper.book().read("editMeasurement_gend").equals(getResources().getString(R.string.male))) {
                tv_gend.setText(getResources().getString(R.string.male));
            } else {
                tv_gend.setText(getResources().getString(R.string.female));
            }

            // The second weight row is shown only when the saved unit label is the stones label.
            // Any other saved text hides it.
            if (Paper.book().read("editMeasurement_weightunit1").equals(getResources().getString(R.string.st))) {
                tv_weightValue2.setVisibility(View.VISIBLE);
                tv_unitWeight2.setVisibility(View.VISIBLE);
            } else {
                tv_weightValue2.setVisibility(View.GONE);
                tv_unitWeight2.setVisibility(View.GONE);
            }

            // Likewise, the inches row is shown only when the saved height unit label is the feet
            // label.
            if (Paper.book().read("editMeasurement_heightunit1").equals(getResources().getString(R.string.ft))) {
                tv_heightValue2.setVisibility(View.VISIBLE);
                tv_heightUnit2.setVisibility(View.VISIBLE);
            } else {
                tv_heightValue2.setVisibility(View.GONE);
                tv_heightUnit2.setVisibility(View.GONE);
            }

            // Both parts are restored even when the second is hidden; getweight and getheight read
            // the second part only when unit1 reads st or ft.
            tv_weightValue1.setText("" + Paper.book().read("editMeasurement_weightvalue1"));
            tv_weightValue2.setText("" + Paper.book().read("editMeasurement_weightvalue2"));
            tv_unitWeight1.setText("" + Paper.book().read("editMeasurement_weightunit1"));
            tv_unitWeight2.setText("" + Paper.book().read("editMeasurement_weightunit2"));

            tv_heightValue1.setText("" + Paper.book().read("editMeasurement_heightvalue1"));
            tv_heightValue2.setText("" + Paper.book().read("editMeasurement_heightvalue2"));
            tv_heightUnit1.setText("" + Paper.book().read("editMeasurement_heightunit1"));
            tv_heightUnit2.setText("" + Paper.book().read("editMeasurement_heightunit2"));
            tv_waistValue.setText("" + Paper.book().read("editMeasurement_waist"));
            tv_unitWaist.setText("" + Paper.book().read("editMeasurement_waistunit"));

            tv_neckValue.setText("" + Paper.book().read("editMeasurement_neck"));
            tv_unitNeck.setText("" + Paper.book().read("editMeasurement_neckunit"));
            tv_hipValue.setText("" + Paper.book().read("editMeasurement_hip"));
            tv_unitHip.setText("" + Paper.book().read("editMeasurement_hipunit"));
            tv_valueLevel.setText("" + Paper.book().read("editMeasurement_activitylevel"));
        }

        // Each visible row opens its own dialog. The dialog writes into this row's TextViews, and
        // nothing is stored until Done.
        gender_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GenderPopup();
            }
        });

        age_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgePopup();
            }
        });

        weight_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeightPopup();
            }
        });

        height_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeightPopup();
            }
        });

        waist_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WaistPopup();
            }
        });

        neck_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NeckPopup();
            }
        });

        hip_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HipPopup();
            }
        });

        activity_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityPopup();
            }
        });


        // Back starts the screen for the current key without any result extras and closes this
        // one; with an unrecognised key, this button does nothing.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(key.equals("1"))
                {
                    Intent intent=new Intent(EditMeasurementScreen.this,BmiScreen.class);
                    startActivity(intent);
                    finish();
                }
                else if(key.equals("2"))
                {
                    Intent intent=new Intent(EditMeasurementScreen.this,BfpScreen.class);
                    startActivity(intent);
                    finish();
                }
                else if(key.equals("3"))
                {
                    Intent intent=new Intent(EditMeasurementScreen.this,WhtrScreen.class);
                    startActivity(intent);
                    finish();
                }
                else if(key.equals("4"))
                {
                    Intent intent=new Intent(EditMeasurementScreen.this,BmrScreen.class);
                    startActivity(intent);
                    finish();
                }
                else if(key.equals("5"))
                {
                    Intent intent=new Intent(EditMeasurementScreen.this,IdealWeightScreen.class);
                    startActivity(intent);
                    finish();
                }
                else if(key.equals("6"))
                {
                    Intent intent=new Intent(EditMeasurementScreen.this,WaterIntakeScreen.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        btn_doneMeasurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records in the shared common holder that the next screen is reached from this
                // one.
                common.letstartValue="FromMeasurement";
                // Inputs are rebuilt from the visible TextViews rather than from the profile, so
                // any dialog edits are included.
                Gender=tv_gend.getText().toString();
                Age=tv_age.getText().toString();
                acitivityLevel=tv_valueLevel.getText().toString();

                // All five readers run for every key and must run before the key branch, because
                // the check_* methods and the key 4 and 5 paths read the fields they set. Each
                // reader parses its row even when that row is hidden, so every row's text has to
                // be numeric where its reader parses it.
                getheight();
                getweight();
                getwaist();
                getneck();
                gethip();

                // Keys 1 to 3 and 6 compute a result and pass it on; keys 4 and 5 pass the raw
                // values instead.
                if(key.equals("1"))
                {
                    check_bmi();
                }else if(key.equals("2"))
                {
                    check_bfp();
                }else if(key.equals("3"))
                {
                    check_whtr();
                }else if(key.equals("4"))
                {
                    Intent intent = new Intent(EditMeasurementScreen.this, BmrScreen.class);

                    // A cm height is passed as the number. Otherwise the two displayed parts are
                    // joined as "feet,inches", e.g. "5,9", rather than sending the total inches
                    // held in Height.
                    if (heightUnit.contentEquals(getResources().getString(R.string.cm))) {
                        intent.putExtra("height", Height);
                        intent.putExtra("heightunit", getString(R.string.cm));
                    }
                    else{

                        intent.putExtra("height", tv_heightValue1.getText().toString() + "," + tv_heightValue2.getText().toString());
                        intent.putExtra("heightunit", getString(R.string.ft));
                    }

                    // kg and lbs weights are sent as shown. Stones are sent as "stones,pounds"
                    // with the st_lbs unit, the same comma format onCreate splits from WEIGHT.
                    // With any other label, no weight extras are added.
                    if (weightUnit.contentEquals(getResources().getString(R.string.kg))) {
                        intent.putExtra("weight", Weight);
                        intent.putExtra("weightunit", getString(R.string.kg));
                    }
                    else if (weightUnit.contentEquals(getResources().getString(R.string.lbs))) {
                        intent.putExtra("weight", Weight);
                        intent.putExtra("weightunit", getString(R.string.lbs));
                    }else if (weightUnit.contentEquals(getResources().getString(R.string.st))) {
                        intent.putExtra("weight", tv_weightValue1.getText().toString()+ "," + tv_weightValue2.getText().toString());
                        intent.putExtra("weightunit", getString(R.string.st_lbs));
                    }

                    intent.putExtra("activitylevel",acitivityLevel);
                    intent.putExtra("age", Age);
                    intent.putExtra("gender", Gender);
                    startActivity(intent);
                    finish();
                }else if(key.equals("5"))
                {
                    // Key 5 sends only height and gender; heightUnit is the first height label as
                    // displayed.
                    Intent intent = new Intent(EditMeasurementScreen.this, IdealWeightScreen.class);
                    if (heightUnit.contentEquals(getResources().getString(R.string.cm))) {
                        intent.putExtra("height", Height);
                    }
                    else{

                        intent.putExtra("height", tv_heightValue1.getText().toString() + "," + tv_heightValue2.getText().toString());
                    }
                    // The unit is passed under "heightUnit", with a capital U, unlike the
                    // "heightunit" extra of key 4.
                    intent.putExtra("heightUnit", heightUnit);
                    intent.putExtra("gender", Gender);
                    startActivity(intent);
                    finish();
                }else if(key.equals("6"))
                {
                    WaterIntake();
                }

                // finish() does not end this handler, so these writes still run after the next
                // screen has been started. They snapshot every row, hidden ones included, so
                // onCreate can restore this exact display next time.
                Paper.book().write("editMeasurement_gend",tv_gend.getText().toString());
                Paper.book().write("editMeasurement_age",tv_age.getText().toString());
                Paper.book().write("editMeasurement_weightvalue1",tv_weightValue1.getText().toString());
                Paper.book().write("editMeasurement_weightvalue2",tv_weightValue2.getText().toString());
                Paper.book().write("editMeasurement_weightunit1",tv_unitWeight1.getText().toString());
                Paper.book().write("editMeasurement_weightunit2",tv_unitWeight2.getText().toString());

                Paper.book().write("editMeasurement_heightvalue1",tv_heightValue1.getText().toString());
                Paper.book().write("editMeasurement_heightvalue2",tv_heightValue2.getText().toString());
                Paper.book().write("editMeasurement_heightunit1",tv_heightUnit1.getText().toString());
                Paper.book().write("editMeasurement_heightunit2",tv_heightUnit2.getText().toString());
                Paper.book().write("editMeasurement_waist",tv_waistValue.getText().toString());
                Paper.book().write("editMeasurement_waistunit",tv_unitWaist.getText().toString());

                Paper.book().write("editMeasurement_neck",tv_neckValue.getText().toString());
                Paper.book().write("editMeasurement_neckunit",tv_unitNeck.getText().toString());
                Paper.book().write("editMeasurement_hip",tv_hipValue.getText().toString());
                Paper.book().write("editMeasurement_hipunit",tv_unitHip.getText().toString());
                Paper.book().write("editMeasurement_activitylevel",tv_valueLevel.getText().toString());
                // Shared flag in common, set only after the snapshot has been written.
                common.editmeasuremnt_weight=true;

            }
        });

    }

    /**
     * Shows the gender dialog with male preselected each time it opens. Done copies the chosen
     * label into tv_gend; Cancel, or dismissing by back or outside touch, leaves the row
     * unchanged.
     */
    public void GenderPopup() {

        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.gender_popup,null);
        alertdialogbuilder.setView(view);

         maleImage=view.findViewById(R.id.maleImage);
         femaleImage=view.findViewById(R.id.femaleImage);
        checkbox_boy=view.findViewById(R.id.check_boy);
        checkbox_girl=view.findViewById(R.id.check_girl);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);

        final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a card greys it and shows its check, while resetting the other card's
                // background and hiding its check, so exactly one card is marked.
                femaleImage.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                checkbox_girl.setVisibility(View.VISIBLE);
                maleImage.setBackground(getResources().getDrawable(R.drawable.genderback_rectangle));
                checkbox_boy.setVisibility(View.INVISIBLE);
                gendervalue=getString(R.string.female);
            }
        });
        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleImage.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                checkbox_boy.setVisibility(View.VISIBLE);
                femaleImage.setBackground(getResources().getDrawable(R.drawable.genderback_rectangle));
                checkbox_girl.setVisibility(View.INVISIBLE);
                gendervalue=getString(R.string.male);
            }
        });

        // Runs the male handler so gendervalue is set before Done can be pressed. As a result, the
        // current tv_gend value is not what the dialog shows.
        maleImage.performClick();
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_gend.setText(gendervalue);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Age dialog; Done writes the picker's integer value into tv_age. The picker's range and
     * starting value come from the age_popup layout.
     */
    public void AgePopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.age_popup,null);
        alertdialogbuilder.setView(view);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);
        numberpicker_age=view.findViewById(R.id.numberpicker_age);

        final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf keeps the age as plain digits, which later reaches the next
                // screen as text in the age extra.
                tv_age.setText(String.valueOf(numberpicker_age.getValue()));
                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Weight dialog with three picker groups, one per unit. The spinner shows one group at a time
     * and records the choice in unitweight, which Done reads.
     */
    public void WeightPopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.weight_popup,null);
        alertdialogbuilder.setView(view);

        numberpicker_weightKg=view.findViewById(R.id.numberpicker_weightKg);
        numerpicker_weightG=view.findViewById(R.id.numberpicker_weightG);
        numberpicker_weightLb=view.findViewById(R.id.weight_lb);

        numberpicker_weightSt=view.findViewById(R.id.weight_lbst1);
        numberpicker_weightLb2=view.findViewById(R.id.weight_lbst2);

        final RelativeLayout relative_spinnerWeightKg=view.findViewById(R.id.relative_spinnerWeightKg);
        final RelativeLayout relative_spinnerWeightLb=view.findViewById(R.id.relative_spinnerLb);
        final LinearLayout relative_spinnerWeightLbSt=view.findViewById(R.id.relative_spinnerLbSt);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);
        spinnerW=view.findViewById(R.id.spinnerW);

        final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        spinnerW.setItems(getResources().getString(R.string.kg), getResources().getString(R.string.lbs), getResources().getString(R.string.st_lbs));
        // Every opening starts in kg, matching the spinner's first item, so Done pressed without
        // touching the spinner reads the kg pickers.
        unitweight=getString(R.string.kg);
        spinnerW.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                if(item.contentEquals(getResources().getString(R.string.kg)))
                {
                    relative_spinnerWeightKg.setVisibility(View.VISIBLE);
                    relative_spinnerWeightLb.setVisibility(View.GONE);
                    relative_spinnerWeightLbSt.setVisibility(View.GONE);
                    unitweight=getString(R.string.kg);
                }
                else if(item.contentEquals(getResources().getString(R.string.lbs)))
                {
                    relative_spinnerWeightKg.setVisibility(View.GONE);
                    relative_spinnerWeightLb.setVisibility(View.VISIBLE);
                    relative_spinnerWeightLbSt.setVisibility(View.GONE);
                    unitweight=getString(R.string.lbs);
                }
                else if(item.contentEquals(getResources().getString(R.string.st_lbs)))
                {
                    relative_spinnerWeightKg.setVisibility(View.GONE);
                    relative_spinnerWeightLb.setVisibility(View.GONE);
                    relative_spinnerWeightLbSt.setVisibility(View.VISIBLE);
                    unitweight=getString(R.string.st_lbs);
                }
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For kg, the whole-kilogram picker and the second picker are joined with a dot,
                // e.g. 70 and 5 give "70.5". For lbs, one integer is shown. For stones and pounds,
                // the two rows are labelled st and lbs, so unit1 then reads st, not st_lbs, which
                // is the label getweight and WaterIntake test for.
                if(unitweight.contentEquals(getResources().getString(R.string.kg)))
                {
                    tv_weightValue1.setText(numberpicker_weightKg.getValue()+"."+numerpicker_weightG.getValue());
                    tv_unitWeight1.setText(R.string.kg);

                    tv_weightValue2.setVisibility(View.GONE);
                    tv_unitWeight2.setVisibility(View.GONE);

                }
                else if(unitweight.contentEquals(getResources().getString(R.string.lbs)))
                {
                    tv_weightValue1.setText(String.valueOf(numberpicker_weightLb.getValue()));
                    tv_unitWeight1.setText(R.string.lbs);

                    tv_weightValue2.setVisibility(View.GONE);
                    tv_unitWeight2.setVisibility(View.GONE);

                }
                else if(unitweight.contentEquals(getResources().getString(R.string.st_lbs)))
                {
                    tv_weightValue2.setVisibility(View.VISIBLE);
                    tv_unitWeight2.setVisibility(View.VISIBLE);

                    tv_weightValue1.setText(String.valueOf(numberpicker_weightSt.getValue()));
                    tv_unitWeight1.setText(R.string.st);
                    tv_weightValue2.setText(String.valueOf(numberpicker_weightLb2.getValue()));
                    tv_unitWeight2.setText(R.string.lbs);
                }

                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Height dialog that switches between a cm picker and a feet-and-inches pair by radio; no
     * radio is preselected in code.
     */
    public void HeightPopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.height_popup,null);
        alertdialogbuilder.setView(view);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);

         radio_heightCM=view.findViewById(R.id.radio_heightCM);
         radio_heightINC=view.findViewById(R.id.radio_heightINC);
         relative_spinnerHeightCM=view.findViewById(R.id.relative_spinnerHeightCM);
         relative_spinnerHeightFtIn=view.findViewById(R.id.relative_spinnerHeightFtIn);

        numberpicker_heightCm=view.findViewById(R.id.numberpicker_heightCm);
        numberpicker_heightFt=view.findViewById(R.id.numberpicker_heightFt);
        numberpicker_heightIn=view.findViewById(R.id.numberpicker_heightIn);

        final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        radio_heightCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 relative_spinnerHeightCM.setVisibility(View.VISIBLE);
                 relative_spinnerHeightFtIn.setVisibility(View.GONE);
            }
        });
        radio_heightINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerHeightCM.setVisibility(View.GONE);
                relative_spinnerHeightFtIn.setVisibility(View.VISIBLE);
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the cm radio is tested, so any other state, including neither radio
                // checked, takes the feet-and-inches path.
                if (radio_heightCM.isChecked()) {

                    valueHeightcm = String.valueOf(numberpicker_heightCm.getValue());
                    tv_heightValue1.setText(valueHeightcm);
                    tv_heightUnit1.setText(R.string.cm);

                    tv_heightValue2.setVisibility(View.GONE);
                    tv_heightUnit2.setVisibility(View.GONE);


                } else {
                    // The inches row is made visible before its text is set, since a previous cm
                    // choice had hidden it.
                    tv_heightValue2.setVisibility(View.VISIBLE);
                    tv_heightUnit2.setVisibility(View.VISIBLE);

                   valueHeightft = String.valueOf(numberpicker_heightFt.getValue());
                    valueHeightin = String.valueOf(numberpicker_heightIn.getValue());

                    tv_heightValue1.setText(valueHeightft);
                    tv_heightUnit1.setText(R.string.ft);
                    tv_heightValue2.setText(valueHeightin);
                    tv_heightUnit2.setText(R.string.in);
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Waist dialog; cm is preselected on every opening, so Done without a choice records the cm
     * picker.
     */
    public void WaistPopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.waist_popup,null);
        alertdialogbuilder.setView(view);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);

        relative_spinnerWaistINCH=view.findViewById(R.id.relative_spinnerWaistINCH);
        relative_spinnerWaistCM=view.findViewById(R.id.relative_spinnerWaistCM);

        radio_waistCM=view.findViewById(R.id.radio_waistCM);
        radio_waistINC=view.findViewById(R.id.radio_waistINC);

        numberpicker_waistCm=view.findViewById(R.id.numberpicker_waistCm);
        numberpicker_waistIn1=view.findViewById(R.id.numberpicker_waistIn1);
        numberpicker_waistIn2=view.findViewById(R.id.numberpicker_waistIn2);

         final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        radio_waistCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 relative_spinnerWaistCM.setVisibility(View.VISIBLE);
                 relative_spinnerWaistINCH.setVisibility(View.GONE);
            }
        });
        // setChecked does not trigger the click listener above, so the visibility of the picker
        // groups comes from the layout until a radio is tapped.
        radio_waistCM.setChecked(true);
        radio_waistINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 relative_spinnerWaistCM.setVisibility(View.GONE);
                 relative_spinnerWaistINCH.setVisibility(View.VISIBLE);
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radio_waistCM.isChecked()) {

                    valueWaistcm = String.valueOf(numberpicker_waistCm.getValue());
                    tv_waistValue.setText(valueWaistcm);
                    tv_unitWaist.setText(R.string.cm);
                } else {
                    // Inches are the whole-inch picker and a second picker joined with a dot, e.g.
                    // 32 and 5 give "32.5". getwaist later parses this as a double and converts it
                    // to 82.55 cm.
                    valueWaistin = numberpicker_waistIn1.getValue()+"."+numberpicker_waistIn2.getValue();
                    tv_waistValue.setText(valueWaistin);
                    tv_unitWaist.setText(R.string.in);

                }
                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Neck dialog built like the waist one: cm is preselected, and inches are two pickers joined
     * with a dot.
     */
    public void NeckPopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.neck_popup,null);
        alertdialogbuilder.setView(view);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);

        relative_spinnerneckCM=view.findViewById(R.id.relative_spinnerneckCM);
        relative_spinnerNeckINCH=view.findViewById(R.id.relative_spinnerNeckINCH);

         radio_neckCM=view.findViewById(R.id.radio_neckCM);
         radio_neckINC=view.findViewById(R.id.radio_neckINC);

        numberpicker_neckIn2=view.findViewById(R.id.numberpicker_neckIn2);
        numberpicker_neckIn1=view.findViewById(R.id.numberpicker_neckIn1);
        numberpicker_neckCm=view.findViewById(R.id.numberpicker_neckCm);

         final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        radio_neckCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerNeckINCH.setVisibility(View.GONE);
                relative_spinnerneckCM.setVisibility(View.VISIBLE);
            }
        });
        // Checking cm here without firing its listener leaves the picker panels as the layout
        // shows them until a radio is tapped.
        radio_neckCM.setChecked(true);
        radio_neckINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerNeckINCH.setVisibility(View.VISIBLE);
                relative_spinnerneckCM.setVisibility(View.GONE);
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radio_neckCM.isChecked()) {

                    valueNeckcm = String.valueOf(numberpicker_neckCm.getValue());
                    tv_neckValue.setText(valueNeckcm);
                    tv_unitNeck.setText(R.string.cm);
                } else {
                    // e.g. 15 and 5 give "15.5", which getneck turns into about 39.37 cm.
                    valueNeckin = numberpicker_neckIn1.getValue()+"."+numberpicker_neckIn2.getValue();
                    tv_neckValue.setText(valueNeckin);
                    tv_unitNeck.setText(R.string.in);
                }

                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Hip dialog built like the waist and neck ones. Its value is read only by the key 2
     * calculation, and only for the non-male formula.
     */
    public void HipPopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.hip_popup,null);
        alertdialogbuilder.setView(view);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);

         radio_hipCM=view.findViewById(R.id.radio_hipCM);
         radio_hipINC=view.findViewById(R.id.radio_hipINC);
         relative_spinnerhipCM=view.findViewById(R.id.relative_spinnerhipCM);
         relative_spinnerHipINCH=view.findViewById(R.id.relative_spinnerHipINCH);

        numberpicker_hipCm=view.findViewById(R.id.numberpicker_hipCm);
        numberpicker_hipIn2=view.findViewById(R.id.numberpicker_hipIn2);
        numberpicker_hipIn1=view.findViewById(R.id.numberpicker_hipIn1);

         final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        radio_hipCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerHipINCH.setVisibility(View.GONE);
                relative_spinnerhipCM.setVisibility(View.VISIBLE);
            }
        });
        radio_hipCM.setChecked(true);
        radio_hipINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerHipINCH.setVisibility(View.VISIBLE);
                relative_spinnerhipCM.setVisibility(View.GONE);
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radio_hipCM.isChecked()) {

                    valueHipcm = String.valueOf(numberpicker_hipCm.getValue());
                    tv_hipValue.setText(valueHipcm);
                    tv_unitHip.setText(R.string.cm);
                } else {
                    // Same dot joining as waist and neck, e.g. 38 and 0 give "38.0".
                    valueHipin = numberpicker_hipIn1.getValue()+"."+numberpicker_hipIn2.getValue();
                    tv_hipValue.setText(valueHipin);
                    tv_unitHip.setText(R.string.in);
                }
                alertDialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Activity dialog with inactive preselected on every opening; Done writes the label of
     * whichever radio is checked.
     */
    public void ActivityPopup() {
        AlertDialog.Builder alertdialogbuilder=new AlertDialog.Builder(EditMeasurementScreen.this);
        View view=getLayoutInflater().inflate(R.layout.activitylevel_popup,null);
        alertdialogbuilder.setView(view);

        RelativeLayout btn_done=view.findViewById(R.id.btn_done);
        TextView btn_cancel=view.findViewById(R.id.btn_cancel);

         radio_inactive=view.findViewById(R.id.radio_inactive);
         radio_moderate=view.findViewById(R.id.radio_moderate);
         radio_veryactive=view.findViewById(R.id.radio_veryactive);

        radio_inactive.setChecked(true);

        final AlertDialog alertDialog=alertdialogbuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no radio were checked, the row would keep its previous text; the preselection
                // above makes the first branch the default.
                if (radio_inactive.isChecked()) {
                    tv_valueLevel.setText(R.string.small_inactive);
                } else if (radio_moderate.isChecked()) {
                    tv_valueLevel.setText(R.string.small_moderate);
                } else if (radio_veryactive.isChecked()) {
                    tv_valueLevel.setText(R.string.small_veryactive);
                }
                alertDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sets weightUnit from the first unit label, and Weight as text. kg and lbs values are copied
     * as shown, and st is turned into total pounds. Any other label leaves Weight as it was before
     * this call.
     */
    public void getweight() {

        weightUnit=tv_unitWeight1.getText().toString();

        // Example for stones: 10 st and 5 lbs give 10*14+5 = 145, which getbmi later treats as
        // pounds because the unit is not kg.
        if (weightUnit.contentEquals(getResources().getString(R.string.kg)) || weightUnit.contentEquals(getResources().getString(R.string.lbs))) {
            Weight = tv_weightValue1.getText().toString();

        }else if(weightUnit.contentEquals(getResources().getString(R.string.st))){
            // stones and pounds to total pounds
            Weight = String.valueOf(Integer.parseInt(tv_weightValue1.getText().toString())*14
                    +Integer.parseInt(tv_weightValue2.getText().toString()));
        }
    }
    /**
     * Sets heightUnit and Height. Every label other than ft, cm included, copies the first row
     * unchanged, so Height is either centimetres or total inches.
     */
    public void getheight() {
       heightUnit=tv_heightUnit1.getText().toString();

        // Example: 5 ft 9 in gives 5*12+9 = 69. Both rows must hold integers, or Integer.parseInt
        // throws NumberFormatException.
        if (heightUnit.contentEquals(getResources().getString(R.string.ft))) {
            // feet and inches to total inches
            Height=String.valueOf(Integer.parseInt(tv_heightValue1.getText().toString())*12
                    +Integer.parseInt(tv_heightValue2.getText().toString()));
        }else {
            Height = tv_heightValue1.getText().toString();
        }
    }

    /**
     * Neck always ends up in centimetres. The cm label copies the text; any other label parses it
     * as a double and multiplies by 2.54 cm per inch, e.g. "15.5" gives about 39.37.
     */
    public void getneck() {
        neckUnit=tv_unitNeck.getText().toString();

        if (neckUnit.contentEquals(getResources().getString(R.string.cm))) {
            Neck = tv_neckValue.getText().toString();
        }else {
            Neck = String.valueOf(Double.parseDouble(tv_neckValue.getText().toString()) * 2.54);
        }
    }
    /**
     * Waist uses the same rule as neck, e.g. "32.5" inches becomes 82.55. check_bfp and check_whtr
     * therefore always receive centimetres.
     */
    public void getwaist() {
        waistUnit=tv_unitWaist.getText().toString();
        if (waistUnit.contentEquals(getResources().getString(R.string.cm))) {
            Waist = tv_waistValue.getText().toString();
        }else {
            Waist = String.valueOf(Double.parseDouble(tv_waistValue.getText().toString()) * 2.54);
        }
    }
    /**
     * Hip uses the same rule, e.g. "38.0" inches becomes about 96.52 cm.
     */
    public void gethip() {
        hipUnit=tv_unitHip.getText().toString();
        if (hipUnit.contentEquals(getResources().getString(R.string.cm))) {
            Hip = tv_hipValue.getText().toString();
        } else {
            Hip = String.valueOf(Double.parseDouble(tv_hipValue.getText().toString()) * 2.54);
        }
    }

    /**
     * The parameters shadow the Weight and Height fields, so converting them here leaves those
     * string fields unchanged. Units are taken from the weightUnit and heightUnit fields, so
     * getweight and getheight must have run first.
     */
    public double getbmi(double Weight, double Height) {
        // Any unit other than kg is treated as pounds, including the total pounds built from
        // stones, and converted with 0.453592 kg per pound.
        if (!weightUnit.contentEquals(getResources().getString(R.string.kg))) {
            Weight = Weight * 0.453592;
        }
        // cm is divided by 100; any other unit is total inches times 0.0254, giving metres either
        // way.
        if (heightUnit.contentEquals(getResources().getString(R.string.cm))) {
            Height = Height / 100;
        }else {
            Height = Height* 0.0254;
        }
        // Example: 154 lbs and 69 in give 69.85 kg over 1.7526 squared (3.0716), which is about
        // 22.74 before rounding. Zero height gives Infinity or NaN.
        double bmi = Weight / (Height * Height);

        // The result goes through HomeScreen.round with 2 as its second argument before being
        // returned.
        bmi = HomeScreen.round(bmi, 2);
        return bmi;

    }

    /**
     * Male formula; height, neck and waist must share one unit, which check_bfp supplies as
     * centimetres. Example: waist 85, neck 38, height 178 give about 16.44.
     */
    public double getBfpMale(double height, double neckValue, double waistValue) {
        double bodyvalue, a, b, c, d;

        // Waist must exceed neck; an equal value makes log10 return negative infinity, and a
        // smaller one makes it return NaN, which then carries through to the result.
        a = (1.0324 - 0.19077 * (Math.log10(waistValue - neckValue)));
        b = 0.15456 * (Math.log10(height));
        c = a + b;
        // The sum of the two log terms is divided into 495, and 450 is subtracted to give the
        // figure.
        d = 495 / c;
        d = d - 450;

        // Rounds to two decimals by scaling by 100, applying Math.round and dividing back, e.g.
        // 1643.6 becomes 1644 and then 16.44.
        bodyvalue = d * 100;
        bodyvalue = Math.round(bodyvalue);
        bodyvalue = bodyvalue / 100;

        return bodyvalue;
    }

    /**
     * Female formula with the same structure, using waist plus hip minus neck and its own
     * coefficients. Example: waist 75, hip 95, neck 33, height 165 give about 26.92.
     */
    public double getBfpFemale(double height, double neckValue, double waistValue, double hipValue) {
        double bodyvalue, a, b, c, d;

        // waist + hip must exceed neck for log10 to stay finite.
        a = (1.29579 - 0.35004 * (Math.log10(waistValue + hipValue - neckValue)));
        b = 0.22100 * (Math.log10(height));
        c = a + b;
        d = 495 / c;
        d = d - 450;

        bodyvalue = d * 100;
        bodyvalue = Math.round(bodyvalue);
        bodyvalue = bodyvalue / 100;

        return bodyvalue;
    }

    /**
     * Waist, Neck and Hip arrive already in centimetres from the get* methods. Height is
     * centimetres or total inches, so all four values are parsed here, and Hip is parsed even when
     * the male formula runs.
     */
    public void check_bfp() {
        double waistValue = Double.parseDouble(Waist);
        double neckValue = Double.parseDouble(Neck);
        double hipValue = Double.parseDouble(Hip);
        double heightValue = Double.parseDouble(Height);

        // Total inches from getheight become centimetres, e.g. 69 in becomes 175.26, so every
        // input to the formula shares one unit.
        if (heightUnit.contentEquals(getResources().getString(R.string.ft))) {
            heightValue = heightValue * 2.54;
        }
            Intent intent = new Intent(EditMeasurementScreen.this, BfpScreen.class);
            // Only text equal to the male resource selects the male formula; any other gender
            // label uses the female one.
            if (Gender.contentEquals(getResources().getString(R.string.male))) {
                intent.putExtra("bfpResult", "" + getBfpMale(heightValue, neckValue, waistValue));
                intent.putExtra("Gendervalue",getResources().getString(R.string.male));

            } else {
                intent.putExtra("bfpResult", "" + getBfpFemale(heightValue, neckValue, waistValue, hipValue));
                intent.putExtra("Gendervalue",getResources().getString(R.string.female));

            }
            startActivity(intent);
            finish();
    }

    /**
     * Divides waist by height, both in centimetres, and rounds to two decimals. The gender label
     * is passed along unchanged for the result screen.
     */
    public void check_whtr() {
        double waistValue = Double.parseDouble(Waist);
        double heightValue = Double.parseDouble(Height);

        double whtrValue = 0.0;
        // Example: 5 ft 6 in is 66 in, or 167.64 cm; with an 85 cm waist, 85/167.64 = 0.507, which
        // becomes 51 and then 0.51.
        if (heightUnit.contentEquals(getResources().getString(R.string.ft))) {
            heightValue = heightValue * 2.54;
        }

            whtrValue = waistValue / heightValue;
            whtrValue = Math.round(whtrValue * 100);
            whtrValue = whtrValue / 100;


            Intent intent = new Intent(EditMeasurementScreen.this, WhtrScreen.class);
            intent.putExtra("whtrResult", "" + whtrValue);
            intent.putExtra("genderwhtr",tv_gend.getText().toString());
            startActivity(intent);
            finish();

    }


    public void check_bmi() {
            // Parses the text left by getweight and getheight; a non-numeric row throws
            // NumberFormatException before any screen starts.
            double weightValue = Double.parseDouble(Weight);
            double heightValue = Double.parseDouble(Height);

            // getbmi returns a double that is narrowed to float here. The float is then passed to
            // HomeScreen.round with 2 again before being sent as text.
            float bmiResult = (float) getbmi(weightValue, heightValue);

            bmiResult = HomeScreen.round(bmiResult, 2);

            Intent intent = new Intent(EditMeasurementScreen.this, BmiScreen.class);
            intent.putExtra("bmiResult", "" + bmiResult);
            startActivity(intent);
            finish();

    }

    // Daily water: two thirds of the weight in pounds, in ounces
    public void WaterIntake() {

        // weightUnit, set earlier by getweight, decides how the weight rows are read. Pounds are
        // then turned into ounces by two thirds, into whole litres at 33.814 ounces per litre, and
        // into four glasses per litre.
        Intent intent=new Intent(EditMeasurementScreen.this,WaterIntakeScreen.class);
        if(weightUnit.contentEquals(getResources().getString(R.string.kg)))
        {
            double value=Double.parseDouble(tv_weightValue1.getText().toString());

            // 2.205 pounds per kilogram. Example: 70 kg gives 154.35 lb, 102.9 rounds to 103 oz,
            // 3.046 rounds to 3.0 L, and that gives 12 glasses, sent as "103.0", "3.0" and "12".
            double kgTopound=value * 2.205;
            double toOunce=0.6666666666666666;
            double ounces=Math.round(kgTopound*toOunce);
            // Litres are rounded to a whole number before glasses are derived, so 2.4 L counts as
            // 2 and gives 8 glasses.
            double toLiter = Math.round(ounces / 33.814);
            double glasses = 4.0 * toLiter;
            glasses = Math.round(glasses);

            intent.putExtra("waterOunces",""+ounces);
            intent.putExtra("waterLiter",""+toLiter);
            intent.putExtra("waterGlasses",""+(int)glasses);

        }else if(weightUnit.contentEquals(getResources().getString(R.string.lbs)))
        {
            // The pound value is used as shown, e.g. 150 lb gives 100 oz, 2.96 rounds to 3.0 L,
            // and that gives 12 glasses.
            double value=Double.parseDouble(tv_weightValue1.getText().toString());
            double toOunce=0.6666666666666666;

            double ounces=Math.round(value*toOunce);
            double toLiter = Math.round(ounces / 33.814);
            double glasses = 4.0 * toLiter;
            glasses = Math.round(glasses);

            intent.putExtra("waterOunces",""+ounces);
            intent.putExtra("waterLiter",""+toLiter);
            intent.putExtra("waterGlasses",""+(int)glasses);

        }else if(weightUnit.contentEquals(getResources().getString(R.string.st)))
        {
            // The stones rows are rebuilt into pounds here instead of reusing Weight, e.g. 11 st 2
            // lb = 156 lb, giving 104 oz, 3.0 L and 12 glasses.
            int value=Integer.parseInt(tv_weightValue1.getText().toString()) * 14 + Integer.parseInt(tv_weightValue2.getText().toString());
            double toOunce=0.6666666666666666;

            double ounces=Math.round(value*toOunce);
            double toLiter = Math.round(ounces / 33.814);
            double glasses = 4.0 * toLiter;
            glasses = Math.round(glasses);

            intent.putExtra("waterOunces",""+ounces);
            intent.putExtra("waterLiter",""+toLiter);
            intent.putExtra("waterGlasses",""+(int)glasses);

        }

        // Reached for every unit. When weightUnit matches none of the three labels, the screen
        // starts with no water extras.
        startActivity(intent);
        finish();
    }

    /**
     * Same destinations as back_btn, each started fresh with no extras before this screen closes.
     * Only an unrecognised key falls through to the default back behaviour.
     */
    @Override
    public void onBackPressed() {

        if(key.equals("1"))
        {
            Intent intent=new Intent(EditMeasurementScreen.this,BmiScreen.class);
            startActivity(intent);
            finish();
        }
        else if(key.equals("2"))
        {
            Intent intent=new Intent(EditMeasurementScreen.this,BfpScreen.class);
            startActivity(intent);
            finish();
        }
        else if(key.equals("3"))
        {
            Intent intent=new Intent(EditMeasurementScreen.this,WhtrScreen.class);
            startActivity(intent);
            finish();
        }
        else if(key.equals("4"))
        {
            Intent intent=new Intent(EditMeasurementScreen.this,BmrScreen.class);
            startActivity(intent);
            finish();
        }
        else if(key.equals("5"))
        {
            Intent intent=new Intent(EditMeasurementScreen.this,IdealWeightScreen.class);
            startActivity(intent);
            finish();
        }
        else if(key.equals("6"))
        {
            Intent intent=new Intent(EditMeasurementScreen.this,WaterIntakeScreen.class);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
