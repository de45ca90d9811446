/*
 * Ties each screen's lifecycle to ActivityController and OkGo: onCreate adds the activity,
 * onResume passes it to setmCurrentActivity, and onDestroy removes it and cancels the OkGo
 * requests tagged with it. Subclasses get shortcuts for finding views, starting other screens with
 * optional extras, showing a loading dialog and setting either a toolbar title or a plain title
 * bar. The toolbar's up arrow and the layouts' back buttons both end in doBack, so overriding
 * doBack changes both. checkRloeBase sends a role check for a user and function through MyCallBack
 * and reports a yes or no to an OnCheck, showing the server's message as a toast in the refusing
 * cases that carry one.
 */
package com.dradano;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.dradano.activity.ttdFanbank.entity.TTD_Chat_bean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.receiver.ActivityController;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

/**
 * Base of the app's screens. A screen titled with setNavTitle holds a Toolbar R.id.toolbar with a
 * TextView R.id.tV_NavTitle; one titled with setTopTitle holds a TextView R.id.mTvTitleBar and a
 * back view whose android:onClick is doBack.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Any subclass that calls super.onCreate is passed to ActivityController.addActivity;
     * onDestroy removes it again, so the two calls stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the screen most recently brought to the front is the one handed
        // to setmCurrentActivity.
        ActivityController.setmCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(this);
        // Requests started with this activity as their OkGo tag are cancelled here, so they stop
        // once the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /** Hands the answer to the listener that XPermissionUtils registered for the request code. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public <T extends View> T $(int resId) {
        // Unchecked cast to whatever type the caller assigns to: a wrong type fails with
        // ClassCastException at that assignment, and an id not in the layout yields null.
        return (T) super.findViewById(resId);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * Extras are copied into the intent only when a bundle is given; null starts the screen
     * without extras.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // Starts the target first and then finishes this activity, so pressing back from the
        // target does not return here.
        readyGo(clazz, bundle);
        finish();
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The answer arrives in onActivityResult with this same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public LoadingViewDialog showNetWorkTips() {
        // Builds the dialog on this activity's support fragment manager and hands it to the
        // caller.
        return CommonUtil.loadingDialog(getSupportFragmentManager());
    }

    public void setNavTitle(String title) {
        showNavTitle(title, true);
    }

    public void setNavTitleNoBack(String title) {
        showNavTitle(title, false);
    }

    /**
     * Needs the content view set first: $ returns null when R.id.toolbar or R.id.tV_NavTitle is
     * missing, and the calls below then throw NullPointerException; back decides whether the up
     * arrow appears.
     */
    private void showNavTitle(String title, boolean back) {
        Toolbar toolbar = $(R.id.toolbar);
        ((TextView) $(R.id.tV_NavTitle)).setText(title);
        // Only the custom title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first: only then does getSupportActionBar return this
        // toolbar, whose up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
    }

    public String getNavTitle() {
        // Reads the custom title view, not the toolbar's own title, which showNavTitle leaves
        // empty.
        return ((TextView) $(R.id.tV_NavTitle)).getText().toString();
    }

    public void setTopTitle(String title) {
        ((TextView) $(R.id.mTvTitleBar)).setText(title);
    }

    /** The toolbar's up arrow goes back the same way as the layouts' back buttons. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Passes the toolbar as the clicked view; doBack here ignores its argument.
            doBack($(R.id.toolbar));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Target of the layouts' android:onClick, so it must stay public with a single View parameter;
     * a subclass override changes both back paths.
     */
    public void doBack(View view) {
        finish();
    }

    /**
     * Receives the answer of checkRloeBase: true means the function may be used.
     */
    public interface OnCheck {
        void roleCheck(boolean isCan);
    }

    /**
     * Asks the server whether the user may use the function. A failed request counts as allowed.
     */
    public void checkRloeBase(String userId, String function, final OnCheck onCheck) {
        // Passes the application context, so the request callback keeps no reference to this
        // activity.
        checkRloeBase(getApplicationContext(), userId, function, onCheck);
    }

    /** checkRloeBase with its messages shown in this context (BaseFragment's too). */
    public static void checkRloeBase(final Context context, String userId, String function, final OnCheck onCheck) {
        MyCallBack.checkRole(userId, function, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // Starts as refused: a response that parses to null gives false without a toast.
                boolean isCan = false;
                // object must be non-null, since toString is called on it.
                TTD_Chat_bean bean = JSON.parseObject(object.toString(), TTD_Chat_bean.class);
                if (bean != null) {
                    // With state "Success", a result of "true" means refused: {state Success,
                    // result true} shows the result's msg and gives roleCheck(false), while a null
                    // result or any other value gives true; any other state shows the bean's msg
                    // and gives false.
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
                // onCheck may be null; the check then only shows its toasts.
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
