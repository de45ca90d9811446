package com.dradano.activity.ttdMall.order;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

public abstract class BaseOrderFragment extends Fragment {

    /** @see #getTitle() */
    public String fragmentTitle;


    /**
     * The result is cast to whatever T the caller assigns it to, so a wrong type fails at that
     * assignment. Returns null when parent has no view with idRes.
     */
    public <T extends View> T $(View parent, int idRes) {
        return parent.findViewById(idRes);
    }

    /**
     * Return fragment's title.
     *
     * @return The fragment's title, or an empty string if none is set.
     */
    public String getTitle() {
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    /**
     * Set fragment's title.
     *
     * @param title The title to set.
     */
    public void setTitle(String title) {
        fragmentTitle = title;
    }

    /**
     * Show the loading dialog used while a request runs.
     */
     public   LoadingViewDialog showNetWorkTips(){
        return CommonUtil.loadingDialog(getFragmentManager());
    }

    /**
     * Update data to fragment's view here.
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with the host activity, not only those started by this
        // fragment.
        OkGo.getInstance().cancelTag(getActivity());
    }
}
