/*
 * Holds one record of eleven text values: seven results, a type label for three of them, and a
 * date, each with its own getter and setter. Values are kept exactly as passed, with no parsing,
 * rounding or checks, so callers convert numbers themselves and any field may be null.
 */
package com.garrorex.bminewdesignapp.Model;

public class History {

    /**
     * Every value, numeric or not, is a String, so sorting these fields compares text rather than
     * numbers; for example "9" sorts after "10".
     */
    private String bmi;
    private String bfp;
    private String whtr;
    private String bmr;
    private String idealweight;
    /**
     * The two water fields are set independently; nothing here keeps one consistent with the
     * other.
     */
    private String waterOZ;
    private String waterLTR;
    private String bmi_type;
    private String bfp_type;
    private String whtr_type;
    /**
     * Stored as free text, with no format enforced, so ordering records by date depends on
     * whatever format callers write.
     */
    private String date;
    /**
     * Leaves every field null; callers then fill them through the setters one by one.
     */
    public History(){

    }

    /**
     * All eleven arguments are Strings taken by position, so passing two of them in the wrong
     * order still compiles and silently swaps the stored values.
     */
    public History(String bmi, String bfp, String whtr, String bmr, String idealweight, String waterOZ, String waterLTR, String bmi_type, String bfp_type, String whtr_type, String date) {
        this.bmi = bmi;
        this.bfp = bfp;
        this.whtr = whtr;
        this.bmr = bmr;
        this.idealweight = idealweight;
        this.waterOZ = waterOZ;
        this.waterLTR = waterLTR;
        this.bmi_type = bmi_type;
        this.bfp_type = bfp_type;
        this.whtr_type = whtr_type;
        this.date = date;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBfp() {
        return bfp;
    }

    public void setBfp(String bfp) {
        this.bfp = bfp;
    }

    public String getWhtr() {
        return whtr;
    }

    public void setWhtr(String whtr) {
        this.whtr = whtr;
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public String getIdealweight() {
        return idealweight;
    }

    public void setIdealweight(String idealweight) {
        this.idealweight = idealweight;
    }

    public String getWaterOZ() {
        return waterOZ;
    }

    public void setWaterOZ(String waterOZ) {
        this.waterOZ = waterOZ;
    }

    public String getWaterLTR() {
        return waterLTR;
    }

    public void setWaterLTR(String waterLTR) {
        this.waterLTR = waterLTR;
    }

    public String getBmi_type() {
        return bmi_type;
    }

    public void setBmi_type(String bmi_type) {
        this.bmi_type = bmi_type;
    }

    public String getBfp_type() {
        return bfp_type;
    }

    public void setBfp_type(String bfp_type) {
        this.bfp_type = bfp_type;
    }

    public String getWhtr_type() {
        return whtr_type;
    }

    public void setWhtr_type(String whtr_type) {
        this.whtr_type = whtr_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
