// Stand-in for Firebase Authentication's FirebaseUser: the signed-in account of the in-memory sign-in.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    /** The same e-mail always gives the same id. */
    public String getUid() {
        return UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getEmail() {
        return email;
    }
}
