/*
 * Wraps FirebaseAuth to read the current user, either once or as a flow that updates on each auth
 * state change.
 */
package com.jalrelix.profile.data.datasource

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

class ProfileAccountDataSource(val firebaseAuth: FirebaseAuth) {

    fun getAccount(): FirebaseUser? {
        return firebaseAuth.currentUser
    }

    fun observeAccount(): Flow<FirebaseUser?> {
        // Seeded with the current user so collectors get a value at once.
        val flow = MutableStateFlow(getAccount())
        // Single listener instance so the same object can be removed when collection ends
        val listener = FirebaseAuth.AuthStateListener { flow.value = getAccount() }
        firebaseAuth.addAuthStateListener(listener)
        // A StateFlow never completes, so removal runs when collection is cancelled.
        return flow.onCompletion { firebaseAuth.removeAuthStateListener(listener) }
    }

}
