/*
 * Stand-in for Firebase Storage's StorageTask (firebase-storage is not served): a play-services
 * Task whose work (a file copy in the stand-in's folder) is done when it is made; listeners get
 * the result through the real Task machinery. Only the members the app calls.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Subclass constructors do the file work and complete the inner TaskCompletionSource through
 * finish, so each task is done when constructed, unlike Firebase's StorageTask, which works in the
 * background; every listener method forwards to the inner task and returns this.
 */
public abstract class StorageTask<R> extends Task<R> {

    private final TaskCompletionSource<R> source = new TaskCompletionSource<>();

    final void finish(R result, Exception error) {
        if (error != null) {
            source.setException(error);
        } else {
            source.setResult(result);
        }
    }

    private Task<R> task() {
        return source.getTask();
    }

    @Override public boolean isComplete() { return task().isComplete(); }
    @Override public boolean isSuccessful() { return task().isSuccessful(); }
    @Override public boolean isCanceled() { return task().isCanceled(); }
    @Override public R getResult() { return task().getResult(); }
    @Override public <X extends Throwable> R getResult(Class<X> type) throws X { return task().getResult(type); }
    @Override public Exception getException() { return task().getException(); }

    @Override public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> l) { task().addOnSuccessListener(l); return this; }
    @Override public StorageTask<R> addOnSuccessListener(Executor e, OnSuccessListener<? super R> l) { task().addOnSuccessListener(e, l); return this; }
    @Override public StorageTask<R> addOnSuccessListener(Activity a, OnSuccessListener<? super R> l) { task().addOnSuccessListener(a, l); return this; }
    @Override public StorageTask<R> addOnFailureListener(OnFailureListener l) { task().addOnFailureListener(l); return this; }
    @Override public StorageTask<R> addOnFailureListener(Executor e, OnFailureListener l) { task().addOnFailureListener(e, l); return this; }
    @Override public StorageTask<R> addOnFailureListener(Activity a, OnFailureListener l) { task().addOnFailureListener(a, l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(OnCompleteListener<R> l) { task().addOnCompleteListener(l); return this; }
    @Override public StorageTask<R> addOnCompleteListener(Executor e, OnCompleteListener<R> l) { task().addOnCompleteListener(e, l); return this; }
    @Override public StorageTask<R> addOnCanceledListener(OnCanceledListener l) { task().addOnCanceledListener(l); return this; }
}
