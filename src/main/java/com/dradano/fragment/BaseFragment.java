package com.dradano.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.dradano.BaseActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

/**
 * Base of the app's pages. Activities for a result are started from the fragment, so its own
 * onActivityResult gets the answer.
 */
public class BaseFragment extends Fragment {

    public <T extends View> T $(View v, int resId) {
        return (T) v.findViewById(resId);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public LoadingViewDialog showNetWorkTips() {
        return CommonUtil.loadingDialog(getFragmentManager());
    }

    /** Hands the answer to the listener that XPermissionUtils registered for the request code. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    public interface OnCheck extends BaseActivity.OnCheck {
    }

    /**
     * Asks the server whether the user may use the function. A failed request counts as allowed.
     */
    public void checkRloeBase(String userId, String function, final OnCheck onCheck) {
        BaseActivity.checkRloeBase(getActivity().getApplicationContext(), userId, function, onCheck);
    }
}
