/*
 * Binds each OtpAuthAccount into a sortable row of a SwipeRecyclerView. createBinding inflates the
 * row layout and checks that its child views exist. bindItem fills the provider and account
 * labels, loads the icon through Glide and attaches a SortTouchListener to the sort handle. The
 * labels come from the JSON value that DeepLinkManager extracts from the account when there is
 * one, and otherwise from the issuer and account name.
 */
package authenticator.two.factor.authentication.otp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;

import app.binding.AuthenticatorSortBinding;
import app.list.SortTouchListener;
import app.model.OtpAuthAccount;
import app.util.DeepLinkManager;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.base.BaseAdapter;
import authenticator.two.factor.authentication.otp.view.RoundRectImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import strings.StringDecoder;

/**
 * 认证排序适配器
 */
public class AuthenticatorSortAdapter extends BaseAdapter {

    public final SwipeRecyclerView recyclerView;

    /**
     * The list passed in here is stored once and never reassigned.
     */
    public AuthenticatorSortAdapter(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because the RecyclerView adds
        // rows itself. The layout root must be a FrameLayout, or the cast when the binding is
        // built throws ClassCastException.
        View view = inflater.inflate(R.layout.item_otp_authenticator_sort, parent, false);
        // Look up each child view; the id of the first missing one is reported
        int missingId = R.id.barrier;
        // The barrier and cv_root views are only checked for presence; they are not handed to
        // AuthenticatorSortBinding.
        if ((Barrier) views.ViewBindings.findChildViewById(R.id.barrier, view) != null) {
            missingId = R.id.cv_root;
            if ((LinearLayoutCompat) views.ViewBindings.findChildViewById(R.id.cv_root, view) != null) {
                missingId = R.id.iv_app_icon;
                RoundRectImageView ivAppIcon = (RoundRectImageView) views.ViewBindings.findChildViewById(R.id.iv_app_icon, view);
                if (ivAppIcon != null) {
                    missingId = R.id.iv_sort;
                    ImageView ivSort = (ImageView) views.ViewBindings.findChildViewById(R.id.iv_sort, view);
                    if (ivSort != null) {
                        missingId = R.id.tv_account;
                        TextView tvAccount = (TextView) views.ViewBindings.findChildViewById(R.id.tv_account, view);
                        if (tvAccount != null) {
                            missingId = R.id.tv_provider;
                            TextView tvProvider = (TextView) views.ViewBindings.findChildViewById(R.id.tv_provider, view);
                            if (tvProvider != null) {
                                return new AuthenticatorSortBinding((FrameLayout) view, ivAppIcon, ivSort, tvAccount, tvProvider);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds that view's id and the
        // exception text names its resource; for example, if only tv_provider is absent, its name
        // is reported.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public final void bindItem(BaseAdapter.BaseBindingViewHolder holder, androidx.viewbinding.ViewBinding binding, Object object) {
        AuthenticatorSortBinding itemBinding = (AuthenticatorSortBinding) binding;
        OtpAuthAccount item = (OtpAuthAccount) object;
        // A non-empty extracted value takes priority: the account row always shows it, and the
        // provider row shows it only when issuer is empty.
        String json = DeepLinkManager.extractJsonValue(item);
        if (!TextUtils.isEmpty(json)) {
            itemBinding.tvProvider.setText(TextUtils.isEmpty(item.issuer) ? json : item.issuer);
            itemBinding.tvAccount.setText(json);
        } else {
            // Without that value, each row falls back to the other field and then to an empty
            // string. For example, with an empty issuer and accountName "user1", both rows show
            // "user1"; if both fields are empty, both rows are blank.
            itemBinding.tvProvider.setText(TextUtils.isEmpty(item.issuer) ? TextUtils.isEmpty(item.accountName) ? "" : item.accountName : item.issuer);
            itemBinding.tvAccount.setText(TextUtils.isEmpty(item.accountName) ? TextUtils.isEmpty(item.issuer) ? "" : item.issuer : item.accountName);
        }
        // A non-empty icon URL is loaded with the adapter context. An empty or null URL falls back
        // to the bundled ic_account drawable, loaded with disk caching set to ALL.
        if (!TextUtils.isEmpty(item.iconUrl)) {
            RequestManager requestManager = Glide.with(getContext());
            requestManager.asDrawable().load(item.iconUrl).into(itemBinding.ivAppIcon);
        } else {
            RequestManager requestManager = Glide.with(itemBinding.root.getContext());
            Drawable drawable = itemBinding.root.getContext().getResources().getDrawable(R.drawable.ic_account);
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(drawable);
            requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(itemBinding.ivAppIcon);
        }
        // A new SortTouchListener is built from this adapter and the current holder on every bind,
        // replacing the one set for the holder's previous item.
        itemBinding.ivSort.setOnTouchListener(new SortTouchListener(this, holder));
    }
}
