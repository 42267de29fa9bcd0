// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), not served by any registry:
// a consent error (the stand-in never reports one).
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
