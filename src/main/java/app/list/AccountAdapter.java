/*
 * Backs a RecyclerView of OTP accounts. Each OtpAuthAccount is bound to a row with two labels, a
 * formatted code, the seconds left and an icon, and the list can be filtered by issuer or account
 * name. New data enters through setNewData, which fills icons from ConfigManager, diffs against
 * the current rows, may trigger OldUserActivity's added-account scroll and toast, starts
 * saveAccounts and then dispatches the diff. Binding the first row can schedule an onboarding
 * guide, gated by a preference flag, and the built guide stays in the guide field until
 * finishGuide clears it. setNewData re-points the filter at the adapter's list after each change,
 * and publishResults replaces the adapter's list with the filtered one.
 */
package app.list;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.ui.activity.DispatchCallback;
import authenticator.two.factor.authentication.otp.ui.activity.GuideMaskViewFactory;
import authenticator.two.factor.authentication.otp.ui.activity.GuideOverlay;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserOnboardingListener;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserScrollRunnable;
import authenticator.two.factor.authentication.otp.ui.activity.HighlightLastAccountRunnable;
import authenticator.two.factor.authentication.otp.ui.activity.OldUserTipListener;
import authenticator.two.factor.authentication.otp.ui.activity.ScrollOldUserToLastRunnable;
import authenticator.two.factor.authentication.otp.view.RoundRectImageView;

import com.binioter.guideview.MaskView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import app.binding.OldUserBinding;
import dao.AccountDao;
import database.DatabaseProvider;
import app.dialog.RetainDialogManager;
import app.model.OtpAuthAccount;
import observer.AdCallback;
import app.rx.bind.RxUtils;
import app.support.SupportHelper;
import app.ui.ActivityHost;
import app.util.AndroidUtils;
import app.util.AnimatorPool;
import app.util.AppLogger;
import app.util.BackupState;
import collection.CollectionUtils;
import app.util.ConfigManager;
import app.util.DeepLinkManager;
import app.util.Prefs;
import app.util.SpanUtils;
import strings.StringDecoder;
import app.util.ToastHelper;
import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

