/*
 * Carries one reminder: its title and date_time text, which have getters and setters, plus the
 * date and time split into separate ints and an alarm value, which can only be set.
 */
package org.telnerix.calculators_big_app;

/**
 * One row of the reminder table in bmi.db.
 */
public class reminder_model {

    private int id;
    private String title;
    /**
     * date_time is text stored next to the separate year-to-minute fields, and nothing here keeps
     * the two in step.
     */
    private String date_time;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int mint;
    private int alarm;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMint(int mint) {
        this.mint = mint;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
}
