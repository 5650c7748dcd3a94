// Stand-in for Google Play services location/tasks (com.google.android.gms), because the real
// library needs the Play services app on a device (issue decision). It works over the platform
// LocationManager, so a test can feed locations (e.g. Robolectric ShadowLocationManager).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * An already-finished task: it either succeeded with a result or failed with an exception.
 * Listeners are called in a post to the main looper, as Play services calls them on the main
 * thread after the call returns.
 */
public class Task<TResult> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final boolean successful;
    private final TResult result;
    private final Exception exception;

    private Task(boolean successful, TResult result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    /** Stand-in factory: a task that succeeded with result. */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(true, result, null);
    }

    /** Stand-in factory: a task that failed with e. */
    public static <T> Task<T> forException(Exception e) {
        return new Task<>(false, null, e);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The result; for a failed task, throws IllegalStateException wrapping its exception. */
    public TResult getResult() {
        if (!successful) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (successful) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (!successful) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(exception);
                }
            });
        }
        return this;
    }
}
