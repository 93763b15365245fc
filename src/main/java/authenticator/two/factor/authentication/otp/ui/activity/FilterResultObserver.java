/*
 * Receives each search text from an RxJava stream and applies it to the guide screen. The clear
 * icon is shown for non-empty text, and the adapter's filter runs on the text once cached JSON
 * exists and no load is in progress. Errors and completion only write a log line, and the
 * subscription handle is ignored.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;

import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter;
import app.binding.GuideBinding;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import io.reactivex.rxjava3.core.Observer;
import strings.StringDecoder;

public final class FilterResultObserver implements Observer {
    public final FA2GuideActivity activity;

    public FilterResultObserver(FA2GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object obj) {
        // Items are cast to CharSequence, so the stream must emit text; any other type throws
        // ClassCastException.
        CharSequence charSequence = (CharSequence) obj;
        boolean resetLoading = false;
        ((GuideBinding) activity.binding).clearIcon.setVisibility(!TextUtils.isEmpty(charSequence.toString()) ? 0 : 4);
        // true ^ loading equals !loading, so filtering is skipped while a load runs or while no
        // JSON is cached.
        if (!TextUtils.isEmpty(activity.getCachedJson()) && (true ^ activity.loading)) {
            String charSequence2 = charSequence.toString();
            Fa2GuideAdapter adapter = activity.guideAdapter;
            // If the adapter does not exist yet, the text is not filtered, but loading is still
            // reset below.
            if (adapter != null) {
                adapter.getFilter().filter(charSequence2);
            }
            // resetLoading is always false, so this clears the loading flag.
            activity.loading = resetLoading;
        }
    }

    @Override
    public final void onError(Throwable e) {
        String s = StringDecoder.decode("", "");
        Logger.forest.log(s, new Object[0]);
    }

    @Override
    public final void onComplete() {
        String s = StringDecoder.decode("", "");
        Logger.forest.log(s, new Object[0]);
    }
}
