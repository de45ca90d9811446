/*
 * Opens a screen that only sets its layout and navigation title; it has no data loading or
 * interaction logic of its own.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;

import com.dradano.BaseActivity;
import com.dradano.R;

public class FriendEvaluateActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_evaluate);
        setNavTitle("好友头条");
    }

}
