package com.sydevan.me;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Firebase Installations (robolectric.properties applies it to every run): under Robolectric the library
 * would register the install with Google's servers. This installation's id is {@link #id}; TestApp gives each test's
 * device its own.
 */
@Implements(FirebaseInstallations.class)
public class ShadowFirebaseInstallations {
    public static String id;

    @Implementation
    protected Task<String> getId() {
        return Tasks.forResult(id);
    }
}
