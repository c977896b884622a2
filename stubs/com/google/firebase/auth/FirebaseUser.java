// Stand-in for Firebase Authentication's user (firebase-auth is not served here): the local
// signed-in user of the FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * There is no sign-in server to tell, so the change always succeeds.
     */
    public Task<Void> updatePassword(String password) {
        return Tasks.forResult(null);
    }
}
