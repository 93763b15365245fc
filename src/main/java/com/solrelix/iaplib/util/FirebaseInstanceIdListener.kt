/*
 * Bridges a Play services Task into a suspended coroutine. On completion it resumes the
 * continuation with the result cast to String. If the task failed, or succeeded with a null
 * result, it resumes the continuation with a RuntimeException instead.
 */
package com.solrelix.iaplib.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
internal class FirebaseInstanceIdListener<TResult>(private val continuation: Continuation<String>): OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            val appInstanceId = task.result as String?
            if (appInstanceId != null) {
                continuation.resume(appInstanceId)
            } else {
                continuation.resumeWithException(RuntimeException("Firebase App Instance ID is null"))
            }
        } else {
            continuation.resumeWithException(RuntimeException("getFirebaseAppInstanceId failed"))
        }
    }

}
