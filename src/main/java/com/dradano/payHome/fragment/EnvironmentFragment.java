/*
 * Hands out one lazily created instance kept in a static field; it inherits everything from
 * BaseComPicFragment, loads no data and ignores load-more requests.
 */
package com.dradano.payHome.fragment;

public class EnvironmentFragment extends BaseComPicFragment{

    public static EnvironmentFragment environmentFragment;

    public static EnvironmentFragment getInstance(){
        if (environmentFragment == null) {
            environmentFragment = new EnvironmentFragment();
        }
        return environmentFragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
