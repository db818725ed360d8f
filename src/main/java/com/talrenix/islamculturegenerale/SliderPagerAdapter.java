/*
 * Supplies the slider's pages: a fixed count of four, each a new SliderItemFragment for its
 * position.
 */
package com.talrenix.islamculturegenerale;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SliderPagerAdapter extends FragmentPagerAdapter {
    public SliderPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return SliderItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must match the length of the page arrays in SliderItemFragment, which hold four entries
        // each.
        return 4;
    }
}
