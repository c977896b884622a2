/*
 * Holds the same eleven string fields as History, with matching getters and setters, but declares
 * no constructor, so only Java's default no-argument constructor exists and every field starts
 * null until its setter is called. Nothing here converts to or from History, so a field added to
 * one class has to be added to the other by hand.
 */
package com.garrorex.bminewdesignapp.Model;

public class HistoryRoom {
    /**
     * As in History, numeric results are kept as Strings, so any arithmetic or numeric comparison
     * needs parsing first and fails on null or non-numeric text.
     */
    private String bmi;
    private String bfp;
    private String whtr;
    private String bmr;
    private String idealweight;
    private String waterOZ;
    private String waterLTR;
    private String bmi_type;
    private String bfp_type;
    private String whtr_type;
    /**
     * Free text with no enforced format; any ordering by date relies on the format callers choose.
     */
    private String date;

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
