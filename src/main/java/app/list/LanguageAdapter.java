/*
 * Shows LanguageItem names in a RecyclerView with one highlighted row. The public selectedPosition
 * is state shared with LanguageClickListener. onBindViewHolder reads it to choose background, text
 * colour and font. Each bound row gets a listener that moves the selection and rebinds the
 * affected rows. Clicks do nothing until the hosting screen sets listener.
 */
package app.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import authenticator.two.factor.authentication.otp.R;

import java.util.ArrayList;
import java.util.List;

import model.LanguageItem;

public final class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Marker interface with no methods. LanguageClickListener casts the stored value to a concrete
     * callback type to reach the hosting activity.
     */
    public interface LanguageSelectListener { }

    public final List<LanguageItem> items;
    /**
     * Index of the highlighted row. The constructor replaces an out-of-range default with 0, so
     * with an empty list it is 0 and no row matches it.
     */
    public int selectedPosition;
    public final Context context;

    public LanguageSelectListener listener;

    public LanguageAdapter(Context context, ArrayList<LanguageItem> items, int defaultSelectedIndex) {
        this.selectedPosition = defaultSelectedIndex;
        // Example: a default of 5 with three items, or a default of -1, becomes 0, the first row.
        if (selectedPosition >= items.size() || selectedPosition < 0) {
            selectedPosition = 0;
        }
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they name a slot in the list, not a particular language.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        viewHolder.titleView.setText(items.get(position).name);

        // Both branches set all three properties, because a recycled holder keeps whatever styling
        // it last had.
        if (position == selectedPosition) {
            viewHolder.rootLayout.setBackground(context.getDrawable(R.drawable.shape_item_choice_language_select_bg));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.titleView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.lato_black));
        } else {
            viewHolder.rootLayout.setBackground(context.getDrawable(R.drawable.shape_item_choice_language_bg));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.auth_common_main_text_color));
            viewHolder.titleView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.lato_bold));
        }

        // A new listener carrying this call's position is attached on every bind, so the position
        // it reports is always the one last bound.
        viewHolder.rootLayout.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_choice, parent, false);
        return new LanguageViewHolder(itemView);
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayoutCompat rootLayout;
        public final TextView titleView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_root);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
