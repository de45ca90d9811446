/*
 * Serves a fixed list of fragments to a ViewPager, one page per index, with the page title taken
 * from a parallel title list at the same index. Both lists are held by reference as passed in.
 */
package com.dradano.adapter.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BridfFragmentAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> mFragments;
    public List<String> mTitles;


    public BridfFragmentAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so mTitles must have at least as many
        // entries, or getPageTitle throws.
        return mFragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
