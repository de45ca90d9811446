/*
 * Turns the pager's visibility hint into the public isVisible flag plus two abstract callbacks,
 * calling onVisible when shown and onGone when hidden, after super.
 */
package com.dradano.payHome.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseCpFragment extends Fragment {

	public boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser){
			isVisible = true;
			onVisible();
		}else{
			isVisible = false;
			onGone();
		}
	}


	public abstract void onGone();

	public abstract void onVisible();
}