public final class AccountAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Cast to Activity when the guide is built, so it must be one whenever the first row is bound
     * and the flag allows the guide; it also serves preference, database and config lookups.
     */
    public final Context context;
    /**
     * Rows shown by the adapter. publishResults swaps in the filtered list, and setNewData clears
     * and refills whatever list this currently refers to, in place.
     */
    public List<OtpAuthAccount> accounts;
    /**
     * Made lazily by getFilter and null until then, so every writer checks it before re-pointing
     * its list.
     */
    public AccountFilter filter = null;
    /**
     * Set from the ActivityHost passed to the constructor; publishResults casts its owner to
     * OldUserActivity to toggle the empty views.
     */
    public HostCallback host = null;
    /**
     * The DispatchCallback passed to the constructor; onDataChanged casts its owner to
     * OldUserActivity.
     */
    public final HostListener refresher;
    /**
     * When true, onViewAttachedToWindow starts no row animators.
     */
    public boolean animationsSuppressed = false;
    /**
     * Cast to OldUserTipListener in setNewData when the list grows; while null, the added-account
     * scroll and toast are skipped.
     */
    public TipListener tipListener;
    /**
     * Cast to OldUserOnboardingListener when saveAccounts gets a true result; while null, the
     * timestamp and sync step are skipped.
     */
    public OnboardingListener onboardingListener;
    public ItemListener itemListener;
    /**
     * Read by GuideStepCallback to reach OldUserActivity; while null, those steps leave the
     * activity alone.
     */
    public GuideListener guideListener;
    /**
     * Assigned once the first-row callback has built the guide and cleared by finishGuide;
     * GuideStepCallback.b reaches it through the activity's adapter.
     */
    public com.binioter.guideview.e guide;

    /**
     * Caches the row views of item_otp_authenticator so binding does no view lookups.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayoutCompat rootView;
        public final TextView secondsView;
        public final TextView codeView;
        public final TextView providerView;
        public final TextView accountView;
        public final RoundRectImageView iconView;

        public AccountViewHolder(View view) {
            super(view);
            rootView = (LinearLayoutCompat) view.findViewById(R.id.cv_root);
            secondsView = (TextView) view.findViewById(R.id.tv_second);
            codeView = (TextView) view.findViewById(R.id.tv_code);
            providerView = (TextView) view.findViewById(R.id.tv_provider);
            accountView = (TextView) view.findViewById(R.id.tv_account);
            iconView = (RoundRectImageView) view.findViewById(R.id.iv_app_icon);
        }
    }

    public interface HostCallback {
    }

    /**
     * The data observer registered here is told of every notify call and dispatched diff that this
     * adapter makes.
     */
    public AccountAdapter(Context context, ActivityHost activityHost, DispatchCallback dispatchCallback) {
        this.context = context;
        accounts = new ArrayList<>();
        host = activityHost;
        refresher = dispatchCallback;
        registerAdapterDataObserver(new AccountDataObserver(this));
    }

    /**
     * Pushes a data change to OldUserActivity, which refreshes its views and gets the account
     * list's current visibility; with no refresher it does nothing.
     */
    public static void onDataChanged(AccountAdapter adapter) {
        HostListener refresher = adapter.refresher;
        if (refresher != null) {
            OldUserActivity activity = (OldUserActivity) ((DispatchCallback) refresher).owner;
            String tag = OldUserActivity.TAG;
            activity.refreshViews();
            activity.onListVisibilityChanged(((OldUserBinding) activity.binding).accountList.getVisibility());
        }
    }

    /**
     * Scans the whole list and keeps the last position whose element equals the account. With no
     * match it returns 0, the same value as a match at the first row.
     */
    public final int indexOf(OtpAuthAccount account) {
        int index = 0;
        int i = 0;
        while (i < accounts.size()) {
            if (account.equals(accounts.get(i))) {
                index = i;
            }
            i++;
        }
        return index;
    }

    /**
     * Full bind: sets both labels, the code, the seconds left and the icon, and for position 0
     * schedules the guide check.
     */
    public final void onBindViewHolder(AccountViewHolder accountViewHolder, int position) {
        String name;
        OtpAuthAccount account = accounts.get(position);
        // Throws NullPointerException on a null holder before any view is touched.
        accountViewHolder.getClass();

        // A non-empty extracted value takes over the account label. An empty one makes both labels
        // fall back on issuer and account name, in opposite order.
        String extractJsonValue = DeepLinkManager.extractJsonValue(account);
        if (TextUtils.isEmpty(extractJsonValue)) {
            TextView textView = accountViewHolder.providerView;
            // Example: with issuer "Mail" and an empty account name, both labels show "Mail"; with
            // both fields empty, both labels are blank.
            if (!TextUtils.isEmpty(account.issuer)) {
                extractJsonValue = account.issuer;
            } else if (!TextUtils.isEmpty(account.accountName)) {
                extractJsonValue = account.accountName;
            } else {
                extractJsonValue = "";
            }
            textView.setText(extractJsonValue);
            TextView textView2 = accountViewHolder.accountView;
            if (!TextUtils.isEmpty(account.accountName)) {
                name = account.accountName;
            } else if (!TextUtils.isEmpty(account.issuer)) {
                name = account.issuer;
            } else {
                name = "";
            }
            textView2.setText(name);
        } else {
            // The provider label keeps the issuer when there is one and otherwise shows the
            // extracted value, which always fills the account label.
            accountViewHolder.providerView.setText(
                    TextUtils.isEmpty(account.issuer)
                            ? extractJsonValue
                            : account.issuer);
            TextView textView3 = accountViewHolder.accountView;
            textView3.setText(extractJsonValue);
        }
        // The code text comes from SpanUtils.formatCode on hexKey; the payload bind repeats this
        // so a partial refresh still updates the code.
        String formatCode = SpanUtils.formatCode(account.hexKey);
        accountViewHolder.codeView.setText(formatCode);

        // Seconds left in the current 30-second code period.
        int seconds = (int) ((1000 * (30 - ((System.currentTimeMillis() / 1000) % 30))) / 1000);
        accountViewHolder.secondsView.setText(String.valueOf(seconds));
        // A non-empty algorithm field is handed to Glide as the icon's image source, and
        // setNewData fills it from ConfigManager by issuer. Without it, the bundled ic_account
        // drawable is loaded with DiskCacheStrategy.ALL.
        if (!TextUtils.isEmpty(account.algorithm)) {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(accountViewHolder.itemView.getContext());
            requestManager.asDrawable()
                    .load(account.algorithm).into(accountViewHolder.iconView);
        } else {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(accountViewHolder.itemView.getContext());
            Drawable drawable = accountViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_account);
            com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.asDrawable()
                    .load(drawable);
            request.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(accountViewHolder.iconView);
        }
        // Only the first row schedules this, 500 ms after binding, posted on its item view. Each
        // rebind of position 0 posts again, and the preference check inside decides whether
        // anything is built.
        if (position == 0) {
            View itemView = accountViewHolder.itemView;
            LinearLayoutCompat rootView = accountViewHolder.rootView;
            itemView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RetainDialogManager retainDialogManager = RetainDialogManager.INSTANCE;
                    // Any dialog held by RetainDialogManager is dismissed before the guide may
                    // appear.
                    RetainDialogManager.dismissCurrent();
                    AccountAdapter adapter = AccountAdapter.this;
                    Context context = adapter.context;
                    // The guide is built only when FlagPrefs.get returns false, and a boolean
                    // preference is set to true before building.
                    if (!app.util.FlagPrefs.get("", "", Prefs.getInstance(), context, false)) {
                        Prefs instance = Prefs.getInstance();
                        String key = StringDecoder.decode("", "");
                        instance.getClass();
                        Prefs.putBoolean(context, key, true);

                        // Builds and shows the guide highlighting the first item.
                        com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().f;
                        com.binioter.guideview.f_2 builder = new com.binioter.guideview.f_2();
                        builder.h((View) rootView);
                        builder.b();
                        builder.e(context.getResources().getDimensionPixelOffset(R.dimen.dp_24));
                        builder.g(new GuideStepCallback(adapter));
                        builder.c();
                        builder.d();
                        builder.f();
                        // A signed-in FirebaseUser gets a GuideMaskViewFactory component with
                        // SignedInGuideCallback; with no user, a GuideOverlay with
                        // GuestGuideCallback is used.
                        if (user != null) {
                            builder.a(new GuideMaskViewFactory(new SignedInGuideCallback(adapter)));
                        } else {
                            builder.a(new GuideOverlay(new GuestGuideCallback(adapter)));
                        }
                        // The builder's state moves into the new object. Its component list
                        // becomes an array, two other references are copied, and the builder's own
                        // are nulled, so only the adapter's guide keeps them.
                        com.binioter.guideview.e guide = new com.binioter.guideview.e();
                        com.binioter.guideview.b_2[] components = new com.binioter.guideview.b_2[builder.c.size()];
                        guide.e = (com.binioter.guideview.b_2[]) builder.c.toArray(components);
                        guide.c = builder.a;
                        guide.f = builder.d;
                        builder.c = null;
                        builder.a = null;
                        builder.d = null;
                        builder.b = true;
                        adapter.guide = guide;

                        // The mask takes its fill colour, alpha, corner, paddings, shape and
                        // overlay setting from guide.c, and guide handles its key and touch
                        // events.
                        Activity activity = (Activity) context;
                        View decorView = (ViewGroup) activity.getWindow().getDecorView();
                        MaskView maskView = new MaskView(activity);
                        maskView.setFullingColor(activity.getResources().getColor(guide.c.l));
                        maskView.setFullingAlpha(guide.c.g);
                        maskView.setHighTargetCorner(guide.c.j);
                        maskView.setPadding(guide.c.b);
                        maskView.setPaddingLeft(guide.c.c);
                        maskView.setPaddingTop(guide.c.d);
                        maskView.setPaddingRight(guide.c.e);
                        maskView.setPaddingBottom(guide.c.f);
                        maskView.setHighTargetGraphStyle(guide.c.k);
                        maskView.setOverlayTarget(guide.c.n);
                        maskView.setOnKeyListener(guide);
                        int offsetX;
                        int offsetY;
                        // The decor view's position in the window is the offset for the target
                        // rectangle; (0, 0) is used when there is no decor view.
                        if (decorView != null) {
                            int[] location = new int[2];
                            decorView.getLocationInWindow(location);
                            offsetX = location[0];
                            offsetY = location[1];
                        } else {
                            offsetX = 0;
                            offsetY = 0;
                        }
                        m4.a_2 configuration = guide.c;
                        View targetView = configuration.a;
                        // The target rectangle comes from the view in configuration.a, or else
                        // from the view found by the id in configuration.i. With neither, no
                        // target rectangle is set.
                        if (targetView != null) {
                            maskView.setTargetRect(com.binioter.guideview.a_2.a(targetView, offsetX, offsetY));
                        } else {
                            View foundView = activity.findViewById(configuration.i);
                            if (foundView != null) {
                                maskView.setTargetRect(com.binioter.guideview.a_2.a(foundView, offsetX, offsetY));
                            }
                        }
                        guide.c.getClass();
                        maskView.setOnTouchListener(guide);
                        // Each component is linked back to the guide and inflated. It gets default
                        // MaskView layout params if it has none, then is added to the mask at
                        // alpha 0. guide.a ends up holding the last component's view.
                        for (com.binioter.guideview.b_2 component : guide.e) {
                            component.a = guide;
                            View componentView = component.c(activity.getLayoutInflater());
                            if (!(componentView.getLayoutParams() instanceof MaskView.a_2)) {
                                MaskView.a_2 layoutParams = new MaskView.a_2();
                                component.d();
                                layoutParams.c = 0;
                                component.e();
                                layoutParams.d = 0;
                                component.a();
                                layoutParams.a = 4;
                                component.b();
                                layoutParams.b = 32;
                                componentView.setLayoutParams(layoutParams);
                            }
                            guide.a = componentView;
                            componentView.setAlpha(0.0f);
                            maskView.addView(guide.a);
                        }
                        guide.d = maskView;
                        ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView();
                        // The mask is attached to the decor view only while it has no parent and
                        // guide.c.a holds a view; otherwise nothing is shown.
                        if (guide.d.getParent() == null && guide.c.a != null) {
                            contentParent.addView(guide.d);
                            int enterAnimation = guide.c.o;
                            // With an enter animation id other than -1, the animation is loaded
                            // with a listener and a runnable built from the guide is posted 50 ms
                            // later. With -1, the step listener in guide.f is cast to
                            // GuideStepCallback and its b() is called at once.
                            if (enterAnimation != -1) {
                                AnimationUtils.loadAnimation(activity, enterAnimation)
                                        .setAnimationListener(new com.binioter.guideview.c_2(guide));
                                guide.d.postDelayed(new com.binioter.guideview.d_2(guide), 50L);
                            } else {
                                com.binioter.guideview.f_2.a_2 visibilityListener = guide.f;
                                if (visibilityListener != null) {
                                    ((GuideStepCallback) visibilityListener).b();
                                }
                            }
                        }
                    }
                }
            }, 500L);
        }
    }

    /**
     * With no FirebaseUser signed in, this makes two ActivityNavigator.record calls on the
     * context; with a user it does nothing.
     */
    public final void showSignInDialog() {
        if (FirebaseAuth.getInstance().f == null) {
            ActivityNavigator.record(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ActivityNavigator.record(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    /**
     * Maps the list through DispatchCallback and the account DAO on RxUtils background scheduling,
     * then reacts to the Boolean that comes back. signedIn is fixed at call time, but the
     * FirebaseUser is read again when the result arrives, so the two can differ.
     */
    public final void saveAccounts(List<OtpAuthAccount> list, boolean signedIn) {
        AccountDao accountDao = (AccountDao) DatabaseProvider.getInstance(context).accountDao();
        accountDao.getClass();

        io.reactivex.Observable observableFromList = io.reactivex.Observable.just(list);
        DispatchCallback dispatchCallback = new DispatchCallback(accountDao, 0);
        AdCallback observer = new AdCallback() {
            @Override
            public final void onNext(Object obj) {
                // Only a true result with an onboarding listener stores the current time as a long
                // preference and may start a sync.
                if (((Boolean) obj)) {
                    OnboardingListener onboardingListener = AccountAdapter.this.onboardingListener;
                    if (onboardingListener != null) {
                        OldUserOnboardingListener listener = (OldUserOnboardingListener) onboardingListener;
                        String tag = OldUserActivity.TAG;
                        OldUserActivity activity = listener.activity;
                        activity.getClass();
                        Prefs instance = Prefs.getInstance();
                        String key = StringDecoder.decode("", "");
                        long currentTimeMillis = System.currentTimeMillis();
                        instance.getClass();
                        Prefs.putLong(currentTimeMillis, activity, key);
                        FirebaseAuth instance2 = FirebaseAuth.getInstance();
                        // signedIn true with a user still present: no network shows an error
                        // toast; otherwise, unless a backup is in progress, sync state 1 is set
                        // and syncAccounts runs with (false, false). signedIn false but a user
                        // present now: syncAccounts runs with (true, false) and no network check.
                        if (signedIn) {
                            if (instance2.f != null) {
                                if (!AndroidUtils.hasInternet(activity)) {
                                    ToastHelper.showToast(activity, activity.getString(R.string.error_no_internet), StringDecoder.decode("", ""), true);
                                } else if (!BackupState.inProgress) {
                                    OldUserActivity.setSyncState(activity, 1);
                                    OldUserActivity.syncAccounts(activity, false, false);
                                }
                            }
                        } else if (instance2.f != null) {
                            OldUserActivity.syncAccounts(activity, true, false);
                        }
                    }
                }
            }
        };

        RxUtils.applyBackgroundScheduling(
                new io.reactivex.internal.operators.observable.ObservableMap<>(observableFromList, dispatchCallback)).subscribe(observer);
    }

    @Override
    public final Filter getFilter() {
        // The filter is made once and holds the list that accounts refers to at that moment.
        if (filter == null) {
            filter = new AccountFilter(accounts);
        }
        return filter;
    }

    @Override
    public final int getItemCount() {
        return accounts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder producing only AccountViewHolder instances.
        onBindViewHolder((AccountViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        return new AccountViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_otp_authenticator, viewGroup, false));
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        super.onViewAttachedToWindow(accountViewHolder);
        // Runs each time a row is attached, so rows scrolled back into view start their animators
        // again unless animationsSuppressed is set.
        if (!animationsSuppressed) {
            int animatorMode = AnimatorPool.DEFAULT_STATE;
            for (Animator animator : AnimatorPool.InstanceHolder.INSTANCE.obtainAnimators(accountViewHolder.itemView)) {
                animator.start();
            }
        }
    }

    /**
     * When CollectionUtils.isNotEmpty is false, the second path clears the rows and sends a full
     * notifyDataSetChanged without saving. A non-empty list is diffed, may trigger the
     * added-account tip, replaces the contents in place, is saved and is then dispatched.
     */
    public final void setNewData(List<OtpAuthAccount> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            if (CollectionUtils.isNotEmpty(list)) {
                for (OtpAuthAccount account : list) {
                    // An issuer with a non-empty ConfigManager entry overrides algorithm; other
                    // accounts keep their value.
                    String lookup = ConfigManager.getInstance(context).lookup(account.issuer);
                    if (!TextUtils.isEmpty(lookup)) {
                        account.algorithm = lookup;
                    }
                }
            }
            // The diff (with move detection) and the size check read this.accounts, passed by
            // reference, before that list is cleared and refilled in place.
            AccountDiffCallback diffCallback = new AccountDiffCallback(this.accounts, list);
            androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(diffCallback, true);
            // While FlagPrefs.get returns true, a boolean preference is set to false and the tip
            // handling is skipped for this update.
            if (app.util.FlagPrefs.get("", "", Prefs.getInstance(), context, false)) {
                Prefs.getInstance().getClass();
                Prefs.putBoolean(context, StringDecoder.decode("", ""), false);
            } else {
                boolean isFlagSetCompat = SupportHelper.isFlagSetCompat(context);
                // Example: 3 old and 4 new accounts with SupportHelper.isFlagSetCompat true counts
                // as grown; a same-size update or a shrink never does.
                boolean grew = diffCallback.oldList.size() < diffCallback.newList.size() && isFlagSetCompat;
                if (grew && tipListener != null) {
                    OldUserTipListener listener = (OldUserTipListener) tipListener;
                    boolean accountJustAdded = OldUserActivity.accountJustAdded;
                    OldUserActivity activity = listener.activity;
                    // Only a just-added account with no open dialog scrolls to the end at 200 ms,
                    // shows the added toast, highlights the last row at 400 ms and clears
                    // accountJustAdded. skipAddedToast suppresses one toast and is then reset.
                    if (accountJustAdded && activity.activeDialog == null) {
                        Handler handler = activity.handler;
                        handler.postDelayed(new ScrollOldUserToLastRunnable(listener), 200L);
                        if (!OldUserActivity.skipAddedToast) {
                            ToastHelper.showToast(activity, activity.getString(R.string.account_added), StringDecoder.decode("", ""), true);
                        } else {
                            OldUserActivity.skipAddedToast = false;
                        }
                        handler.postDelayed(new HighlightLastAccountRunnable(listener), 400L);
                        OldUserActivity.accountJustAdded = false;
                    }
                    // guideShowing is cleared whenever the list grew and a tip listener exists,
                    // even if nothing was scrolled.
                    activity.guideShowing = false;
                }
            }
            this.accounts.clear();
            this.accounts.addAll(list);
            // The contents are copied into the current list, and the filter is pointed at it so
            // later searches run over the new data.
            if (this.filter != null) {
                this.filter.accounts = this.accounts;
            }
            // Saving receives whether a FirebaseUser is present now, and it is subscribed before
            // the diff is dispatched; its result arrives later through its observer.
            saveAccounts(list, FirebaseAuth.getInstance().f != null);
            diffResult.dispatchUpdatesTo(new androidx.recyclerview.widget.AdapterListUpdateCallback(this));
            return;
        }
        List<OtpAuthAccount> list2 = this.accounts;
        if (list2 != null) {
            list2.clear();
        }
        AccountFilter accountFilter = this.filter;
        if (accountFilter != null) {
            accountFilter.accounts = this.accounts;
        }
        notifyDataSetChanged();
    }

    /**
     * Payload bind: an empty payload list falls back to the full bind. Otherwise the code and
     * seconds are refreshed, and the labels change only when the first payload is a Bundle holding
     * the label key; icons are never reloaded here.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        if (list.isEmpty()) {
            onBindViewHolder(accountViewHolder, i);
            return;
        }
        OtpAuthAccount account = accounts.get(i);
        accountViewHolder.getClass();
        String formatCode = SpanUtils.formatCode(account.hexKey);
        accountViewHolder.codeView.setText(formatCode);

        // As in the full bind, the multiply and divide by 1000 cancel, leaving 30 - (seconds %
        // 30). Values run from 30 at a period start (remainder 0) down to 1 (remainder 29).
        int seconds = (int) ((1000 * (30 - ((System.currentTimeMillis() / 1000) % 30))) / 1000);
        accountViewHolder.secondsView.setText(String.valueOf(seconds));
        if (list.get(0) instanceof Bundle) {
            Bundle bundle = (Bundle) list.get(0);
            if (bundle.containsKey(StringDecoder.decode("", ""))) {
                String string = bundle.getString(StringDecoder.decode("", ""));
                // An empty label string restores the issuer and account-name fallback of the full
                // bind. A non-empty one fills the account label, and the provider label when there
                // is no issuer.
                if (TextUtils.isEmpty(string)) {
                    TextView textView = accountViewHolder.providerView;
                    textView.setText(TextUtils.isEmpty(account.issuer)
                            ? TextUtils.isEmpty(account.accountName)
                            ? ""
                            : account.accountName
                            : account.issuer);
                    TextView textView2 = accountViewHolder.accountView;
                    String beautifyAccountName;
                    if (!TextUtils.isEmpty(account.accountName)) {
                        beautifyAccountName = account.accountName;
                    } else if (TextUtils.isEmpty(account.issuer)) {
                        beautifyAccountName = "";
                    } else {
                        beautifyAccountName = account.issuer;
                    }
                    textView2.setText(beautifyAccountName);
                    return;
                }
                TextView textView3 = accountViewHolder.providerView;
                textView3.setText(TextUtils.isEmpty(account.issuer) ? string : account.issuer);
                TextView textView4 = accountViewHolder.accountView;
                textView4.setText(string);
            }
        }
    }

    /**
     * Searches the list it was last given, not the adapter's current rows, so a search never runs
     * over an earlier filtered result.
     */
    public final class AccountFilter extends Filter {

        public List<OtpAuthAccount> accounts;

        /**
         * Keeps the given list itself, so changes made to that list through the adapter show up in
         * later searches.
         */
        public AccountFilter(List<OtpAuthAccount> list) {
            new ArrayList();
            accounts = list;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            if (!TextUtils.isEmpty(charSequence)) {
                ArrayList arrayList = new ArrayList();
                for (OtpAuthAccount otpAuthAccount : this.accounts) {
                    if (otpAuthAccount.issuer.trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase()) || otpAuthAccount.accountName.trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                        arrayList.add(otpAuthAccount);
                    }
                }
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
            } else {
                filterResults.values = this.accounts;
                filterResults.count = this.accounts.size();
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List list = (List) filterResults.values;
            AccountAdapter accountAdapter = AccountAdapter.this;
            accountAdapter.accounts = list;
            HostCallback hostCallback = accountAdapter.host;
            if (hostCallback != null) {
                OldUserActivity activity = (OldUserActivity) ((ActivityHost) hostCallback).owner;
                String tag = OldUserActivity.TAG;
                activity.getClass();
                if (CollectionUtils.isNotEmpty(list)) {
                    AppLogger.logInfo(StringDecoder.decode("", ""));
                    activity.setEmptyViewsVisibility(8, 8);
                } else {
                    AppLogger.logInfo(StringDecoder.decode("", ""));
                    activity.setEmptyViewsVisibility(0, 8);
                }
            }
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These listener interfaces declare no methods; their users cast them to concrete classes such
     * as OldUserGuideListener to reach the activity.
     */
    public interface GuideListener {
    }

    public interface HostListener {
    }

    public interface ItemListener {
    }

    public interface OnboardingListener {
    }

    public interface TipListener {
    }

    /** The guide over the list was closed: the adapter lets go of it. */
    public final void finishGuide() {
        guide = null;
    }
}
