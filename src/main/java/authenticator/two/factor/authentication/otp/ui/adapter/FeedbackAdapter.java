/*
 * Shows feedback option strings as toggleable chips. bindItem highlights an option in blue when
 * selectedItems contains it and draws it plain otherwise, then attaches a FeedbackToggleListener
 * for that option. The selection state lives in selectedItems.
 */
package authenticator.two.factor.authentication.otp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LinearTextBinding;
import app.list.FeedbackToggleListener;

import authenticator.two.factor.authentication.otp.R;
import authenticator.two.factor.authentication.otp.base.BaseAdapter;

import strings.StringDecoder;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {
    public OnFeedbackSelectListener selectListener;
    /**
     * Options are matched with equals, so two rows with the same text share one selection state.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // The root must be a LinearLayout holding tv_text; if tv_text is missing, a
        // NullPointerException carrying its resource name is thrown.
        View inflate = inflater.inflate(R.layout.item_feedback, parent, false);
        TextView tvText = (TextView) views.ViewBindings.findChildViewById(R.id.tv_text, inflate);
        if (tvText == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.tv_text);

            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
        final LinearTextBinding adapterCode = new LinearTextBinding((LinearLayout) inflate, tvText);
        return adapterCode;
    }

    @Override
    public final void bindItem(BaseAdapter.BaseBindingViewHolder holder, androidx.viewbinding.ViewBinding itemBinding, Object object) {
        LinearTextBinding binding = (LinearTextBinding) itemBinding;
        String item = (String) object;
        binding.text.setText(item);
        // Both the background and the text color are set in each branch, so a recycled row never
        // keeps the other state's look.
        if (selectedItems.contains(item)) {
            binding.text.setBackgroundResource(R.drawable.shape_common_btn_bg_blue10);
            binding.text.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.auth_common_theme_color_blue));
        } else {
            binding.text.setBackgroundResource(R.drawable.shape_main_card_white_24);
            binding.text.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.auth_common_main_text_color));
        }
        // A new listener on each bind carries the option string this row currently shows.
        binding.text.setOnClickListener(new FeedbackToggleListener(this, item));
    }

    public interface OnFeedbackSelectListener {

    }
}
