/*
 * Displays an array of strings as a single-choice RecyclerView list. The row at selectedPosition
 * gets a blue background, theme-blue text and a heavier font. Each bind attaches a
 * ChoiceClickListener to the title text, which writes the tapped position back into
 * selectedPosition and refreshes the whole list. Taps take effect only while listener is non-null.
 */
package app.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import authenticator.two.factor.authentication.otp.R;

public final class SingleChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Marker interface with no methods. ChoiceClickListener only tests whether one is set.
     */
    public interface OnChoiceListener { }

    public final String[] items;
    /**
     * The constructor keeps this within the array's bounds, except for an empty array, where it is
     * 0 and matches no row.
     */
    public int selectedPosition;
    public final Context context;

    public OnChoiceListener listener;

    public SingleChoiceAdapter(Context context, String[] items, int defaultSelectedIndex) {
        this.selectedPosition = defaultSelectedIndex;
        // The argument is checked before items is stored. Example: index 3 for a three-item array
        // becomes 0, while index 2 is kept.
        if (defaultSelectedIndex >= items.length || defaultSelectedIndex < 0) {
            selectedPosition = 0;
        }
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids name slots, not strings.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
        viewHolder.titleView.setText(items[position]);

        // Every property is set in both branches, because holders are recycled with whatever style
        // they last had.
        if (position == selectedPosition) {
            viewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_common_btn_bg_blue10));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.auth_common_theme_color_blue));
            viewHolder.titleView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.lato_black));
        } else {
            viewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_common_btn_bg_white));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.auth_common_main_text_color));
            viewHolder.titleView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.lato_bold));
        }

        // The listener sits on the title view, not the root layout, so taps on the row outside the
        // text are not handled by it.
        viewHolder.titleView.setOnClickListener(new ChoiceClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, because RecyclerView adds it to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ChoiceViewHolder(itemView);
    }

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout rootLayout;
        public final TextView titleView;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.fl_root);
            titleView = itemView.findViewById(R.id.tv_language_item);
        }
    }
}
