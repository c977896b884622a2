/*
 * Collects a new user's profile over six in-app steps: gender and age, weight, height, neck and
 * waist, hip, and activity level. Each step is its own layout, and the handlers keep one of them
 * visible at a time. Each Next handler reads the pickers or radios for the unit chosen on that
 * step, writes the value (and its unit where there is one) as strings into the default Paper book,
 * then reveals the next step; the last step opens HomeScreen and finishes. The weight label text
 * and the unit radios are the shared state that decides which branch saves. Back buttons and the
 * system back key walk the steps in reverse, leaving stored values in place.
 */
package com.garrorex.bminewdesignapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.shawnlin.numberpicker.NumberPicker;

import io.paperdb.Paper;

public class BuildProfile extends AppCompatActivity {

    /**
     * Next buttons for each step; btn_nextActivitylevel is the final Done button that leaves the
     * activity.
     */
    RelativeLayout btn_nextGend,btn_nextWeight,btn_nextHeight,btn_nextNeck,btn_nextHip,btn_nextActivitylevel;
    /**
     * One container per wizard step; the navigation handlers make one VISIBLE and set the rest
     * GONE.
     */
    RelativeLayout layout_gend,layout_weight,layout_height,layout_neckwaist,layout_hip,layout_activitylevel;
    RelativeLayout femaleImage,maleImage;
    /**
     * Back arrows per step, plus the check marks on the gender tiles and the two info icons that
     * open explanation dialogs.
     */
    ImageView btn_backGend,btn_backHeight,btn_backWeight,btn_backNeck,btn_backHip,btn_backActivitylevel,
    checkbox_boy,checkbox_girl,infoGender,infoActivity;
    /**
     * Pickers ending in 1 and 2, and the kg/G pair, split a value into a whole part and a tenths
     * digit that the Next handlers recombine; weightSt and weightLb2 hold stones and pounds.
     */
    NumberPicker numerpicker_weightKg,numerpicker_weightG,numberpicker_weightLb,numberpicker_weightSt,
            numberpicker_weightLb2,numberpicker_heightIn,numberpicker_heightFt,numberpicker_heightCm,
            numberpicker_neckCm,numberpicker_neckIn1,numberpicker_neckIn2,
            numberpicker_waistCm,numberpicker_waistIn1,numberpicker_waistIn2,
            numberpicker_hipCm,numberpicker_hipIn1,numberpicker_hipIn2,number_pickerAge;
    /**
     * spinnerW opens the weight unit popup; text_spinWeight shows the chosen unit, and
     * btn_nextWeight compares that text against string resources to decide how weight is saved.
     */
    RelativeLayout spinner_weightType,spinnerW;
    TextView text_spinWeight;
    /**
     * Containers for each unit's pickers, swapped by the unit popup and radios so only the pickers
     * of the selected unit show.
     */
    RelativeLayout relative_spinnerWeightKg;
    RelativeLayout relative_spinnerWeightLb;
    LinearLayout relative_spinnerWeightLbSt;
    RelativeLayout relative_spinnerHeightCM;
    LinearLayout relative_spinnerHeightFtIn;
    RelativeLayout relative_spinnerneckCM;
    RelativeLayout relative_spinnerNeckINCH;
    RelativeLayout relative_spinnerWaistINCH;
    RelativeLayout relative_spinnerWaistCM;
    RelativeLayout relative_spinnerhipCM;
    RelativeLayout relative_spinnerHipINCH;
    /**
     * Unit radios for height, neck, waist and hip, and the three activity level choices.
     */
    RadioButton radio_heightCM,radio_heightINC,
    radio_neckCM,radio_neckINC,radio_waistCM,radio_waistINC,
    radio_hipCM, radio_hipINC,radio_inactive,radio_moderate,radio_veryactive;
    /**
     * Tappable rows around the three activity radios, so a tap anywhere on a row checks its radio.
     */
    RelativeLayout layout_radio1,layout_radio2,layout_radio3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_build_profile);
        getSupportActionBar().hide();
        // Paper needs a context-bound init before Paper.book() is used here and in every handler
        // below.
        Paper.init(this);
        // Records the flag as the string "false", since every value this screen stores is a
        // string.
        Paper.book().write("firebase","false");
        // Resets both shared flags on the common class each time this screen is created.
        common.signinAgain = false;
        common.update = false;
         btn_nextGend = findViewById(R.id.btn_nextGend);
        btn_nextWeight = findViewById(R.id.btn_nextweight) ;
        btn_nextHeight = findViewById(R.id.btn_nextheight);
        btn_nextNeck = findViewById(R.id.btn_nextneck);
        btn_nextHip = findViewById(R.id.btn_nextHip);
        btn_nextActivitylevel = findViewById(R.id.btn_doneActivity);
        layout_gend = findViewById(R.id.layout_gend);
        layout_weight = findViewById(R.id.layout_weight);
        layout_height = findViewById(R.id.layout_height);
        layout_neckwaist = findViewById(R.id.layout_neckWaist);
        layout_hip= findViewById(R.id.layout_hip);
        layout_activitylevel = findViewById(R.id.layout_activitylevel);
        btn_backGend = findViewById(R.id.btn_backGend);
        btn_backHeight = findViewById(R.id.btn_backHeight);
        btn_backWeight = findViewById(R.id.btn_backWeight);
        btn_backNeck = findViewById(R.id.btn_backNeck);
        btn_backHip = findViewById(R.id.btn_backHip);
        btn_backActivitylevel = findViewById(R.id.btn_backActivity);
        layout_radio1 = findViewById(R.id.layout_radio1);
        layout_radio2 = findViewById(R.id.layout_radio2);
        layout_radio3 = findViewById(R.id.layout_radio3);
        checkbox_boy= findViewById(R.id.check_boy);
        checkbox_girl = findViewById(R.id.check_girl);
        maleImage = findViewById(R.id.maleImage);
        femaleImage = findViewById(R.id.femaleImage);
        infoGender = findViewById(R.id.infoGender);
        infoActivity = findViewById(R.id.infoActivity);
        number_pickerAge = findViewById(R.id.number_pickerAge);
        numerpicker_weightKg = findViewById(R.id.numerpicker_weightKg);
        numerpicker_weightG = findViewById(R.id.numerpicker_weightG);
        numberpicker_weightLb = findViewById(R.id.numberpicker_weightLb);
        numberpicker_weightSt = findViewById(R.id.numberpicker_weightSt);
        numberpicker_weightLb2 = findViewById(R.id.numberpicker_weightLb2);
        numberpicker_heightIn = findViewById(R.id.numberpicker_heightIn);
        numberpicker_heightFt = findViewById(R.id.numberpicker_heightFt);
        numberpicker_heightCm = findViewById(R.id.numberpicker_heightCm);
        numberpicker_neckCm = findViewById(R.id.numberpicker_neckCm);
        numberpicker_neckIn1 = findViewById(R.id.numberpicker_neckIn1);
        numberpicker_neckIn2 = findViewById(R.id.numberpicker_neckIn2);
        numberpicker_waistCm = findViewById(R.id.numberpicker_waistCm);
        numberpicker_waistIn1 = findViewById(R.id.numberpicker_waistIn1);
        numberpicker_waistIn2 = findViewById(R.id.numberpicker_waistIn2);
        numberpicker_hipCm = findViewById(R.id.numberpicker_hipCm);
        numberpicker_hipIn1 = findViewById(R.id.numberpicker_hipIn1);
        numberpicker_hipIn2= findViewById(R.id.numberpicker_hipIn2);
        spinner_weightType = findViewById(R.id.spinner_weighttype);
        spinnerW = findViewById(R.id.spinnerW);
        text_spinWeight = findViewById(R.id.txt_spinweight);
        relative_spinnerWeightKg = findViewById(R.id.relative_spinnerWeightKg);
        relative_spinnerWeightLb = findViewById(R.id.relative_spinnerWeightLb);
        relative_spinnerWeightLbSt = findViewById(R.id.relative_spinnerWeightLbSt);
        relative_spinnerHeightCM = findViewById(R.id.relative_spinnerHeightCM);
        relative_spinnerHeightFtIn = findViewById(R.id.relative_spinnerHeightFtIn);
       relative_spinnerneckCM = findViewById(R.id.relative_spinnerneckCM);
        relative_spinnerNeckINCH = findViewById(R.id.relative_spinnerNeckINCH);
        relative_spinnerWaistINCH = findViewById(R.id.relative_spinnerWaistINCH);
        relative_spinnerWaistCM = findViewById(R.id.relative_spinnerWaistCM);
        relative_spinnerhipCM = findViewById(R.id.relative_spinnerhipCM);
        relative_spinnerHipINCH = findViewById(R.id.relative_spinnerHipINCH);
        radio_heightCM = findViewById(R.id.radio_heightCM);
        radio_heightINC = findViewById(R.id.radio_heightINC);
        radio_neckCM = findViewById(R.id.radio_neckCM);
        radio_neckINC = findViewById(R.id.radio_neckINC);
        radio_waistCM = findViewById(R.id.radio_waistCM);
        radio_waistINC = findViewById(R.id.radio_waistINC);
        radio_hipCM = findViewById(R.id.radio_hipCM);
        radio_hipINC = findViewById(R.id.radio_hipINC);
        radio_inactive = findViewById(R.id.radio_inactive);
        radio_moderate = findViewById(R.id.radio_moderate);
        radio_veryactive = findViewById(R.id.radio_veryactive);
        // Inactive is the default activity level, so the Done handler finds a checked radio even
        // if the user never taps a row.
        radio_inactive.setChecked(true);
        // Each row listener only checks its own radio; it does not change which step is shown.
        layout_radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_inactive.setChecked(true);
            }
        });
        layout_radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_moderate.setChecked(true);
            }
        });
        layout_radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_veryactive.setChecked(true);
            }
        });
        // Each unit radio's click listener swaps the cm and inch containers for its measurement.
        // setChecked does not run an OnClickListener, so the defaults set below select cm without
        // touching visibility, and the starting container comes from the layout.
        radio_heightCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerHeightCM.setVisibility(View.VISIBLE);
                relative_spinnerHeightFtIn.setVisibility(View.GONE);
            }
        });
        // cm is preselected for height so btn_nextHeight takes the cm branch unless the user
        // switches.
        radio_heightCM.setChecked(true);
        radio_heightINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerHeightCM.setVisibility(View.GONE);
                relative_spinnerHeightFtIn.setVisibility(View.VISIBLE);
            }
        });
        // Neck and waist sit on one step but have separate radios, so each can use its own unit.
        radio_neckCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerNeckINCH.setVisibility(View.GONE);
                relative_spinnerneckCM.setVisibility(View.VISIBLE);
            }
        });
        radio_neckCM.setChecked(true);
        radio_neckINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerNeckINCH.setVisibility(View.VISIBLE);
                relative_spinnerneckCM.setVisibility(View.GONE);
            }
        });
        radio_waistCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerWaistCM.setVisibility(View.VISIBLE);
                relative_spinnerWaistINCH.setVisibility(View.GONE);
            }
        });
        radio_waistCM.setChecked(true);
        radio_waistINC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_spinnerWaistCM.setVisibility(View.GONE);
                relative_spinnerWaistINCH.setVisibility(View.VISIBLE);
            }
        });
        // Hip radios follow the same swap pattern as height, neck and waist.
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
        // Builds a fresh popup on every tap, anchored to spinnerW, from the weightmenu resource.
        spinnerW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(BuildProfile.this, spinnerW);
                popup.inflate(R.menu.weightmenu);
                // The helper shows the popup's menu with icons forced visible; the listener
                // attached to popup below handles the chosen item.
                MenuPopupHelper menuHelper = new MenuPopupHelper(BuildProfile.this,(MenuBuilder)popup.getMenu(),spinnerW);
                menuHelper.setForceShowIcon(true);
                menuHelper.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Each item writes a unit label and shows only that unit's pickers. The
                        // label text is what btn_nextWeight compares later, so label and visible
                        // pickers must stay in step.
                        if(menuItem.getItemId() == R.id.item_kg)
                        {
                            text_spinWeight.setText(R.string.kg);
                            relative_spinnerWeightKg.setVisibility(View.VISIBLE);
                            relative_spinnerWeightLb.setVisibility(View.GONE);
                            relative_spinnerWeightLbSt.setVisibility(View.GONE);
                        }
                        if(menuItem.getItemId() == R.id.item_lb)
                        {
                            text_spinWeight.setText(R.string.lbs);
                            relative_spinnerWeightLb.setVisibility(View.VISIBLE);
                            relative_spinnerWeightKg.setVisibility(View.GONE);
                            relative_spinnerWeightLbSt.setVisibility(View.GONE);
                        }
                        if(menuItem.getItemId() == R.id.item_lbst)
                        {
                            text_spinWeight.setText(R.string.st_lbs);
                            relative_spinnerWeightKg.setVisibility(View.GONE);
                            relative_spinnerWeightLb.setVisibility(View.GONE);
                            relative_spinnerWeightLbSt.setVisibility(View.VISIBLE);
                        }
                        // Returning true marks the click as handled for every item, including any
                        // that matched none of the three ids.
                        return true;
                    }
                });

            }
        });
        // Leaving the gender step saves only age; gender was already written when a tile was
        // tapped.
        btn_nextGend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                int age = number_pickerAge.getValue();
                // Age is stored as its decimal string, e.g. a picker value of 25 becomes "25".
                Paper.book().write("AGE",""+age);
                // Every step change sets all six containers explicitly, so exactly one step shows
                // whatever the previous state was.
                layout_weight.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        btn_nextWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saving branch depends on the label text, not on which picker container is
                // visible. If the label matches none of the three unit strings, no WEIGHT is
                // written but the step still advances.
                if (text_spinWeight.getText().toString().contentEquals(getResources().getString(R.string.kg)))
                {
                    String weightString;
                    float weight1;
                    float weight2;
                    weight1 = numerpicker_weightKg.getValue();
                    // The grams picker holds tenths of a kilogram, so picker values 70 and 5 give
                    // 70 + 0.5 = 70.5.
                    weight2 = (float)(numerpicker_weightG.getValue())/10;
                    weight1= weight1+weight2;
                    // Float concatenation always keeps a decimal part, so 70 kg with a tenths
                    // value of 0 is stored as "70.0", unlike the whole-number strings for lbs.
                    weightString = weight1+"";
                    Paper.book().write("WEIGHT",weightString);
                    Paper.book().write("WEIGHT_TYPE",getResources().getString(R.string.kg));
                }
                else if(text_spinWeight.getText().toString().contentEquals(getResources().getString(R.string.lbs)))
                {
                    // Pounds-only weight is the integer picker value as a string, e.g. "154".
                    Paper.book().write("WEIGHT",numberpicker_weightLb.getValue()+"");
                    Paper.book().write("WEIGHT_TYPE",getResources().getString(R.string.lbs));
                }
                else if(text_spinWeight.getText().toString().contentEquals(getResources().getString(R.string.st_lbs)))
                {
                    // stored as "stones,pounds"
                    int stones = numberpicker_weightSt.getValue();
                    int pounds = numberpicker_weightLb2.getValue();
                    // For example, 11 stones and 4 pounds gives "11,4"; whoever reads WEIGHT must
                    // split on the comma when WEIGHT_TYPE is the st_lbs string.
                    String weight = stones+","+pounds;
                    Paper.book().write("WEIGHT",weight);
                    Paper.book().write("WEIGHT_TYPE",getResources().getString(R.string.st_lbs));
                }
                layout_height.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_weight.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        btn_nextHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cm is checked at start, like the neck, waist and hip units, so one of the two
                // radios is always checked here.
                if(radio_heightCM.isChecked())
                {
                    // cm height is a whole number string such as "175", paired with the cm unit
                    // string.
                    Paper.book().write("HEIGHT",numberpicker_heightCm.getValue()+"");
                    Paper.book().write("HEIGHT_TYPE",getString(R.string.cm));
                }
                else if(radio_heightINC.isChecked())
                {
                    // stored as "feet,inches"
                    int feet,inch;
                    String height;
                    feet = numberpicker_heightFt.getValue();
                    inch = numberpicker_heightIn.getValue();
                    // For example, 5 ft and 9 in gives "5,9", tagged with the ft unit string so a
                    // reader knows to split it.
                    height = feet+","+inch;
                    Paper.book().write("HEIGHT",height);
                    Paper.book().write("HEIGHT_TYPE",getString(R.string.ft));
                }
                layout_neckwaist.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_weight.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        btn_nextNeck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Neck and waist are saved independently of each other, each by its own radio pair,
               // before the hip step is shown.
               if(radio_neckCM.isChecked())
               {
                   int neck;
                   // In cm the value is whole centimetres only; no tenths picker is read for this
                   // unit.
                   neck = numberpicker_neckCm.getValue();
                   Paper.book().write("NECK",neck+"");
                   Paper.book().write("NECK_TYPE",getString(R.string.cm));
               }
               else if (radio_neckINC.isChecked())
               {
                   float neck,neck1,neck2;
                   neck1 = numberpicker_neckIn1.getValue();
                   // The second inch picker is tenths, so 14 and 5 give 14.5, stored as "14.5"; a
                   // tenths value of 0 still yields "14.0".
                   neck2 = (float)(numberpicker_neckIn2.getValue())/10;
                   neck = neck1+neck2;
                   Paper.book().write("NECK",neck+"");
                   Paper.book().write("NECK_TYPE",getString(R.string.in));
               }
               if(radio_waistCM.isChecked())
               {
                   int waist;
                   // cm waist is stored as a whole number string, e.g. "82".
                   waist = numberpicker_waistCm.getValue();
                   Paper.book().write("WAIST",waist+"");
                   Paper.book().write("WAIST_TYPE",getString(R.string.cm));
               }
                else if (radio_waistINC.isChecked())
                {
                    float waist,waist1,waist2;
                    waist1 = numberpicker_waistIn1.getValue();
                    // Same whole-plus-tenths rule as neck, e.g. 32 and 3 give 32.3 inches.
                    waist2 = (float)(numberpicker_waistIn2.getValue())/10;
                    waist = waist1+waist2;
                    Paper.book().write("WAIST",waist+"");
                    Paper.book().write("WAIST_TYPE",getString(R.string.in));
                }
                layout_hip.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_weight.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        btn_nextHip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hip uses the same cm-integer or inch-with-tenths encoding as neck and waist.
                if(radio_hipCM.isChecked())
                {
                    int hip;
                    hip = numberpicker_hipCm.getValue();
                    Paper.book().write("HIP",hip+"");
                    Paper.book().write("HIP_TYPE",getString(R.string.cm));
                }
                else if(radio_hipINC.isChecked())
                {
                   float hip,hip1,hip2;
                   hip1 = numberpicker_hipIn1.getValue();
                   // For example, hip pickers 38 and 0 give 38.0, stored as "38.0" with the in
                   // unit string.
                   hip2 = (float)(numberpicker_hipIn2.getValue())/10;
                    hip = hip1+hip2;
                    Paper.book().write("HIP",hip+"");
                    Paper.book().write("HIP_TYPE",getString(R.string.in));
                }
                layout_activitylevel.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_weight.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);

            }
        });
        // Final step: save the activity level, open HomeScreen, and finish this activity so back
        // does not return to the wizard.
        btn_nextActivitylevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chain takes the first checked radio in the order inactive, moderate, very
                // active; if none is checked, ACTIVITYLEVEL is left as it was.
                if(radio_inactive.isChecked())
                {
                    Paper.book().write("ACTIVITYLEVEL",getString(R.string.small_inactive));
                }
                else if(radio_moderate.isChecked())
                {
                    Paper.book().write("ACTIVITYLEVEL",getString(R.string.small_moderate));
                }
                else if(radio_veryactive.isChecked())
                {
                    Paper.book().write("ACTIVITYLEVEL",getString(R.string.small_veryactive));
                }
                // Navigation happens after the write, so HomeScreen starts with every key this
                // screen has saved so far.
                Intent intent = new Intent(BuildProfile.this,HomeScreen.class);
                startActivity(intent);
                finish();
            }
        });
       // On the first step, back opens WelcomeScreen without calling finish, so this activity
       // stays on the back stack, unlike the system back key handled in onBackPressed.
       btn_backGend.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(BuildProfile.this,WelcomeScreen.class);
               startActivity(intent);
           }
       });
        // Each back arrow shows the previous step and hides the other five, reversing the Next
        // handlers without removing values they stored.
        btn_backWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_gend.setVisibility(View.VISIBLE);
                layout_weight.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        btn_backHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_weight.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
       btn_backNeck.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               layout_height.setVisibility(View.VISIBLE);
               layout_gend.setVisibility(View.GONE);
               layout_weight.setVisibility(View.GONE);
               layout_neckwaist.setVisibility(View.GONE);
               layout_hip.setVisibility(View.GONE);
               layout_activitylevel.setVisibility(View.GONE);
           }
       });
        btn_backHip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_neckwaist.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_weight.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_hip.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        btn_backActivitylevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_hip.setVisibility(View.VISIBLE);
                layout_gend.setVisibility(View.GONE);
                layout_weight.setVisibility(View.GONE);
                layout_height.setVisibility(View.GONE);
                layout_neckwaist.setVisibility(View.GONE);
                layout_activitylevel.setVisibility(View.GONE);
            }
        });
        // Selecting a tile highlights it, shows its check mark, restores the other tile's drawable
        // and hides the other mark, then stores GENDER right away rather than on Next.
        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                femaleImage.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                checkbox_girl.setVisibility(View.VISIBLE);
                maleImage.setBackground(getResources().getDrawable(R.drawable.genderback_rectangle));
                // INVISIBLE rather than GONE keeps the hidden check mark's space, so the tiles do
                // not shift when the selection changes.
                checkbox_boy.setVisibility(View.INVISIBLE);
                Paper.book().write("GENDER","Female");

            }
        });
        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleImage.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                checkbox_boy.setVisibility(View.VISIBLE);
                femaleImage.setBackground(getResources().getDrawable(R.drawable.genderback_rectangle));
                checkbox_girl.setVisibility(View.INVISIBLE);
                Paper.book().write("GENDER","Male");
            }
        });
        // Simulating a tap on the male tile runs its listener once at startup, so the male
        // highlight is shown and GENDER is stored before the user chooses.
        maleImage.performClick();
        infoGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              genderDialogue();
            }
        });
        infoActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityDialogue();
            }
        });
    }
    /**
     * Shows a cancelable dialog that explains gender selection; its done button dismisses it, and
     * tapping outside or pressing back does the same because setCancelable is true.
     */
    public void genderDialogue(){
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(BuildProfile.this);
        // Inflating with a null root means the dialog view gets default layout params, since no
        // parent exists until the dialog attaches it.
        final View dView = getLayoutInflater().inflate(R.layout.genderselection_dialogue,null);
        aBuilder.setView(dView);
        RelativeLayout doneGend = dView.findViewById(R.id.doneGend);
        // create() comes before show() and before the done listener is set, so the listener can
        // capture the final dialog instance to dismiss.
        final AlertDialog alertDialog = aBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        doneGend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Same pattern as genderDialogue, showing the activity level explanation layout with its own
     * done button.
     */
    public void activityDialogue(){
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(BuildProfile.this);
        final View dView = getLayoutInflater().inflate(R.layout.activitylevel_dialogue,null);
        aBuilder.setView(dView);
        RelativeLayout doneActivitylvl = dView.findViewById(R.id.doneActivity);
        final AlertDialog alertDialog = aBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        doneActivitylvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Maps the system back key onto the wizard: from the first step it opens WelcomeScreen and
     * finishes; from any later step it shows the previous step.
     */
    @Override
    public void onBackPressed() {
           // Visibility is checked in step order, so if more than one step were visible, the
           // earliest visible one decides what back does.
           if(layout_gend.getVisibility() == View.VISIBLE)
            {
                Intent intent = new Intent(BuildProfile.this,WelcomeScreen.class);
                startActivity(intent);
                finish();
            }
           else if(layout_weight.getVisibility() == View.VISIBLE){
               // Unlike the back arrows, these branches change only the current and previous
               // containers and rely on the others already being GONE.
               layout_weight.setVisibility(View.GONE);
               layout_gend.setVisibility(View.VISIBLE);
           }
           else if (layout_height.getVisibility() == View.VISIBLE)
           {
               layout_weight.setVisibility(View.VISIBLE);
               layout_height.setVisibility(View.GONE);
           }
           else if (layout_neckwaist.getVisibility() == View.VISIBLE)
           {
               layout_height.setVisibility(View.VISIBLE);
               layout_neckwaist.setVisibility(View.GONE);
           }
           else if (layout_hip.getVisibility() == View.VISIBLE)
           {
               layout_hip.setVisibility(View.GONE);
               layout_neckwaist.setVisibility(View.VISIBLE);
           }
           else if (layout_activitylevel.getVisibility() == View.VISIBLE)
           {
               layout_activitylevel.setVisibility(View.GONE);
               layout_hip.setVisibility(View.VISIBLE);
           }
           else super.onBackPressed();;
    }
}
