/*
 * Base fragment that inflates its view binding in onCreateView and hands setup to initViews once
 * the view exists. View and resume lifecycle steps are reported through lifecycleSubject.
 * onFirstResume lets subclasses run work only on the first resume of the fragment instance.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindingFragment<T extends ViewBinding> extends Fragment implements FragmentEventSource, BaseView {

    public T binding;
    /**
     * Never reset, even in onDestroyView, so a recreated view does not trigger onFirstResume
     * again.
     */
    public boolean firstResumeDone = false;
    public final EventSubject<FragmentEvent> lifecycleSubject = new EventSubject<>();

    public abstract T createBinding(LayoutInflater layoutInflater);

    @Override // app.base.BaseView
    public final FragmentActivity getFragmentHost() {
        return getActivity();
    }

    @Override // app.base.FragmentEventSource
    public final EventSubject<FragmentEvent> getLifecycleSubject() {
        return this.lifecycleSubject;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = createBinding(layoutInflater);
        // CREATE_VIEW is emitted before the root is returned, so before onViewCreated and
        // initViews run.
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        return this.binding.getRoot();
    }

    public void onFirstResume() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (!this.firstResumeDone) {
            this.firstResumeDone = true;
            onFirstResume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(bundle);
    }

    public abstract void initViews(Bundle bundle);

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // DESTROY_VIEW goes out ahead of the super call, matching the activity's teardown order.
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }
}
