/*
 * Shows a read-only summary of one merchant join record that the starting Intent passes in.
 * onCreate sets the layout, binds the TextView fields through ButterKnife, and then calls
 * initView. initView sets the title and reads a JoinInfoBean.ListBean stored under the "info"
 * extra, and setView copies its values into the views. Binding must come before initView, because
 * setView writes to the bound fields.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.entity.JoinInfoBean;

public class MerchantJoinSubmitActivity extends BaseActivity {

  @BindView(R.id.company_name) public TextView mCompanyName;
  @BindView(R.id.store_name) public TextView mStoreName;
  @BindView(R.id.good_name) public TextView mGoodName;
  @BindView(R.id.type) public TextView mType;
  @BindView(R.id.area) public TextView mArea;
  @BindView(R.id.address) public TextView mAddress;
  @BindView(R.id.name) public TextView mName;
  @BindView(R.id.phone) public TextView mPhone;
  @BindView(R.id.zone_name) public TextView mZoneName;
  @BindView(R.id.zong_phone) public TextView mZongPhone;
  @BindView(R.id.partner_person) public TextView mPartnerPerson;

  public MerchantJoinSubmitActivity() {
    InstantFixClassMap.get(5795, 46618);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Like the other methods here, onCreate sends the call to a returned change instead of running
    // its own body.
    IncrementalChange change = InstantFixClassMap.get(5795, 46619);
    if (change != null) {
      change._access$dispatch(46619, this, savedInstanceState);
    } else {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_merchant_join_submit_layout);
      // Must follow setContentView, because the fields are looked up in the content that was just
      // set.
      ButterKnife.bind(this);
      initView();
    }
  }

  private void initView() {
    IncrementalChange change = InstantFixClassMap.get(5795, 46620);
    if (change != null) {
      change._access$dispatch(46620, this);
    } else {
      setNavTitle("商家入驻");
      Intent intent = getIntent();
      Bundle bundle = intent.getExtras();
      // With no extras or no "info" entry, only the title is set and the views keep their layout
      // text.
      if (bundle != null) {
        final JoinInfoBean.ListBean info =
            (JoinInfoBean.ListBean) bundle.getSerializable("info");
        if (info != null) {
          setView(info);
        }
      }
    }
  }

  private void setView(JoinInfoBean.ListBean info) {
    IncrementalChange change = InstantFixClassMap.get(5795, 46621);
    if (change != null) {
      change._access$dispatch(46621, this, info);
    } else {
      mStoreName.setText(info.getSShopName());
      mCompanyName.setText(info.getSCompanyName());
      mGoodName.setText(info.getSBusiness());
      mType.setText(info.getSShopType());
      mArea.setText(info.getSCity());
      mAddress.setText(info.getSAddress());
      mName.setText(info.getLUserName());
      mPhone.setText(info.getSShopPhone());
      final int userType = info.getIUserType();
      // A user type of exactly 1 selects the first label; any other value, 0 included, selects the
      // second.
      if (userType == 1) {
        mPartnerPerson.setText("合伙人联系信息");
      } else {
        mPartnerPerson.setText("个代联系信息");
      }
      // The contact name and phone come from the same two getters whatever the user type is.
      mZoneName.setText(info.getIperagentName());
      mZongPhone.setText(info.getIperagentPhone());
    }
  }
}
