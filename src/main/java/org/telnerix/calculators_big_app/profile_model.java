/*
 * Holds a profile's id, plus its age, weight, height and gender as strings. The class has setters
 * only.
 */
package org.telnerix.calculators_big_app;

/**
 * The profile row that Profile keeps in step with bmi.db.
 */
public class profile_model {

    private int id;
    /**
     * Measurements are kept as text, not numbers, so any arithmetic on them has to parse them
     * first.
     */
    private String age;
    private String weight;
    private String height;
    private String gender;

    public void setId(int id) {
        this.id = id;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
