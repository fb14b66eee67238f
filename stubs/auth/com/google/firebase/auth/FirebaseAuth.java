// Stand-in for Firebase Authentication's FirebaseAuth: an in-memory sign-in that accepts any non-empty e-mail and password.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the signed-in user in memory; sign-in and sign-out notify listeners synchronously, whereas
 * Firebase checks credentials with its server and calls listeners on the main thread.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Like the real one, the listener is called once at once with the current state. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return Task.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        setUser(new FirebaseUser(email.trim()));
        return Task.forResult(new AuthResult(currentUser));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return Task.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        // No e-mail is sent.
        return Task.forResult(null);
    }

    public void signOut() {
        setUser(null);
    }

    private void setUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }
}
