/*
 * Gives the coupon pager its prebuilt fragments and their tab titles. fList and tab are parallel,
 * so position i pairs fragment i with title i. The page count comes from fList alone, so tab must
 * have at least as many entries or looking up a title throws ArrayIndexOutOfBoundsException.
 */
package com.dradano.payHome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradano.R;

import java.util.List;

public class CouponViewpageAdapter extends FragmentPagerAdapter {

    public List<Fragment> fList;
    public String[] tab;
    public Context mContext;

    public CouponViewpageAdapter(FragmentManager fm, List<Fragment> fList, String[] tab, Context context) {
        super(fm);
        this.fList = fList;
        this.tab = tab;
        mContext = context;
    }

    /**
     * Inflates a new view on each call with no parent, so layout params on the root of the tab
     * layout are not applied.
     */
    public View getTabView(int position){
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_coupon_tablayout,null);
        TextView tabTitle = (TextView) v.findViewById(R.id.tv_tab_title);
        tabTitle.setText(tab[position]);
        return v;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fList.get(position);
    }

    @Override
    public int getCount() {
        return fList.size();
    }
}
