// Stand-in for Google Play services tasks (no registry serves them).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
