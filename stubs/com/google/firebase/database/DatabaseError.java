// Stand-in for the Firebase Realtime Database's error (firebase-database is not served here): the
// in-memory tree never cancels a listener, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
