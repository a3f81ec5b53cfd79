// Stand-in for Google Play services tasks (no registry serves them).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
