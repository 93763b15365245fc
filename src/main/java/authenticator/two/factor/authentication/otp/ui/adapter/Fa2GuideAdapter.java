/*
 * Shows a filterable list with two row types: title rows (view type 0) and account rows, each
 * built by createBinding and filled by bindItem. Tapping an account row passes its
 * GuideAccountEntity to the OnItemClickListener through a GuideItemClickListener. getFilter
 * creates one GuideFilter over the data present at its first call. Each filter result replaces the
 * adapter data, is reported to the OnDataChangedListener and refreshes the list. Rows attached to
 * the window play entrance animators until animated is set to true.
 */
package authenticator.two.factor.authentication.otp.ui.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.Fa2GuideBinding;
import app.binding.TwoTextBinding;
import model.GuideAccountEntity;
import model.GuideTitleEntity;
import app.util.AnimatorPool;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.base.BaseMultiItemAdapter;
import authenticator.two.factor.authentication.otp.view.RoundRectImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

/**
 * 2FA 指南列表适配器
 */
public class Fa2GuideAdapter extends BaseMultiItemAdapter implements Filterable {
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    public GuideFilter guideFilter = null;
    /**
     * Given the adapter data after each published filter result; when null, no one is notified.
     */
    public OnDataChangedListener dataChangeListener = null;
    /**
     * While false, every row attached to the window starts its animators again, including rows
     * re-attached after scrolling.
     */
    public boolean animated = false;
    /**
     * Read by GuideItemClickListener at click time.
     */
    public final OnItemClickListener itemClickListener;

    public Fa2GuideAdapter(OnItemClickListener listener, OnDataChangedListener dataChangeListener) {
        this.itemClickListener = listener;
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // View type 0 is a title row whose layout root is itself a TextView, so the same view
        // serves as both root and subtitle of TwoTextBinding.
        if (viewType == 0) {
            View inflate = inflater.inflate(R.layout.item_fa2_guide_title, parent, false);
            if (inflate != null) {
                TextView tv = (TextView) inflate;
                return new TwoTextBinding(tv, tv);
            } else {
                throw new NullPointerException(StringDecoder.decode("", ""));
            }
        } else {
            // Any other view type is an account row. Its root must be a ConstraintLayout, which
            // serves as both the root and the clickable layout in Fa2GuideBinding.
            View view = inflater.inflate(R.layout.item_fa2_guide, parent, false);
            ConstraintLayout layout = (ConstraintLayout) view;
            // Look up each child view; the id of the first missing one is reported
            int missingId = R.id.iv_app_icon;
            RoundRectImageView ivAppIcon = (RoundRectImageView) views.ViewBindings.findChildViewById(R.id.iv_app_icon, view);
            if (ivAppIcon != null) {
                missingId = R.id.iv_into;
                // iv_into is only checked for presence and is not kept in the binding.
                if ((ImageView) views.ViewBindings.findChildViewById(R.id.iv_into, view) != null) {
                    missingId = R.id.tv_provider;
                    TextView tvProvider = (TextView) views.ViewBindings.findChildViewById(R.id.tv_provider, view);
                    if (tvProvider != null) {
                        return new Fa2GuideBinding(layout, layout, ivAppIcon, tvProvider);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException(StringDecoder.decode("", "")
                    .concat(resourceName));
        }
    }

    @Override
    public final void addData(Object o) {
        // Entries must be MultiItemEntity; anything else fails this cast with ClassCastException.
        super.addData((MultiItemEntity) o);
    }

    @Override
    public final void bindItem(BaseMultiItemAdapter.BaseBindingViewHolder holder, androidx.viewbinding.ViewBinding binding, MultiItemEntity item) {
        // Binding and item types are checked as a pair, so a title binding given an account
        // entity, or the reverse, binds nothing.
        if (binding instanceof TwoTextBinding && item instanceof GuideTitleEntity) {
            TwoTextBinding titleBinding = (TwoTextBinding) binding;
            GuideTitleEntity titleItem = (GuideTitleEntity) item;
            titleBinding.subtitle.setText(titleItem.title);
        }
        if (binding instanceof Fa2GuideBinding && item instanceof GuideAccountEntity) {
            Fa2GuideBinding itemBinding = (Fa2GuideBinding) binding;
            GuideAccountEntity accountEntity = (GuideAccountEntity) item;
            // With a non-empty icon URL, the placeholder shape shows while the image loads;
            // otherwise the placeholder shape itself is loaded as the icon.
            if (!TextUtils.isEmpty(accountEntity.iconUrl)) {
                RequestManager requestManager = Glide.with(getContext());
                requestManager.asDrawable().load(accountEntity.iconUrl).placeholder(R.drawable.shape_fa2guide_placeholder).into(itemBinding.ivAppIcon);
            } else {
                RequestManager requestManager = Glide.with(getContext());
                Integer placeholderId = R.drawable.shape_fa2guide_placeholder;
                // A resource id load is keyed on the app version and the night mode bits
                requestManager.asDrawable().load(placeholderId).into(itemBinding.ivAppIcon);
            }
            itemBinding.tvProvider.setText(accountEntity.name);
            // A fresh listener on each bind ties the row to the entity it currently shows, so a
            // recycled row reports its new account.
            itemBinding.layout.setOnClickListener(new GuideItemClickListener(this, accountEntity));
        }
    }

    @Override
    public final void onViewAttachedToWindow(com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!animated) {
            // The animators are obtained from AnimatorPool for this item view and started in array
            // order.
            Animator[] animators = AnimatorPool.InstanceHolder.INSTANCE.obtainAnimators(holder.itemView);
            for (Animator animator : animators) {
                animator.start();
            }
        }
    }


    @Override
    public final Filter getFilter() {
        if (guideFilter == null) {
            // The list returned by getData() at this moment becomes the source for every later
            // filtering pass.
            guideFilter = new GuideFilter(getData());
        }
        return guideFilter;
    }

    /**
     * Receives the adapter data after a filter result has been applied.
     */
    public interface OnDataChangedListener {
        void onDataChanged(List<MultiItemEntity> items);
    }

    public final class GuideFilter extends Filter {

        /**
         * The source list that each pass filters; the constructor replaces the empty default.
         */
        public List<MultiItemEntity> items = new ArrayList<>();

        public GuideFilter(List<MultiItemEntity> items) {
            this.items = items;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // An empty or null constraint returns the whole source list, title rows included.
            if (TextUtils.isEmpty(charSequence)) {
                filterResults.values = items;
                filterResults.count = items.size();
            } else {
                // Otherwise, only account entities whose trimmed, lower-cased name contains the
                // trimmed, lower-cased query are kept, and title rows are dropped. For example,
                // the query " BANK " becomes "bank" and matches the name "My Bank". Lower-casing
                // uses the default locale.
                List<MultiItemEntity> filterItems = new ArrayList<>();
                for (MultiItemEntity data : items) {
                    if (data instanceof GuideAccountEntity && ((GuideAccountEntity) data).name.trim().toLowerCase()
                            .contains(charSequence.toString().trim().toLowerCase()))
                        filterItems.add(data);
                }
                filterResults.values = filterItems;
                filterResults.count = filterItems.size();
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // The results replace the adapter data before the listener is called, so onDataChanged
            // receives the filtered entries; notifyDataSetChanged then redraws every row.
            setNewData((List<MultiItemEntity>) results.values);
            if (dataChangeListener != null) {
                dataChangeListener.onDataChanged(getData());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the entity of the tapped account row.
     */
    public interface OnItemClickListener {
        void onItemClick(GuideAccountEntity account);
    }
}
