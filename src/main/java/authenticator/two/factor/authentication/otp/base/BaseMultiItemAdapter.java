/*
 * Multi-type counterpart of the binding adapter. createBinding receives the view type, so each
 * item type can inflate its own binding. bindItem gets the untyped ViewBinding, which the subclass
 * casts to the type that view type needs. Holders are created here with their binding attached,
 * and convert depends on that.
 */
package authenticator.two.factor.authentication.otp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

/**
 * 多类型基础适配器类
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseMultiItemAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, T item) {
        BaseBindingViewHolder vh = (BaseBindingViewHolder) holder;
        bindItem(vh, vh.binding, item);
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinding binding = createBinding(LayoutInflater.from(parent.getContext()), parent, viewType);
        // The binding is assigned right after the holder is built from its root view. convert
        // reads it, so holders must come from this method or the field stays null.
        BaseBindingViewHolder vh = new BaseBindingViewHolder(binding.getRoot());
        vh.binding = binding;
        return vh;
    }

    public abstract ViewBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

    public abstract void bindItem(@NonNull BaseBindingViewHolder vh, @NonNull ViewBinding binding, @NonNull T model);

    public static class BaseBindingViewHolder extends BaseViewHolder {
        public ViewBinding binding;

        public BaseBindingViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
