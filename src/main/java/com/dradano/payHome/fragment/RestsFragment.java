/*
 * Lazily creates one shared instance, kept in a static field and handed back on each call; its
 * load-more and data-initialisation hooks do nothing.
 */
package com.dradano.payHome.fragment;

public class RestsFragment extends BaseComPicFragment {

    public static RestsFragment restsFragment;

    public static RestsFragment getInstance(){
        if (restsFragment ==null){
            restsFragment=new RestsFragment();
        }
        return restsFragment;
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * 初始化数据
     */

    @Override
    public void initData() {

    }
}
