// Stand-in for Firebase (not the real SDK): the base class of Firebase's checked exceptions.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseException extends Exception {
    public FirebaseException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
