/*
 * Base for single-type BRVAH list adapters built on ViewBinding: subclasses inflate a binding in
 * createBinding and fill it in bindItem. Every row holder is created here as a
 * BaseBindingViewHolder that carries its binding. convert casts back to that type before
 * delegating, so each row stays paired with its binding.
 */
package authenticator.two.factor.authentication.otp.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

/**
 * 基础适配器类，处理视图绑定
 */
public abstract class BaseAdapter<T, P extends ViewBinding> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter() {
        // onCreateDefViewHolder is overridden to build views from bindings, so the layout ID given
        // here is never used to inflate rows.
        super(0, new ArrayList<>());
    }

    @Override
    public final void convert(BaseViewHolder holder, T item) {
        // The cast is unchecked. It holds only if createBinding returns a binding of type P and
        // every holder comes from onCreateDefViewHolder.
        BaseBindingViewHolder<P> vh = (BaseBindingViewHolder<P>) holder;
        bindItem(vh, vh.binding, item);
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinding binding = createBinding(LayoutInflater.from(parent.getContext()), parent);
        return new BaseBindingViewHolder<>(binding);
    }

    public abstract ViewBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void bindItem(@NonNull BaseBindingViewHolder<P> vh, @NonNull P binding, @NonNull T item);

    /** The context of the list this adapter fills (BRVAH 2's name; {@code mContext} in Kotlin). */
    public final android.content.Context getMContext() {
        return getContext();
    }

    /** Shows {@code list} in place of the rows (BRVAH 2's name of {@code setList}). */
    public void setNewData(@androidx.annotation.Nullable java.util.List<T> list) {
        setList(list);
    }

    public static class BaseBindingViewHolder<P extends ViewBinding> extends BaseViewHolder {
        public final P binding;

        public BaseBindingViewHolder(P binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
