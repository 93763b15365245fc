package authenticator.two.factor.authentication.otp.debug;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The debug list of guide pages: one row per page title; a tap opens that page
 * ({@link GuideClickListener}).
 */
public final class DebugGuideAdapter extends RecyclerView.Adapter<DebugGuideAdapter.Holder> {

    /** Told which row was tapped (the list screen's {@code GuideItemListener}). */
    public interface DebugGuideListener {
    }

    public final List<String> titles;
    public final DebugGuideListener listener;

    public DebugGuideAdapter(List<String> titles, DebugGuideListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.title.setOnClickListener(new GuideClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
