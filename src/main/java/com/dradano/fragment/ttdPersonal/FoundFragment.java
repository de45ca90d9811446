/*
 * A page with three entries whose visibility depends on the user's agent role. onCreateView
 * inflates the layout, hides the back arrow and sets this class as click listener of all three
 * rows. showRole runs on every resume and whenever the fragment is shown again; it reads stored
 * flags and the cached qudai value, picks which rows appear and sets selfType. onClick then opens
 * a web page or one of two screens, passing selfType to the latter.
 */
package com.dradano.fragment.ttdPersonal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.BaseFragment;
import com.dradano.individual.activity.AllianceActivity;
import com.dradano.individual.activity.DredgeSupplierActivity;
import com.dradano.utils.TTDSharedPreferencesUtil;

/**
 * The "发现" tab of the main screen (the page of fragment_find_layout): agents open union merchants
 * and suppliers from it; anyone else sees the personal agent entry, which opens its agreement.
 */
public class FoundFragment extends BaseFragment implements View.OnClickListener {
    /**
     * getInstance creates this instance on its first call and returns the same one afterwards.
     */
    private static FoundFragment mFoundFragmentInstance;
    private View layoutView;
    private View mRgedai, ll_isshow;
    /**
     * 1 unless the partner flag is set and neither agent flag is; sent to both opening screens as
     * "self_type".
     */
    private int selfType = 1;

    public static FoundFragment getInstance() {
        if (mFoundFragmentInstance == null) mFoundFragmentInstance = new FoundFragment();
        return mFoundFragmentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_find_layout, container, false);
        ((TextView) $(layoutView, R.id.mTvTitleBar)).setText("发现");
        // The back arrow of the title bar is not shown on this page.
        $(layoutView, R.id.back_iv).setVisibility(View.GONE);
        mRgedai = $(layoutView, R.id.mRgedai);
        ll_isshow = $(layoutView, R.id.ll_isshow);
        mRgedai.setOnClickListener(this);
        $(layoutView, R.id.mRUnionMerchant).setOnClickListener(this);
        $(layoutView, R.id.mRSupplier).setOnClickListener(this);
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showRole();
    }

    /**
     * A fragment switched with show/hide does not get onResume, so the role is refreshed here when
     * it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showRole();
        }
    }

    /** Agents (personal, zone or partner, as login and the mine tab stored them) see the opening entries. */
    private void showRole() {
        TTDSharedPreferencesUtil util = new TTDSharedPreferencesUtil(getActivity());
        String qudai = new UserLoginInfoCACHE(getActivity()).getqudai();
        // A flag counts as set when its stored string is non-empty; its content is not parsed.
        boolean perAgent = !TextUtils.isEmpty(util.getDataByName2("bIsPerAgent")) || !TextUtils.isEmpty(util.getDataByName2("bIsZoneAgent"));
        boolean partner = !TextUtils.isEmpty(util.getDataByName2("bIsPartner"));
        // Example: only bIsPartner set gives perAgent false and partner true, so 2; bIsPerAgent
        // and bIsPartner both set gives 1.
        selfType = !perAgent && partner ? 2 : 1;
        // qudai alone makes the user an agent only when non-empty and not "0"; "0" or an empty
        // value count as no role.
        boolean isAgent = perAgent || partner || !(TextUtils.isEmpty(qudai) || "0".equals(qudai));
        // The two rows are exclusive: agents see ll_isshow, everyone else sees mRgedai.
        ll_isshow.setVisibility(isAgent ? View.VISIBLE : View.GONE);
        mRgedai.setVisibility(isAgent ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.mRgedai:
                // Opens the personal agent agreement in PublicWebViewActivity with type 66.
                bundle.putString("loadUrl", "http://app-service.example:8080/appbs/publichttp/serviceagreement_new/mepay_personal_agent_agreement.html");
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            case R.id.mRUnionMerchant:
                // Uses selfType from the last showRole call.
                bundle.putInt("self_type", selfType);
                readyGo(AllianceActivity.class, bundle);
                break;
            case R.id.mRSupplier:
                bundle.putInt("self_type", selfType);
                readyGo(DredgeSupplierActivity.class, bundle);
                break;
        }
    }
}
