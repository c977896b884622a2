/*
 * Holds one permission name string constant, C2D_MESSAGE, in a nested class.
 */
package com.garrorex.bminewdesignapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.bmi.bmr.body.fat.calculator.permission.C2D_MESSAGE";
  }
}
