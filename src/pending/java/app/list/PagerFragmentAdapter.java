package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.w_2;

import java.util.ArrayList;
import java.util.List;

public final class PagerFragmentAdapter extends b0_2 {

    public final List<Fragment> fragments;

    public PagerFragmentAdapter(w_2 fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size();
    }
}
