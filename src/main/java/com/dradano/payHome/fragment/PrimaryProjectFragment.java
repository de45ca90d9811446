/*
 * Hands out one lazily created instance kept in a static field. Its initData fills the inherited
 * picture list with three fixed drawable ids and makes it visible; load-more does nothing.
 */
package com.dradano.payHome.fragment;

import android.view.View;

import com.dradano.R;

import java.util.ArrayList;
import java.util.List;

public class PrimaryProjectFragment extends BaseComPicFragment{

    public static PrimaryProjectFragment primaryProjectFragment;

    public static PrimaryProjectFragment getInstance(){
        if (primaryProjectFragment == null) {
            primaryProjectFragment = new PrimaryProjectFragment();
        }
        return primaryProjectFragment;
    }

    @Override
    public void initData() {
        // TODO: 此部分是随便写的数据
        List<Integer> picList = new ArrayList<>();
        picList.add(R.mipmap.ic_launcher);
        picList.add(R.mipmap.dd_mrtx_img_nor2);
        picList.add(R.mipmap.dd_dfh_icon_nor);
        // This check is true here, since three ids were just added; the list is made visible only
        // when there is data.
        if (picList.size() > 0){
            mRvCompic.setVisibility(View.VISIBLE);
            mCompicAdapter.setNewData(picList);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
