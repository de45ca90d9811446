package com.dradano.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.dradano.activity.ttdFanbank.entity.TTD_Chat_bean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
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

    public interface OnCheck {
        void roleCheck(boolean isCan);
    }

    /**
     * Asks the server whether the user may use the function. A failed request counts as allowed.
     */
    public void checkRloeBase(String userId, String function, final OnCheck onCheck) {
        final Context context = getActivity().getApplicationContext();
        MyCallBack.checkRole(userId, function, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                boolean isCan = false;
                TTD_Chat_bean bean = JSON.parseObject(object.toString(), TTD_Chat_bean.class);
                if (bean != null) {
                    if ("Success".equals(bean.getState())) {
                        TTD_Chat_bean.ResultBean result = bean.getResult();
                        if (result != null && "true".equals(result.getResult())) {
                            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            isCan = true;
                        }
                    } else {
                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                if (onCheck != null) {
                    onCheck.roleCheck(isCan);
                }
            }

            @Override
            public void RequestFail(String err) {
                if (onCheck != null) {
                    onCheck.roleCheck(true);
                }
            }
        });
    }
}
