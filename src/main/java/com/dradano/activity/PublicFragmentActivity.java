package com.dradano.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradano.R;
import com.dradano.activity.ttdMall.TTdMallBaseActivity;
import com.dradano.activity.ttdMall.goods.fragment.CommentFragment;

/**
 * A titled screen holding one fragment, picked by "showType" (1: a product's comments, given
 * "sProductID" and "sTypeKey"). The extras are the fragment's arguments.
 */
public class PublicFragmentActivity extends TTdMallBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_fragment);
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        setNavTitle(bundle.getString("title", ""));
        Fragment fragment = null;
        if (bundle.getInt("showType") == 1) {
            fragment = CommentFragment.newInstance();
        }
        if (fragment != null && savedInstanceState == null) {
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fL_Content, fragment).commit();
        }
    }
}
