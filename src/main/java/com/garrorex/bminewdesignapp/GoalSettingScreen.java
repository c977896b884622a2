/*
 * Shows the user's current weight, target weight and a daily calorie range, lets them switch the
 * display between kilograms and pounds, and ends in a reminder or goal dialog. onCreate reads the
 * weight either from the edit-measurement keys or from the profile keys in the Paper store, turns
 * stones and pounds into pounds, and applies a target weight passed by intent or already stored.
 * In edit mode, getheight must run before check_bmr, because check_bmr hands the displayed weight
 * and NewHeight to getBmr, which leaves its calorie estimate in newcals. State is shared through
 * static fields of common and the Paper keys "targetweight", "temporary_targetweight" and
 * "updateweight".
 */
package com.garrorex.bminewdesignapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.paperdb.Paper;

public class GoalSettingScreen extends AppCompatActivity {

    TextView tv_curentWeight, tv_targetWeight, tv_caloriesFrom, tv_caloriesTo, unit_targetWeight,unit_currentWeight;
    RelativeLayout btn_LetStart,btn_changeTarget;
    RadioButton radio_weightLB,radio_weightKG;
    ImageView back_btn,info_calorieintake;

    /**
     * rawWeight is the weight text as stored; for stones and pounds it is a comma pair such as
     * "11,4", and rawWeightUnit is then the st_lbs string.
     */
    String rawWeight,rawWeightUnit;
    /**
     * CurrentWeight is in kg when rawWeightUnit is kg, otherwise in total pounds; targetweight is
     * reloaded from Paper by each radio listener.
     */
    float targetweight,CurrentWeight;
    String key;
    String NewWeight;
    String NewHeight,NewGender,acitivityLevel;
    String heightUnit,weightUnit;
    /**
     * Written by getBmr and read right after by check_bmr to build the calorie range.
     */
    int newcals;
    /**
     * Scratch value for the conversions in both radio listeners; in the pound listener it holds
     * pounds.
     */
    double currentkg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setting_screen);
        getSupportActionBar().hide();

        // Paper must be initialised before any Paper.book() read below.
        Paper.init(this);

        tv_curentWeight = findViewById(R.id.tv_currentWeight);
        tv_targetWeight = findViewById(R.id.tv_targetWeight);
        tv_caloriesFrom = findViewById(R.id.tv_caloriesFrom);
        tv_caloriesTo = findViewById(R.id.tv_caloriesTo);
        unit_targetWeight = findViewById(R.id.unit_targetWeight);
        unit_currentWeight = findViewById(R.id.unit_currentWeight);
        btn_LetStart = findViewById(R.id.btn_LetStart);
        btn_changeTarget= findViewById(R.id.btn_changeTarget);
        back_btn= findViewById(R.id.back_btn);
        info_calorieintake= findViewById(R.id.info_calorieintake);
        radio_weightLB= findViewById(R.id.radio_weightLB);
        radio_weightKG= findViewById(R.id.radio_weightKG);

        // In edit mode a unit other than kg or lbs means stones and pounds, stored as two values
        // that are joined here with a comma, e.g. "11" and "4" give "11,4".
        if(common.editmeasuremnt_weight){
            rawWeightUnit = Paper.book().read("editMeasurement_weightunit1");
            if (rawWeightUnit.equals(getResources().getString(R.string.kg)) || rawWeightUnit.equals(getResources().getString(R.string.lbs)))
            {
                rawWeight = Paper.book().read("editMeasurement_weightvalue1");
            } else {
                rawWeight = Paper.book().read("editMeasurement_weightvalue1") +","+ Paper.book().read("editMeasurement_weightvalue2");
                rawWeightUnit = getResources().getString(R.string.st_lbs);
            }
        }else
            {
                rawWeight = Paper.book().read("WEIGHT");
                rawWeightUnit = Paper.book().read("WEIGHT_TYPE");
            }


        key = getIntent().getStringExtra("activityNo");

        // Shows the stored target unchanged; the intent target, the edit-mode temporary target or
        // the unit conversion below may overwrite it.
        if (Paper.book().read("targetweight")!= null){

            tv_targetWeight.setText(""+Paper.book().read("targetweight"));
        }


        // current weight values> if lb than st - lb_value otherwise only set

        if (rawWeightUnit.contentEquals(getResources().getString(R.string.st_lbs))){

            // The value must hold a comma, otherwise arrOfStr[1] throws; e.g. "11,4" gives 11*14+4
            // = 158 pounds.
            String[] arrOfStr = rawWeight.split("\\,");

            String value1 = arrOfStr[0]; //st
            String value2 = arrOfStr[1]; // lb

            CurrentWeight = (Integer.parseInt(value1)*14)+Integer.parseInt(value2);
            tv_curentWeight.setText(""+CurrentWeight);


        }else{

            // For kg or lbs the stored text is shown as is and parsed to a float for later
            // conversions.
            CurrentWeight = Float.parseFloat(rawWeight);
            tv_curentWeight.setText(rawWeight);
        }
        // Target weight sent as a string extra by the screen that started this one; if it is
        // absent, the stored target stays.
        String targetweightvalues = getIntent().getStringExtra("targetweightvalues");
        if (targetweightvalues != null) {
            targetweight = Float.parseFloat(targetweightvalues);
            // The current weight is in lbs unless it is in kg (stones and pounds were turned into
            // pounds above), as the unit labels set further down show.
            if (!rawWeightUnit.contentEquals(getResources().getString(R.string.kg))){
                // A target entered in kg is turned into pounds with 2.205, e.g. 70 becomes 154.35.
                if (Paper.book().read("targetweightUnit").equals(getResources().getString(R.string.kg))){
                    targetweight = (float)(targetweight * 2.205);
                    tv_targetWeight.setText(""+targetweight);
                }else{
                    tv_targetWeight.setText("" + targetweight);
                }
                // The radio listeners are only attached further down, so this click just checks
                // the button and runs no conversion.
                radio_weightLB.performClick();  // performclick radio lb
            }else{

                tv_targetWeight.setText("" + targetweight);
                radio_weightKG.performClick();
            }

            // In edit mode the shown target is kept as the temporary target, which the radio
            // listeners then read instead of "targetweight".
            if (common.editmeasuremnt_weight){
               String temporary_targetweight = tv_targetWeight.getText().toString();
               Paper.book().write("temporary_targetweight",temporary_targetweight);

            }

        }

        // Calorie intake
        int lowcals = common.calories - 100;
        // Range is common.calories minus and plus 100, e.g. 2000 gives 1900 to 2100.
        tv_caloriesFrom.setText(""+lowcals);
        int highcals = common.calories + 100;
        tv_caloriesTo.setText(""+highcals);

        // In edit mode the calorie range is recomputed from age, weight and height, replacing the
        // common.calories range set above; a missing or empty temporary target becomes "0.00".
        if (common.editmeasuremnt_weight){

            if ((Paper.book().read("temporary_targetweight") == null)||((Paper.book().read("temporary_targetweight").equals("")))){
                Paper.book().write("temporary_targetweight","0.00");
                tv_targetWeight.setText("0.00");
            }else{
                tv_targetWeight.setText(""+Paper.book().read("temporary_targetweight"));
            }
            getheight(); // get height values from paperDB
            check_bmr(); // calculate BMR
        }


        // UNIT---------------------------


        if (rawWeightUnit.contentEquals(getResources().getString(R.string.kg))){

            // Labels follow the stored unit; stones and pounds show lbs because the current weight
            // was already turned into pounds.
            unit_targetWeight.setText(R.string.kg);
            unit_currentWeight.setText(R.string.kg);
            // Listeners are still not attached here, so this only checks the radio button.
            radio_weightKG.performClick();

        }else {
            unit_targetWeight.setText(R.string.lbs);
            unit_currentWeight.setText(R.string.lbs);
            // edit the layout button active of lbs radio
            radio_weightLB.performClick();

        }


        // convert the saved target weight when the weight unit was changed

        if (Paper.book().read("updateweight","false").equals("true") && !(Paper.book().read("targetweight","").equals("")))
        {
            // Runs only when "updateweight" is "true", a target is stored and common.previousvalue
            // differs from common.latestvalue.
            if (!common.previousvalue.equals(common.latestvalue))
            {
                if ((common.latestvalue.equals(getResources().getString(R.string.lbs)) || common.latestvalue.equals(getResources().getString(R.string.st_lbs))) && common.previousvalue.equals(getResources().getString(R.string.kg)))
                {


                    // Kg to pounds with 2.205, rounded to a whole number; Math.round returns a
                    // long, so 70 gives 154.35, then 154.0, and "154.0" is stored.
                    float targetvl = Float.parseFloat(""+Paper.book().read("targetweight"));
                        double targetvalues =targetvl * 2.205;
                        double rounded_target = Math.round(targetvalues);
                    tv_targetWeight.setText(""+rounded_target);

                    Paper.book().write("targetweight", ""+rounded_target);

                }else if (common.previousvalue.equals(getResources().getString(R.string.st_lbs)) && common.latestvalue.equals(getResources().getString(R.string.lbs))){


                }else if (common.latestvalue.equals(getResources().getString(R.string.st_lbs))){

                    if (common.previousvalue.equals(getResources().getString(R.string.lbs))){
                        // nochange
                    }

                }else if (common.latestvalue.equals(getResources().getString(R.string.kg)) && (common.previousvalue.equals(getResources().getString(R.string.lbs)) || common.previousvalue.equals(getResources().getString(R.string.st_lbs))))
                {
                    // Pounds to kg with 0.453592, e.g. 154 gives 69.85, then 70.0, stored as
                    // "70.0".
                    float targetvl = Float.parseFloat(""+Paper.book().read("targetweight"));
                    double targetvalues =targetvl * 0.453592;
                    double rounded_target = Math.round(targetvalues);

                    tv_targetWeight.setText(""+rounded_target);
                    Paper.book().write("targetweight", ""+rounded_target);


                }
            }
            // The flag is cleared so the stored target is converted only once per unit change.
            Paper.book().write("updateweight","false");

        }

        // Target source, in order: 0 if nothing is stored, then the temporary target in edit mode,
        // otherwise the stored "targetweight".
        radio_weightKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Paper.book().read("targetweight")== null){

                    targetweight = 0;

                }else if (common.editmeasuremnt_weight){

                    // In edit mode onCreate already wrote "0.00" when this key was missing or
                    // empty.
                    if ((Paper.book().read("temporary_targetweight").equals(""))){
                        targetweight = 0;
                    }else {
                        targetweight = Float.parseFloat(""+Paper.book().read("temporary_targetweight") );
                    }
                }else {
                        targetweight = Float.parseFloat(""+Paper.book().read("targetweight") );
                    }

                // A kg profile just shows the original values; otherwise both are turned from
                // pounds into kg only while the labels still read lbs, so a second click converts
                // nothing.
                if (rawWeightUnit.contentEquals(getResources().getString(R.string.kg))) {

                    tv_curentWeight.setText(""+CurrentWeight);
                    tv_targetWeight.setText(""+targetweight);

                }else if (unit_currentWeight.getText().toString().contentEquals(getResources().getString(R.string.lbs))) {

                    currentkg = CurrentWeight;
                    currentkg = currentkg * 0.453592;
                    // Rounds to two decimals, e.g. 158 pounds gives 71.6675 kg, then 71.67.
                    currentkg = Math.round(currentkg*100.0)/100.0;
                    tv_curentWeight.setText(""+currentkg);

                    currentkg = targetweight;
                    currentkg = currentkg * 0.453592;
                    currentkg = Math.round(currentkg*100.0)/100.0;
                    tv_targetWeight.setText(""+currentkg);

                }

                unit_targetWeight.setText(R.string.kg);
                unit_currentWeight.setText(R.string.kg);


            }
        });

        // Mirror of the kg listener, with the same target-source order.
        radio_weightLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Paper.book().read("targetweight")== null){

                    targetweight = 0;

                }else if (common.editmeasuremnt_weight){

                    if ((Paper.book().read("temporary_targetweight").equals(""))){
                        targetweight = 0;
                    }else {
                        targetweight = Float.parseFloat(""+Paper.book().read("temporary_targetweight") );
                    }
                }else {
                    targetweight = Float.parseFloat(""+Paper.book().read("targetweight") );
                }



                // A pound or stones-and-pounds profile shows the original pound values; a kg
                // profile is converted only while the labels read kg.
                if (rawWeightUnit.contentEquals(getResources().getString(R.string.lbs)) || rawWeightUnit.contentEquals(getResources().getString(R.string.st_lbs))) {

                    tv_curentWeight.setText(""+CurrentWeight);
                    tv_targetWeight.setText(""+targetweight);

                }else if (unit_currentWeight.getText().toString().contentEquals(getResources().getString(R.string.kg))) {

                    currentkg = CurrentWeight;
                    currentkg = currentkg * 2.20462;
                    // Two-decimal rounding, e.g. 70 kg gives 154.3234, then 154.32 pounds.
                    currentkg = Math.round(currentkg*100.0)/100.0;
                    tv_curentWeight.setText(""+currentkg);

                    currentkg = targetweight;
                    currentkg = currentkg * 2.20462;
                    currentkg = Math.round(currentkg*100.0)/100.0;
                    tv_targetWeight.setText(""+currentkg);

                }

                unit_targetWeight.setText(R.string.lbs);
                unit_currentWeight.setText(R.string.lbs);

            }
        });

        btn_LetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode shows a goal confirmation dialog; otherwise the user picks a reminder
                // frequency.
                if (common.editmeasuremnt_weight)
                {
                    GoalDialogue();
                }
                else {
                    RemindDialogue();
                }
            }
        });

        btn_changeTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "goalscreen" extra tells the next screen where it came from, and this
                // activity is finished rather than kept on the stack.
                Intent intent = new Intent(GoalSettingScreen.this, ChangeTargetScreen.class);
                intent.putExtra("goalscreen","1");
                startActivity(intent);
                finish();
            }
        });

        info_calorieintake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calorieintakeDialogue();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly, bypassing the override below, so letstartValue is
                // set here after back navigation starts.
                GoalSettingScreen.super.onBackPressed();
                common.letstartValue ="FromProfile";
            }
        });

    }

            //Dialogue Boxes---------------------
    public void GoalDialogue(){
        // Informational dialog whose Done button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(GoalSettingScreen.this);
        View view = getLayoutInflater().inflate(R.layout.goalalert_dialogue,null);
        builder.setView(view);

        RelativeLayout btn_done = view.findViewById(R.id.btn_done);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        dialog.show();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

    /**
     * Each of the four radio choices stores "ReminderWeek" as "1" to "4", sets
     * common.doneGoalsetting and shows a toast; with no choice the flag becomes false.
     */
    public void RemindDialogue(){
        AlertDialog.Builder builder = new AlertDialog.Builder(GoalSettingScreen.this);
        View view = getLayoutInflater().inflate(R.layout.remindme_dialogue,null);
        builder.setView(view);

        RelativeLayout btn_done = view.findViewById(R.id.btn_done);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);

        RadioButton radio1 = view.findViewById(R.id.radio_1);
        RadioButton radio2 = view.findViewById(R.id.radio_2);
        RadioButton radio3 = view.findViewById(R.id.radio_3);
        RadioButton radio4 = view.findViewById(R.id.radio_4);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        dialog.show();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (radio1.isChecked()){

                    Paper.book().write("ReminderWeek","1");
                    common.doneGoalsetting = true;
                    Toast.makeText(GoalSettingScreen.this, R.string.reminder_toast, Toast.LENGTH_SHORT).show();

                }else if (radio2.isChecked()){

                    Paper.book().write("ReminderWeek","2");
                    common.doneGoalsetting = true;
                    Toast.makeText(GoalSettingScreen.this, R.string.reminder_toast, Toast.LENGTH_SHORT).show();

                }else if (radio3.isChecked()){

                    Paper.book().write("ReminderWeek","3");
                    common.doneGoalsetting = true;
                    Toast.makeText(GoalSettingScreen.this, R.string.reminder_toast, Toast.LENGTH_SHORT).show();

                }else if (radio4.isChecked()){

                    Paper.book().write("ReminderWeek","4");
                    common.doneGoalsetting = true;
                    Toast.makeText(GoalSettingScreen.this, R.string.reminder_toast, Toast.LENGTH_SHORT).show();

                }else {
                    common.doneGoalsetting = false;
                }

                dialog.dismiss();
                // Goes through the onBackPressed override, so common.letstartValue is set to
                // "FromProfile" as the screen closes.
                onBackPressed();
            }
        });

        // Cancel only closes the dialog and leaves this screen open.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }



    //.end of dialoguebox---------------


    public void getheight(){

        // Sets heightUnit, which getBmr reads, so this must run before check_bmr.
        heightUnit = Paper.book().read("HEIGHT_TYPE");
        String rawHeightValue = Paper.book().read("HEIGHT");


        if (heightUnit.contentEquals(getResources().getString(R.string.ft))){

            // Feet and inches, stored as "ft,in", become total inches, e.g. "5,10" gives 5*12+10 =
            // 70.
            String[] arrOfStr = rawHeightValue.split("\\,");

            String value1 = arrOfStr[0];
            String value2 = arrOfStr[1];

            int heightValue = (Integer.parseInt(value1)*12) + Integer.parseInt(value2);
            NewHeight = String.valueOf(heightValue);

        }else{
            NewHeight = Paper.book().read("HEIGHT");
        }
    }

    /**
     * Weight is turned into kg unless the target unit label reads kg, and height from inches into
     * cm unless the unit is cm; then 10*weight + 6.25*height - 5*age, plus 5 for "Male" or minus
     * 161 for any other gender. Example: male, 30, 70 kg, 175 cm gives 700+1093.75-150+5 =
     * 1648.75.
     */
    public int getBmr(double age,double weight,double height){

        String WeightUnit = unit_targetWeight.getText().toString();
        NewGender = Paper.book().read("GENDER");
        acitivityLevel = Paper.book().read("ACTIVITYLEVEL");

        if (!WeightUnit.contentEquals(getResources().getString(R.string.kg))) {
            weight = weight * 0.453592;
        }

        if (!heightUnit.contentEquals(getResources().getString(R.string.cm))) {
            height = height * 2.54;
        }

        double bmr = 0;

        if (NewGender.contentEquals("Male"))
        {
            bmr = (10*weight) +(6.25*height) - (5*age) + 5;
        }else
        {
            bmr = (10*weight) +(6.25*height) - (5*age) - 161;
        }

        double calorieIntake ;


        // Activity factor 1.2, 1.55 or 1.725; an unrecognised level falls back to 1.55. Example:
        // 1648.75*1.55 = 2555.5625, then 2555.56.
        if (acitivityLevel.contentEquals(getResources().getString(R.string.small_inactive)))
        {
            //1.2
            calorieIntake = bmr*1.2;
            calorieIntake = Math.round(calorieIntake*100.0)/100.0;
        }else if (acitivityLevel.contentEquals(getResources().getString(R.string.small_moderate)))
        {
            // 1.55
            calorieIntake = bmr*1.55;
            calorieIntake = Math.round(calorieIntake*100.0)/100.0;
        }else if (acitivityLevel.contentEquals(getResources().getString(R.string.small_veryactive)))
        {
            //1.725
            calorieIntake = bmr*1.725;
            calorieIntake = Math.round(calorieIntake*100.0)/100.0;
        }else
        {//moderate
            calorieIntake = bmr*1.55;
            calorieIntake = Math.round(calorieIntake*100.0)/100.0;
        }


        // Returns the rounded BMR (1649 in the example) and leaves the rounded intake (2556) in
        // newcals.
        bmr = Math.round(bmr);
        calorieIntake =  (int) Math.round(calorieIntake);
        newcals = (int) calorieIntake;


        return (int) bmr;
    }

    public void check_bmr()
    {
        // AGE is parsed as a double, so a missing or non-numeric value throws.
        String ageValue = Paper.book().read("AGE");

        weightUnit = unit_currentWeight.getText().toString();

        if (weightUnit.contentEquals(getResources().getString(R.string.kg)) || weightUnit.contentEquals(getResources().getString(R.string.lbs))) {
            // The displayed current weight is used in its displayed unit; getBmr converts it by
            // checking the target unit label, which is always set together with this one.
            NewWeight = tv_curentWeight.getText().toString();

        }

        getBmr(Double.parseDouble(ageValue), Double.parseDouble(NewWeight), Double.parseDouble(NewHeight));


        // Range is the computed intake minus and plus 100, e.g. 2556 gives 2456 to 2656.
        tv_caloriesFrom.setText(""+(newcals-100));
        tv_caloriesTo.setText(""+(newcals+100));


    }




    @Override
    public void onBackPressed() {
        // Marks the return path for other screens before the default back handling.
        common.letstartValue = "FromProfile";
        super.onBackPressed();
    }
    /**
     * Informational calorie-intake dialog; Done only dismisses it.
     */
    public void calorieintakeDialogue(){
        AlertDialog.Builder builder = new AlertDialog.Builder(GoalSettingScreen.this);
        View view = getLayoutInflater().inflate(R.layout.calorieintake_dialogue,null);
        builder.setView(view);

        RelativeLayout btn_done = view.findViewById(R.id.btn_done);


        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        dialog.show();

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

}
