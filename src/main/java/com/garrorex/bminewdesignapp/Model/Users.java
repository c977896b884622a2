package com.garrorex.bminewdesignapp.Model;

/**
 * The signed-in user's record as stored under UserInformation/<uid>.
 */
public class Users {

    private String name;
    private String email;
    private String password;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
