/*
 * Pages a ViewPager through a fixed list of ready-made views, putting each view into the container
 * when its page is created and removing it when the page is destroyed.
 */
package com.dradano.payHome.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{

	// 界面列表
	public List<View> views = null;

	public ViewPagerAdapter(List<View> views)
	{
		this.views = views;
	}

	@Override
	public int getCount()
	{
		if (views.size() > 0)
		{
			// Returns the list size, and 0 for an empty list.
			return views.size();
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// The object returned by instantiateItem is the page view itself, so comparing references
		// is enough to match them.
		if (view == object)
		{
			return true;
		}
		return false;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The view stays in the list, so the same instance is added again if the page is
		// recreated.
		container.removeView(views.get(position));
	}
}
