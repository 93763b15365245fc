/*
 * Shows a vertical RecyclerView list of debug guide entries. initViews builds two parallel lists
 * of thirteen strings, titles and subtitles matched by index. It gives the titles to a
 * DebugGuideAdapter and passes both lists, with this activity, to a GuideItemListener for the
 * adapter's callbacks. createBinding requires a recyclerView child and throws with its resource
 * name otherwise.
 */
package authenticator.two.factor.authentication.otp.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import authenticator.two.factor.authentication.otp.R;

import app.base.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.SwitchableBinding;
import strings.StringDecoder;
import views.ViewBindings;

import java.util.ArrayList;

public class DebugGuideListActivity extends BaseViewBindingActivity implements View.OnClickListener {
    @Override
    public final void initViews(Bundle bundle) {
        // Each title at index n pairs with the subtitle at index n, so both lists must keep the
        // same length and order.
        ArrayList<String> title = new ArrayList<>();
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));
        title.add(StringDecoder.decode("", ""));

        ArrayList<String> subTitle = new ArrayList<>();
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        subTitle.add(StringDecoder.decode("", ""));
        // Looked up with findViewById rather than through the binding; it is the same recyclerView
        // id that createBinding checks.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets only the titles; the listener gets both lists, the titles as items and
        // the subtitles as labels.
        recyclerView.setAdapter(new DebugGuideAdapter(title, new GuideItemListener(this, title, subTitle)));

    }

    @Override
    public void onClick(View view) {
    }

    /** A tapped row opens its page (the address in {@link #items}, the page type in {@link #labels}). */
    public static final class GuideItemListener implements DebugGuideAdapter.DebugGuideListener {
        /**
         * Holds the activity and the two lists by reference, as passed in; nothing here copies
         * them.
         */
        public final DebugGuideListActivity outer;
        public final java.util.List<String> items;
        public final java.util.List<String> labels;

        public GuideItemListener(DebugGuideListActivity outer, java.util.List<String> items, java.util.List<String> labels) {
            this.outer = outer;
            this.items = items;
            this.labels = labels;
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_guide_list, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(R.id.recyclerView, view);
        // A missing recyclerView ends inflation with an exception that names it.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException(StringDecoder.decode("", "")
                    .concat(resourceName));
        }
        // The binding keeps the found RecyclerView and the root ConstraintLayout.
        return new SwitchableBinding(0, recyclerView, (ConstraintLayout) view);
    }
}
