// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), not served by any registry:
// the result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
