/*
 * Looks up the views of TTdMineFragment's inflated layout by resource ID, checks each one's type
 * and stores it in the fragment's fields, and later clears them. The constructor fills single view
 * fields and three lists, and the order of each list follows the order of the arguments. unbind
 * sets those same fields to null and drops the target. The target is held only between
 * construction and unbind, and unbind can succeed once. So the binding must be built after the
 * layout exists and unbound when that layout is torn down.
 */
package com.dradano.fragment.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class TTdMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how unbind detects that
   * the bindings were already cleared.
   */
  public TTdMineFragment target;

  /**
   * Runs on the UI thread because it reads views from the hierarchy; each lookup throws
   * IllegalStateException naming the described field if the ID is absent from source or the view
   * has another type, so the layout must contain every ID below.
   */
  @UiThread
  public TTdMineFragment_ViewBinding(TTdMineFragment target, View source) {
    this.target = target;

    // Each call searches source's subtree for the ID, casts the view to the given class and writes
    // it straight into the target's field, so these fields must be reachable from this class.
    target.iV_UserHeadPic = Utils.findRequiredViewAsType(source, R.id.iV_UserHeadPic, "field 'iV_UserHeadPic'", ImageView.class);
    target.tV_UserName = Utils.findRequiredViewAsType(source, R.id.tV_UserName, "field 'tV_UserName'", TextView.class);
    target.iV_ZoneAgent = Utils.findRequiredViewAsType(source, R.id.iV_ZoneAgent, "field 'iV_ZoneAgent'", ImageView.class);
    target.iV_RedPoint = Utils.findRequiredViewAsType(source, R.id.iV_RedPoint, "field 'iV_RedPoint'", ImageView.class);
    target.mTvCollectComm = Utils.findRequiredViewAsType(source, R.id.tv_my_collect_comm, "field 'mTvCollectComm'", TextView.class);
    target.mTvCollectShop = Utils.findRequiredViewAsType(source, R.id.tv_my_collect_shop, "field 'mTvCollectShop'", TextView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_my_evaluate, "field 'mTvEvaluate'", TextView.class);
    target.mTvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_my_browse, "field 'mTvBrowse'", TextView.class);
    target.mLlCollectComm = Utils.findRequiredViewAsType(source, R.id.ll_my_collect_comm, "field 'mLlCollectComm'", LinearLayout.class);
    target.mLlCollectShop = Utils.findRequiredViewAsType(source, R.id.ll_my_collect_shop, "field 'mLlCollectShop'", LinearLayout.class);
    target.mLlEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_my_evaluate, "field 'mLlEvaluate'", LinearLayout.class);
    target.mLlBrowse = Utils.findRequiredViewAsType(source, R.id.ll_my_browse, "field 'mLlBrowse'", LinearLayout.class);
    target.iV_BargainNum = Utils.findRequiredViewAsType(source, R.id.iV_BargainNum, "field 'iV_BargainNum'", ImageView.class);
    target.rL_Bargain = Utils.findRequiredViewAsType(source, R.id.rL_Bargain, "field 'rL_Bargain'", RelativeLayout.class);
    // These two are fetched with no type check and stored as plain View.
    target.fensi_gray_view = Utils.findRequiredView(source, R.id.fensi_gray_view, "field 'fensi_gray_view'");
    target.mView13 = Utils.findRequiredView(source, R.id.view13, "field 'mView13'");

      target.mTtdNum = Utils.findRequiredViewAsType(source, R.id.ttd_num, "field 'mTtdNum'", TextView.class);
      // Bound from R.id.qrcode as a LinearLayout, separate from the R.id.qrCode RelativeLayout
      // that ends mRelativeLayoutList.
      target.mQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'mQrcode'", LinearLayout.class);
      target.mSetting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSetting'", RelativeLayout.class);
      target.mBusinessJoin =  Utils.findRequiredViewAsType(source, R.id.business_join, "field 'mBusinessJoin'", RelativeLayout.class);;
      target.mDealJoin =  Utils.findRequiredViewAsType(source, R.id.deal_join, "field 'mDealJoin'", RelativeLayout.class);;

    // Fourteen RelativeLayouts kept in argument order: index 0 is rL_Setting, index 2 is
    // rL_TotalWallet and index 13 is qrCode, so any code that reads this list by index depends on
    // that order. All entries share one description, so a missing ID is reported as field
    // 'mRelativeLayoutList' and not by its own ID.
    target.mRelativeLayoutList = Utils.listOf(
      Utils.findRequiredViewAsType(source, R.id.rL_Setting, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_Message, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_TotalWallet, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_AllOrder, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_AreaAgent, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_IndividualAgent, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_MyMerchantNumber, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_FocusBusinesses, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_InviteFriend, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_IDedCustomerService, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_fansbank, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_fans_proxy, "field 'mRelativeLayoutList'", RelativeLayout.class),
      Utils.findRequiredViewAsType(source, R.id.rL_fans_shop, "field 'mRelativeLayoutList'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'mRelativeLayoutList'", RelativeLayout.class));
    // Ten LinearLayouts in argument order: index 0 is lL_ForPayment, index 4 is
    // lL_RefundAfterSales, index 5 is ll_NationalPromotion and index 9 is ll_BillDetail.
    target.mLinearLayoutList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lL_ForPayment, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.lL_ToSendGoods, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.lL_ForGoods, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.lL_ToEvaluate, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.lL_RefundAfterSales, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_NationalPromotion, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_Coupons, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_Transfer, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_ChangeRecharge, "field 'mLinearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_BillDetail, "field 'mLinearLayoutList'", LinearLayout.class));
    // Six TextViews in argument order: indices 0 to 4 run from tV_NotPayNum to tV_RefundNum, and
    // index 5 is tV_TotalWallet.
    target.mTextViewList = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.tV_NotPayNum, "field 'mTextViewList'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tV_NotDeliverNum, "field 'mTextViewList'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tV_DeliveredNum, "field 'mTextViewList'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tV_NotEvaluateNum, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tV_RefundNum, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tV_TotalWallet, "field 'mTextViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call then finds null and throws
    // instead of clearing the fragment again.
    TTdMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field makes the fragment drop its references to the destroyed view tree; the
    // fragment must not use these fields again until a new binding is made.
    target.iV_UserHeadPic = null;
    target.tV_UserName = null;
    target.iV_ZoneAgent = null;
    target.iV_RedPoint = null;
    target.mTvCollectComm = null;
    target.mTvCollectShop = null;
    target.mTvEvaluate = null;
    target.mTvBrowse = null;
    target.mLlCollectComm = null;
    target.mLlCollectShop = null;
    target.mLlEvaluate = null;
    target.mLlBrowse = null;
    target.iV_BargainNum = null;
    target.rL_Bargain = null;
    target.fensi_gray_view = null;
    target.mView13 = null;
      target.mTtdNum=null;
      target.mQrcode=null;
      target.mSetting=null;
      target.mBusinessJoin=null;
      target.mDealJoin=null;
    // Only the list references are cleared; the views inside are released together with the lists.
    target.mRelativeLayoutList = null;
    target.mLinearLayoutList = null;
    target.mTextViewList = null;
  }
}
