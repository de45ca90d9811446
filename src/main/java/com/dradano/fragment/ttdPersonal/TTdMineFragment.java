/*
 * Builds the personal "mine" page. The layout is inflated once and cached, its views are bound
 * with ButterKnife, and this fragment is set as the click listener of each entry. On every resume
 * and every unhide, setview refreshes the page: it reads the login cache and shared preferences
 * and, for a logged-in user, starts several independent requests whose callbacks set badges,
 * amounts, role icons and which entries are visible. Roles are held in two places:
 * shared-preference strings ("1" personal agent, "2" zone agent, "3" partner) and boolean fields
 * set by getRoleByPhone. onClick, isCreateWallet and the deal-join entry read them. Clicks open
 * activities directly, or first pass a checkRloeBase role check or a network request. A broadcast
 * receiver registered in onCreateView and removed in onDestroy redraws the unread-message badge.
 */
package com.dradano.fragment.ttdPersonal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.FragmentCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.AreaAgentActivity;
import com.dradano.PartnerAgentActivity;
import com.dradano.PermanentPerAgentActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdFanbank.FanBankOrMarketActivity;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdMall.BargainActivity;
import com.dradano.activity.ttdMall.EnshrineActivity;
import com.dradano.activity.ttdMall.EvaluationActivity;
import com.dradano.activity.ttdMall.FootPrintActivity;
import com.dradano.activity.ttdMall.OrderManageActivity;
import com.dradano.activity.ttdMall.RefundAfterSaleActivity;
import com.dradano.activity.ttdPersonal.AddMoneyActivity;
import com.dradano.activity.ttdPersonal.BillDetailActivity;
import com.dradano.activity.ttdPersonal.FocusOnMerchantActivity;
import com.dradano.activity.ttdPersonal.FormNoPayActivity;
import com.dradano.activity.ttdPersonal.FormQrcodeActivity;
import com.dradano.activity.ttdPersonal.MerchantJoinActivity;
import com.dradano.activity.ttdPersonal.MerchantJoinSubmitActivity;
import com.dradano.activity.ttdPersonal.MerchantListActivity;
import com.dradano.activity.ttdPersonal.MyAccountNewActivity;
import com.dradano.activity.ttdPersonal.NationalPromotionActivity;
import com.dradano.activity.ttdPersonal.PersonInfoActivity;
import com.dradano.activity.ttdPersonal.PlatformNoActivity;
import com.dradano.activity.ttdPersonal.SalesmanBusineseQrcodeActivity;
import com.dradano.activity.ttdPersonal.SettingActivity;
import com.dradano.activity.ttdPersonal.TTdWalletActivity;
import com.dradano.activity.ttdPersonal.VideoShowListActivity;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.AddContactsToFriendActivity;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.FormBean;
import com.dradano.entity.JoinInfoBean;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.VideosInfoBean;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.payHome.activity.CouponActivity;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.wallet.WalletTransferAccountsActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The class itself is the click listener for every view wired in listener(), so onClick dispatches
 * on the clicked view's id; SetTextI18n is suppressed because many badges and labels are set from
 * concatenated strings.
 */
@SuppressLint(value = {"SetTextI18n"})
public class TTdMineFragment extends BaseFragment
        implements View.OnClickListener, FragmentCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "TTdMineFragment";
    // Activity captured during the first onCreateView; the same object registers and later
    // unregisters the receiver, and it backs the toasts, caches and network checks.
    public Activity mContext;
    // Binding made with the first inflation; it is released only in onDestroy.
    public Unbinder mBinder;
    public View layoutView;
    // Binding made on every onCreateView, including the first (so the first call binds twice);
    // onDestroyView releases this one while the cached view itself is kept.
    public Unbinder unbinder;
    // Both helpers are re-created at the start of every setview, so click handlers and callbacks
    // that read them depend on setview having run at least once.
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    // Set only by a successful getRoleByPhone response and false until then; isCreateWallet
    // forwards them and the deal-join click reads bIsPartner.
    public boolean bIsZoneAgent, bIsPerAgent, bIsPartner;
    // isInit becomes true once the layout is inflated and gates isCanLoadData; isPerson comes from
    // getUserInfo and isPTH from getMyPlatformNo, and both gate the red dots in getRedPoin.
    public boolean isInit = false, isPerson = false, isPTH = false;
    // Last list parsed by GetVideos, handed to the video list screen when its entry is clicked.
    public List<VideosInfoBean> videos;
    public static TTdMineFragment mTTdMineFragmentInstance = null;
    // mFlag and mIdentify are copied from a checkFormMember response with state 1000; while both
    // are 0 (also their initial value) the self-pickup click opens the no-pay screen instead of
    // the QR screen.
    public int mFlag;
    public int mIdentify;
    // Text shown instead of a number when a favourites, review or browse count is above 1000;
    // exactly 1000 is still shown as "1000".
    public String num = "999+";

    @BindView(R.id.iV_UserHeadPic)
    public ImageView iV_UserHeadPic;//图像

    // Position in this list is how the code finds entries: 4 zone-agent, 5 personal-agent, 6
    // merchant platform, 11 and 12 fan-share exchange, 13 self-pickup code; reordering the ids
    // breaks every get(n) below.
    @BindViews({R.id.rL_Setting, R.id.rL_Message, R.id.rL_TotalWallet, R.id.rL_AllOrder, R.id.rL_AreaAgent, R.id.rL_IndividualAgent,
            R.id.rL_MyMerchantNumber,R.id.rL_FocusBusinesses, R.id.rL_InviteFriend, R.id.rL_IDedCustomerService, R.id.rL_fansbank,R.id.rL_fans_proxy,R.id.rL_fans_shop,R.id.qrCode})
    public List<RelativeLayout> mRelativeLayoutList;

    // Indices 0-4 are the order-state badges in the same order as doNumberStatus handles them, and
    // index 5 is the total-wallet label.
    @BindViews({R.id.tV_NotPayNum, R.id.tV_NotDeliverNum, R.id.tV_DeliveredNum, R.id.tV_NotEvaluateNum, R.id.tV_RefundNum, R.id.tV_TotalWallet})
    public List<TextView> mTextViewList;

    @BindView(R.id.rL_Bargain)
    public RelativeLayout rL_Bargain;
    // These views are not bound by annotation; onCreateView finds them once by id on first
    // inflation.
    public RelativeLayout rL_videos;
    public ImageView iv_gd_red_dot, iv_pt_red_dot,mIv_partner_red_dot;

    // Indices 0-4 are the order tabs and 5-9 the service shortcuts, matching the order used in
    // listener().
    @BindViews({R.id.lL_ForPayment, R.id.lL_ToSendGoods, R.id.lL_ForGoods, R.id.lL_ToEvaluate, R.id.lL_RefundAfterSales,
            R.id.ll_NationalPromotion, R.id.ll_Coupons, R.id.ll_Transfer, R.id.ll_ChangeRecharge, R.id.ll_BillDetail})
    public List<LinearLayout> mLinearLayoutList;
    @BindView(R.id.ll_my_collect_comm)
    public LinearLayout mLlCollectComm;
    @BindView(R.id.ll_my_collect_shop)
    public LinearLayout mLlCollectShop;
    @BindView(R.id.ll_my_evaluate)
    public LinearLayout mLlEvaluate;
    @BindView(R.id.ll_my_browse)
    public LinearLayout mLlBrowse;
    @BindView(R.id.tv_my_collect_comm)
    public TextView mTvCollectComm;
    @BindView(R.id.tv_my_collect_shop)
    public TextView mTvCollectShop;
    @BindView(R.id.tv_my_evaluate)
    public TextView mTvEvaluate;
    @BindView(R.id.tv_my_browse)
    public TextView mTvBrowse;
    @BindView(R.id.iV_RedPoint)
    public ImageView iV_RedPoint;
    @BindView(R.id.setting)
    public RelativeLayout mSetting;
    @BindView(R.id.business_join)
    public RelativeLayout mBusinessJoin;
    @BindView(R.id.deal_join)
    public RelativeLayout mDealJoin;
    // Unread-message badge, drawn by setview and by getredhotReceive from the stored notice count.
    public TextView tV_NotReadNum;

    @BindView(R.id.tV_UserName)
    public TextView tV_UserName;//用户昵称

    @BindView(R.id.ttd_num)
    public TextView mTtdNum;//用户ID

    @BindView(R.id.iV_ZoneAgent)
    public ImageView iV_ZoneAgent;// 代理身份图标
    @BindView(R.id.iV_BargainNum)
    public ImageView iV_BargainNum;
    @BindView(R.id.qrcode)
    public LinearLayout mQrcode;
    @BindView(R.id.view13)
    public View mView13;
    // Partner entry, shown from the "3" role value or a true bIsPartner.
    public RelativeLayout mPartnerLayout;
    @BindView(R.id.fensi_gray_view)
    public View fensi_gray_view;

    // Empty public constructor, which the framework needs to re-create the fragment.
    public TTdMineFragment() {
    }

    // The instance is created lazily on the first call and kept in the static field. Later calls
    // return that same object until it is destroyed, and the check is not synchronized.
    public static TTdMineFragment getInstance() {
        if(mTTdMineFragmentInstance==null) mTTdMineFragmentInstance=new TTdMineFragment();
        return mTTdMineFragmentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so the inflation, first binding, receiver registration, manual
        // lookups and listener wiring in this block happen once per fragment object; later calls
        // only reattach and rebind.
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_ttd_mine_layout, container, false);
            mBinder = ButterKnife.bind(this, layoutView);
            // mContext is captured before the receiver is registered because onDestroy unregisters
            // through the same object; the registration requires senders to hold
            // TTDBroadcastAction.PERMISSION.
            mContext = getActivity();

            //注册通知广播
            mContext.registerReceiver(getredhotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
            // Looked up manually and kept in fields, so the lookups are not repeated when the
            // cached view is reused.
            rL_videos = (RelativeLayout) layoutView.findViewById(R.id.rL_videos);
            iv_pt_red_dot = (ImageView) layoutView.findViewById(R.id.iv_pt_red_dot);
            iv_gd_red_dot = (ImageView) layoutView.findViewById(R.id.iv_gd_red_dot);
            mIv_partner_red_dot = (ImageView) layoutView.findViewById(R.id.iv_partner_red_dot);
            mPartnerLayout = (RelativeLayout) layoutView.findViewById(R.id.rL_partner);
            tV_NotReadNum = (TextView) layoutView.findViewById(R.id.tV_NotReadNum);
            // Click handlers are attached once, to the first-inflated views, which stay the same
            // objects because the view is cached.
            listener();
            isInit = true;
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup mParent = (ViewGroup) layoutView.getParent();
        if (mParent != null) {
            mParent.removeView(layoutView);
        }
        // Rebinding the same cached view makes the annotated fields point at it again after
        // onDestroyView unbound them.
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    // Index comments follow the order of the @BindViews arrays; R.id.qrcode (personal QR code,
    // mQrcode) and R.id.qrCode (self-pickup, index 13) are different ids that differ only in case.
    private void listener() {
        iV_UserHeadPic.setOnClickListener(this);
        mRelativeLayoutList.get(0).setOnClickListener(this);//设置
        mRelativeLayoutList.get(1).setOnClickListener(this);//消息
        mRelativeLayoutList.get(2).setOnClickListener(this);//总资产
        mRelativeLayoutList.get(3).setOnClickListener(this);//查看全部订单

        mLinearLayoutList.get(0).setOnClickListener(this);//代付款
        mLinearLayoutList.get(1).setOnClickListener(this);//待发货
        mLinearLayoutList.get(2).setOnClickListener(this);//待收货
        mLinearLayoutList.get(3).setOnClickListener(this);//待评价
        mLinearLayoutList.get(4).setOnClickListener(this);//售后
        mLinearLayoutList.get(5).setOnClickListener(this);//惠民政策
        mLinearLayoutList.get(6).setOnClickListener(this);//优惠券
        mLinearLayoutList.get(7).setOnClickListener(this);//转账
        mLinearLayoutList.get(8).setOnClickListener(this);//提现充值
        mLinearLayoutList.get(9).setOnClickListener(this);//账单明细

        rL_Bargain.setOnClickListener(this);//限时砍价

        mRelativeLayoutList.get(4).setOnClickListener(this);//区代管理
        mRelativeLayoutList.get(5).setOnClickListener(this);//个代管理
        mPartnerLayout.setOnClickListener(this);// 合伙人入口
        mRelativeLayoutList.get(6).setOnClickListener(this);//我的商家平台
        mRelativeLayoutList.get(7).setOnClickListener(this);//关注商家
        mRelativeLayoutList.get(8).setOnClickListener(this);//邀请好友
        mRelativeLayoutList.get(9).setOnClickListener(this);//在线客服
        // Index 10 is the fan-bank entry, which opens FanBankOrMarketActivity with iType 5.
        mRelativeLayoutList.get(10).setOnClickListener(this);
        mRelativeLayoutList.get(11).setOnClickListener(this);//商城粉丝股
        mRelativeLayoutList.get(12).setOnClickListener(this);//兑换粉丝股
        mRelativeLayoutList.get(13).setOnClickListener(this);//自提码
        rL_videos.setOnClickListener(this);
        mQrcode.setOnClickListener(this);
        mLlCollectComm.setOnClickListener(this);//收藏商品
        mLlCollectShop.setOnClickListener(this);//收藏店铺
        mLlEvaluate.setOnClickListener(this);//我的评论
        mLlBrowse.setOnClickListener(this);//我浏览的
        mSetting.setOnClickListener(this);//点击设置
        mBusinessJoin.setOnClickListener(this);
        mDealJoin.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs setview on every resume, so returning from any launched screen redraws roles,
        // counts and balances.
        super.onResume();
        setview();
    }

    @Override
    public void onDestroyView() {
        // Only the per-view binding is released here; layoutView stays cached for the next
        // onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the first-inflation binding and removes the receiver registered in
        // onCreateView, through the same mContext.
        mBinder.unbind();
        mContext.unregisterReceiver(getredhotReceive);
        if (mTTdMineFragmentInstance == this) mTTdMineFragmentInstance = null;
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click, filled only by the cases that pass extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iV_UserHeadPic://用户头像
                readyGo(PersonInfoActivity.class);
                break;
            case R.id.rL_Message:
                // Hides the badge at once; the stored notice count is not changed here, so setview
                // on the next resume redraws the badge from whatever count is stored then.
                tV_NotReadNum.setVisibility(View.GONE);
                readyGo(MessageNotificationActivity.class);//消息
                break;
            case R.id.qrcode:
                // QrType "PersonQrCode" selects the personal variant of the QR screen.
                bundle.putString("QrType", "PersonQrCode");
                readyGo(SalesmanBusineseQrcodeActivity.class, bundle);//人脉支付码
                break;
            case R.id.rL_Setting:
                readyGo(SettingActivity.class);//设置
                break;
            case R.id.rL_TotalWallet://总资产
                // Goes through isCreateWallet, which checks the network and whether a payment
                // password must be set before the wallet opens.
                isCreateWallet();
                break;
            case R.id.ll_NationalPromotion:
                readyGo(NationalPromotionActivity.class);//惠民政策
                break;
            case R.id.ll_Coupons://优惠券
                readyGo(CouponActivity.class);
                break;
            case R.id.ll_Transfer://转账
                // The transfer screen opens only when the "money" role check returns true; a false
                // result does nothing here.
                checkRloeBase(userLoginInfoCACHE.getUserId(), "money", new BaseFragment.OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) readyGo(WalletTransferAccountsActivity.class);
                    }
                });
                break;
            case R.id.ll_ChangeRecharge://提现充值
                readyGo(AddMoneyActivity.class);
                break;
            case R.id.ll_BillDetail://账单明细
                readyGo(BillDetailActivity.class);
                break;
            case R.id.rL_AllOrder://所有订单
                // iCurrentItem picks the starting tab of OrderManageActivity: 0 all orders, then
                // 1-4 for the four state entries below; refunds open a separate activity.
                bundle.putInt("iCurrentItem", 0);
                readyGo(OrderManageActivity.class, bundle);
                break;
            case R.id.lL_ForPayment://待付款
                bundle.putInt("iCurrentItem", 1);
                readyGo(OrderManageActivity.class, bundle);
                break;
            case R.id.lL_ToSendGoods://待发货
                bundle.putInt("iCurrentItem", 2);
                readyGo(OrderManageActivity.class, bundle);
                break;
            case R.id.lL_ForGoods://待收货
                bundle.putInt("iCurrentItem", 3);
                readyGo(OrderManageActivity.class, bundle);
                break;
            case R.id.lL_ToEvaluate://待评价
                bundle.putInt("iCurrentItem", 4);
                readyGo(OrderManageActivity.class, bundle);
                break;
            case R.id.lL_RefundAfterSales://售后
                readyGo(RefundAfterSaleActivity.class);
                break;
            case R.id.ll_my_collect_comm://我的收藏
                readyGo(EnshrineActivity.class);
                break;
            case R.id.ll_my_collect_shop://店铺收藏
                // isShop true opens shop favourites; without the extra the same activity shows
                // product favourites.
                bundle.putBoolean("isShop", true);
                readyGo(EnshrineActivity.class, bundle);
                break;
            case R.id.ll_my_evaluate://我的评价
                readyGo(EvaluationActivity.class);
                break;
            case R.id.ll_my_browse:
                readyGo(FootPrintActivity.class);//我浏览的
                break;
            case R.id.rL_Bargain://限时砍价
                readyGo(BargainActivity.class);
                break;
            case R.id.rL_fans_proxy://我兑换的商城粉丝股
                // "cExchange" permission leads to FansBourseActivity with iType 2, while the
                // "bExchange" case below uses iType 1; each callback builds its own bundle.
                checkRloeBase(userLoginInfoCACHE.getUserId(), "cExchange", new BaseFragment.OnCheck() {
					@Override
					public void roleCheck(boolean isCan) {
						if (isCan) {
							Bundle bundle2=new Bundle();
							bundle2.putInt("iType",2);
							readyGo(FansBourseActivity.class,bundle2);
						}
					}
				});
                break;
                //商城粉丝股
            case R.id.rL_fans_shop:
            	checkRloeBase(userLoginInfoCACHE.getUserId(), "bExchange", new BaseFragment.OnCheck() {
  					@Override
  					public void roleCheck(boolean isCan) {
  						if (isCan) {
  							Bundle bundle1=new Bundle();
  							bundle1.putInt("iType",1);
  							readyGo(FansBourseActivity.class,bundle1);
  						}
  					}
  				});
                break;
            case R.id.qrCode:// 自提码
                // mIdentify and mFlag come from checkFormMember; both 0, including before that
                // request has answered, opens the no-pay screen, otherwise the QR screen.
                if (mIdentify == 0 && mFlag == 0) {
                    readyGo(FormNoPayActivity.class);
                } else {
                    readyGo(FormQrcodeActivity.class);
                }
                break;
            case R.id.rL_AreaAgent://区代管理
            	
                // Opens the zone-agent page with no role check, unlike the personal-agent entry
                // below.
                readyGo(AreaAgentActivity.class);
                break;
            case R.id.rL_IndividualAgent://个代管理
                // The "perProxy" check must pass before doIndividualAgent fetches the agent data
                // and navigates.
                checkRloeBase(userLoginInfoCACHE.getUserId(), "perProxy", new BaseFragment.OnCheck() {
					@Override
					public void roleCheck(boolean isCan) {
						if (isCan) {
							doIndividualAgent();
						}
					}
				});
            	break;
            case R.id.business_join://加入商家
                // getJoinInfo asks the server for the join status and chooses the application or
                // submitted screen from it.
                getJoinInfo();
                break;
            case R.id.rL_partner://点击合伙人
                getPartner();
                break;
            case R.id.deal_join:
                // bIsPartner comes from getRoleByPhone, so before that response arrives type is 0;
                // a partner gets 1.
                int type = 0;
                if (bIsPartner) {
                    type = 1;
                } else {
                    type = 0;
                }
                bundle.putInt("type", type);
                readyGo(MerchantListActivity.class, bundle);
                break;
            case R.id.rL_MyMerchantNumber://我的商家平台
                readyGo(PlatformNoActivity.class);
                break;
            case R.id.rL_fansbank:
            	bundle.putInt("iType", 5);
            	readyGo(FanBankOrMarketActivity.class,bundle);
            	break;
            case R.id.rL_videos:
                Intent i = new Intent(getActivity(), VideoShowListActivity.class);
                // Passes the list cached by GetVideos; the entry is made visible only after a
                // non-empty list was parsed.
                i.putExtra("Videos", (Serializable) videos);
                startActivity(i);
                break;
            case R.id.rL_FocusBusinesses://关注商家
                readyGo(FocusOnMerchantActivity.class);
                break;
            case R.id.rL_InviteFriend://邀请好友
                // Asks for contacts permission first; the invite screen opens only when it is
                // granted.
                setRequestPermission();
                break;
            case R.id.rL_IDedCustomerService://在线客服
                // The parameter is a JSON object followed by a clientId query parameter. For
                // nickname abc and id 42 it carries {"nickName":"abc-42"}&clientId=42. The JSON
                // is built with escaping and then URL-encoded.
                JSONObject mNick = new JSONObject();
                mNick.put("nickName", userLoginInfoCACHE.getNickName() + "-" + userLoginInfoCACHE.getUserId());
                String mParam = Uri.encode(mNick.toJSONString()) +
                        "&clientId=" + userLoginInfoCACHE.getUserId();
                bundle.putString("loadUrl", "http://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&otherParams=" + mParam);
                // type 66 is forwarded with the address; PublicWebViewActivity decides what it
                // means.
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            case R.id.setting:
                // Second settings entry (R.id.setting) with the same destination as rL_Setting.
                readyGo(SettingActivity.class);//设置
                break;
            // Ids not listed here, such as the fan-bank or divider views without their own case,
            // fall through with no action.
            default://什么都不做
                break;
        }
    }

    /**
     * 获取审核认证状态信息
     */
    private void getJoinInfo() {
        // The loading dialog is shown before the request and dismissed in both callbacks, so it
        // closes whether or not navigation follows.
        final LoadingViewDialog loadingDialog = showNetWorkTips();
        MyCallBack.getJoinInfo(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingDialog != null) loadingDialog.dismiss();
                LogUtil.e(LogUtil.getTag(), object.toString());
                // Navigation happens only when state is 0. Type 0 opens the join form with that
                // type. Any other type needs a list: sWaithandle 0 reopens the form with type and
                // info, any other value opens the submitted screen with info only. For example,
                // state 0, type 2, sWaithandle 1 goes to MerchantJoinSubmitActivity; a non-zero
                // state or a null list does nothing.
                JoinInfoBean formBean = JSONObject.parseObject(object.toString(), JoinInfoBean.class);
                if (formBean != null) {
                    Bundle bundle = new Bundle();
                    if (formBean.getState() == 0) {
                        int type = formBean.getType();
                        if (type == 0) {
                            bundle.putInt("type", type);
                            readyGo(MerchantJoinActivity.class, bundle);
                        } else {
                            JoinInfoBean.ListBean listBean = formBean.getList();
                            if (listBean != null) {
                                bundle.putSerializable("info", listBean);
                                int hasHandle = listBean.getSWaithandle();
                                if (hasHandle == 0) {
                                    bundle.putInt("type", type);
                                    readyGo(MerchantJoinActivity.class, bundle);
                                } else {
                                    readyGo(MerchantJoinSubmitActivity.class, bundle);
                                }
                            }
                        }
                    }


                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    private void isCreateWallet() {
        // Offline, a toast is shown and no request is made.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        PayCallBack.setWalletPwd(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // statePay 1 sends the user to set a payment password under request code 199,
                    // which onActivityResult turns into opening the wallet; any other value opens
                    // the account screen with the three role flags from getRoleByPhone.
                    int statePay = JSON.parseObject(object.toString()).getIntValue("statePay");
                    if (statePay == 1) {
                        readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("bIsZoneAgent", bIsZoneAgent);
                        bundle1.putBoolean("bIsPartner", bIsPartner);
                        bundle1.putBoolean("bIsPerAgent", bIsPerAgent);
                        LogUtil.e(LogUtil.getTag(), bIsPerAgent + "");
                        readyGo(MyAccountNewActivity.class, bundle1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // A failed request is only logged; the user sees no message.
                LogUtil.e(LogUtil.getTag(), err);
            }
        });
    }

    /**
     * 进入个人代理页
     */
    private void doIndividualAgent() {
        // The dialog is created before the network check, which is why the offline branch
        // dismisses it too.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        MyCallBack.getRelevantPersonalAgentInfo(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                LogUtil.e(LogUtil.getTag(), object.toString());
                try {
                    // The response is used as a HashMap whose values are cast straight to int or
                    // read with toString; a missing key or a value of another type throws, the
                    // catch prints it and nothing opens, though the dialog is already closed.
                    HashMap<String, Object> mHashMap = (HashMap<String, Object>) object;
                    String iRet = mHashMap.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        //获取数据成功
                        int iPerAgentState = (int) mHashMap.get("iPerAgentState");
                        int iGysCount = (int) mHashMap.get("iGysCount");
                        int iMerCount = (int) mHashMap.get("iMerCount");
                        String sPushPhone = mHashMap.get("sPushPhone").toString();//推荐电话
                        int iPerAgentCount1 = (int) mHashMap.get("iPerAgentCount1");//直推人数
                        int iPerAgentCount2 = (int) mHashMap.get("iPerAgentCount2");//间推人数
                        int iTrialDays = (int) mHashMap.get("iTrialDays");//剩余试用天数
                        int iPayCount = (int) mHashMap.get("iPayCount");//PayCount 总人数
                        String sExtendZone = mHashMap.get("sExtendZone").toString();
                        String sWorkZone = mHashMap.get("sWorkZone").toString();
                        Bundle bundle1 = new Bundle();
                        // Only states 0-3 are copied into the bundle; any other value, for example
                        // 5, leaves iPerAgentState out entirely.
                        if (iPerAgentState == 0) {
                            bundle1.putInt("iPerAgentState", 0);
                        } else if (iPerAgentState == 1) {
                            bundle1.putInt("iPerAgentState", 1);
                        } else if (iPerAgentState == 2) {
                            bundle1.putInt("iPerAgentState", 2);
                        } else if (iPerAgentState == 3) {
                            bundle1.putInt("iPerAgentState", 3);
                        }
                        bundle1.putInt("iGysCount", iGysCount);
                        bundle1.putInt("iMerCount", iMerCount);
                        bundle1.putString("sPushPhone", sPushPhone);
                        bundle1.putInt("iPerAgentCount1", iPerAgentCount1);
                        bundle1.putInt("iPerAgentCount2", iPerAgentCount2);
                        bundle1.putInt("iTrialDays", iTrialDays);
                        bundle1.putInt("iPayCount", iPayCount);
                        bundle1.putString("sExtendZone", sExtendZone);
                        bundle1.putString("sWorkZone", sWorkZone);
                        readyGo(PermanentPerAgentActivity.class, bundle1);
                    } else {
                        // A non-zero iRet shows the server's err text instead of navigating.
                        CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * 获取合伙人信息
     */
    private void getPartner() {
        // Same pattern as doIndividualAgent: dialog first, offline exit that dismisses it, then
        // the request.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        MyCallBack.getPartnerInfo(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                try {
                    HashMap<String, Object> mHashMap = (HashMap<String, Object>) object;
                    String iRet = mHashMap.get("iRet").toString();
                    // On iRet "0" only sPushPhone and sWorkZone are forwarded to
                    // PartnerAgentActivity; other fields of the response are ignored.
                    if ("0".equals(iRet)) {
                        //获取数据成功
                        String sPushPhone = mHashMap.get("sPushPhone").toString();//推荐电话
                        String sWorkZone = mHashMap.get("sWorkZone").toString();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("sPushPhone", sPushPhone);
                        bundle1.putString("sWorkZone", sWorkZone);
                        readyGo(PartnerAgentActivity.class, bundle1);
                    } else {
                        CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * 请求权限弹出框-通讯录
     */
    private void setRequestPermission() {
        // Code 309 identifies this permission request; when granted the invite screen opens at
        // once.
        XPermissionUtils.requestFPermissions(TTdMineFragment.this, 309, Constant.pCONTACTS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                readyGo(AddContactsToFriendActivity.class);//点击好友邀请
            }

            @Override
            public void onPermissionDenied() {
                // On denial a dialog offers an intent (presumably to the app's permission
                // settings) which is started with request code 0x07B; onActivityResult asks again
                // when that comes back with RESULT_OK.
                DialogUtil.showAlertDialog(mContext, "通讯录", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent in) {
                        startActivityForResult(in, 0X07B);
                    }
                });
            }
        });
    }

    private void setview() {
        // Both helpers are re-created on every refresh, which also updates them after a login
        // change.
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        String version = sharedPreferencesUtil.getDataByName3("version");
        // The red point shows only when the stored value equals the literal string "version".
        if ("version".equals(version)) {
            iV_RedPoint.setVisibility(View.VISIBLE);
        } else {
            iV_RedPoint.setVisibility(View.GONE);
        }

        //红点
        int notice = sharedPreferencesUtil.getNoticeNums();
        // Badge rules: 0 or less hides it, 1-99 shows the number, above 99 shows "99+"; e.g. 150
        // shows "99+".
        if (notice > 0) {
            tV_NotReadNum.setVisibility(View.VISIBLE);
            if (notice > 99) {
                tV_NotReadNum.setText("99+");
            } else {
                tV_NotReadNum.setText(notice + "");
            }
        } else {
            tV_NotReadNum.setVisibility(View.GONE);
        }

        // Logged out, only the version point and unread badge are refreshed. Logged in,
        // getUserInfo runs synchronously and the other seven start requests that do not wait for
        // each other. Their callbacks can finish in any order and overwrite each other's
        // visibility changes. getRedPoin reads isPTH when its answer arrives, so it sees whatever
        // getMyPlatformNo last stored.
        if (userLoginInfoCACHE.getIsLogin()) {
            getUserInfo();
            getMyPlatformNo();
            getTotalWallet();
            doNumberStatus();
            doBargainNum();
            GetVideos();
            getRedPoin();
            getRoleByPhone();
        }
    }

    private void getUserInfo() {
        // Falls back to the default avatar when no picture URL is cached.
        String userHeadPic = userLoginInfoCACHE.getUserPic();
        if (TextUtils.isEmpty(userHeadPic)) {
            iV_UserHeadPic.setImageResource(R.mipmap.dd_mrtx_img_nor);
        } else {
            BaseUtil.PicassoLoadHeadPic(mContext, userHeadPic, iV_UserHeadPic);
        }
        tV_UserName.setText(TextUtils.isEmpty(userLoginInfoCACHE.getNickName()) ? "未设置昵称" : userLoginInfoCACHE.getNickName());
        mTtdNum.setText("ID:" + userLoginInfoCACHE.getUserId());
        String isZoneAgent = userLoginInfoCACHE.getqudai();
        // The role string cached at login is first copied into preferences: "2" writes all three
        // role keys, "1" only the personal key, "3" only the partner key, and other values write
        // nothing. Keys written earlier are never cleared in this method, so a role stored on a
        // previous run still shows.
        if ("2".equals(isZoneAgent)) {
        	//区代
            sharedPreferencesUtil.setDataByName2("bIsZoneAgent", "2");
            sharedPreferencesUtil.setDataByName2("bIsPerAgent", "1");
            sharedPreferencesUtil.setDataByName2("bIsPartner", "3");
        } else if ("1".equals(isZoneAgent)) {
        	//个代
            sharedPreferencesUtil.setDataByName2("bIsPerAgent", "1");
        } else if ("3".equals(isZoneAgent)) {
        	//合伙人
            sharedPreferencesUtil.setDataByName2("bIsPartner", "3");
        }


        //个代
        String bIsPerAgent = sharedPreferencesUtil.getDataByName2("bIsPerAgent");
        // The three blocks run in the order personal, partner, zone, and each later one overwrites
        // the shared role icon. With personal "1" and partner "3" stored and no zone value, the
        // partner icon shows and both the personal-agent and partner entries are visible. Once a
        // role is shown, the login-cache role string is cleared.
        if (!TextUtils.isEmpty(bIsPerAgent) && "1".equals(bIsPerAgent)) {
            isPerson = true;
            userLoginInfoCACHE.setqudai("");
            iV_ZoneAgent.setImageResource(R.mipmap.wd_gedai_icon);
            iV_ZoneAgent.setVisibility(View.VISIBLE);
            mRelativeLayoutList.get(5).setVisibility(View.VISIBLE);
        } else {
            isPerson = false;
            mRelativeLayoutList.get(5).setVisibility(View.GONE);
            checkGrayState();
        }

        //合伙人
        String bIsPartner = sharedPreferencesUtil.getDataByName2("bIsPartner");
        if (!TextUtils.isEmpty(bIsPartner) && "3".equals(bIsPartner)) {
        	// 是合伙人
            userLoginInfoCACHE.setqudai("");
            iV_ZoneAgent.setImageResource(R.mipmap.partner_icon);
            iV_ZoneAgent.setVisibility(View.VISIBLE);
            mPartnerLayout.setVisibility(View.VISIBLE);
        } else {
    	// 不是合伙人
            mPartnerLayout.setVisibility(View.GONE);
        }


        //区代
        String bIsZoneAgent = sharedPreferencesUtil.getDataByName2("bIsZoneAgent");
        if (!TextUtils.isEmpty(bIsZoneAgent) && "2".equals(bIsZoneAgent)) {
        	// 是区代
            mRelativeLayoutList.get(5).setVisibility(View.VISIBLE);
            checkGrayState();
            mPartnerLayout.setVisibility(View.GONE);
            userLoginInfoCACHE.setqudai("");
            iV_ZoneAgent.setImageResource(R.mipmap.wd_qudai_icon);
            iV_ZoneAgent.setVisibility(View.VISIBLE);
            mRelativeLayoutList.get(4).setVisibility(View.VISIBLE);
        } else {
        	// 不是区代
            mRelativeLayoutList.get(4).setVisibility(View.GONE);
        }

        // The icon is hidden only when all three keys are empty; a key holding some other
        // non-empty value leaves the icon as the blocks above left it.
        if (TextUtils.isEmpty(bIsZoneAgent) && TextUtils.isEmpty(bIsPerAgent) && TextUtils.isEmpty(bIsPartner))
        {
        	//不是个代,区代，合伙人
            iV_ZoneAgent.setVisibility(View.GONE);
            isPerson = false;
        }
        LogUtil.e(LogUtil.getTag(), bIsPartner + bIsPerAgent + bIsZoneAgent);
        // Any of the three roles swaps the merchant-join entry for the deal-join entry.
        if ("3".equals(bIsPartner) || "2".equals(bIsZoneAgent) || "1".equals(bIsPerAgent)) {
        	//是合伙人或者是区代或者是个代
            mBusinessJoin.setVisibility(View.GONE);
            mDealJoin.setVisibility(View.VISIBLE);
        } else {
            mBusinessJoin.setVisibility(View.VISIBLE);
            mDealJoin.setVisibility(View.GONE);
        }
    }

    /*
     * 判断是否是商家，控制我的商家平台入口
     * */
    private void getMyPlatformNo() {
        // Offline, a toast is shown and the merchant-platform entry keeps its previous visibility.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.checkIsMerchant(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                // The list is null once ButterKnife has unbound the view, so a late answer changes
                // nothing; state 0 marks the user as a merchant, shows entry 6 and sets isPTH for
                // the red-dot logic.
                if (formBean != null && mRelativeLayoutList != null) {
                    if (formBean.getState() == 0) {
                        mRelativeLayoutList.get(6).setVisibility(View.VISIBLE);
                        isPTH = true;
                        checkGrayState();
                    } else {
                        isPTH = false;
                        mRelativeLayoutList.get(6).setVisibility(View.GONE);
                        checkGrayState();
                    }
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * 获取用户钱包款项
     */
    private void getTotalWallet() {
        // Offline, the label gets "0.00" without the total-assets prefix that the request paths
        // add.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            mTextViewList.get(5).setText("0.00");
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.sGetMoneyNew1(userLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // The response is parsed before the unbind check, so a late answer is still parsed
                // but no longer drawn.
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                if (mTextViewList == null) return;
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        double dBalance = Double.valueOf(resultBean.getdMoney());//可用余额
                        double dBalancePoint = Double.valueOf(resultBean.getdBindMoney());
                        double dBalanceDuo = Double.valueOf(resultBean.getdShopCoin());//可用店铺券
                        double dBalanceWelfare = Double.valueOf(resultBean.getdWelfare());// 福利金
                        double dNotAffirmMoney = Double.valueOf(resultBean.getdNotAffirmMoney());
                        double dExclusiveShopCoin = Double.valueOf(resultBean.getdExclusiveShopCoin());
                        double dBindShopCoin = Double.valueOf(resultBean.getdBindShopCoin());
                        // Total is the sum of seven balances from the response; e.g. 10.5 money +
                        // 2 bound money + 0 for the rest gives 12.5, formatted by sPriceOrCoin
                        // with 2 as its first argument. A sum of 0 or less shows the fixed zero
                        // text.
                        double dTotalWallet = dBalance + dBalancePoint + dBalanceDuo + dBalanceWelfare + dNotAffirmMoney + dExclusiveShopCoin + dBindShopCoin;
                        if (dTotalWallet > 0) {
                            mTextViewList.get(5).setText("总资产" + CommonUtil.sPriceOrCoin(2, dTotalWallet));
                        } else {
                            mTextViewList.get(5).setText("总资产0.00");
                        }
                    }
                } else {
                    // A state other than "Success" shows zero and the server message as a toast.
                    mTextViewList.get(5).setText("总资产0.00");
                    CommonUtil.showToast(mContext, moneyBean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                //网络请求失败
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * 处理我的订单的状态
     */
    private void doNumberStatus() {
        // Uses the login token, unlike the other requests here, which send the user id or account.
        MallBc.getOrderStateNum(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // Counts are drawn only for state "0" with a non-empty result; otherwise
                        // every badge keeps its previous text and visibility.
                        if (result != null && result.size() > 0) {
                            int notPayNum = result.getIntValue("notPayNum");//待付款
                            int notDeliverNum = result.getIntValue("notDeliverNum");//待发货
                            int deliveredNum = result.getIntValue("deliveredNum");//待收货
                            int notEvaluateNum = result.getIntValue("notEvaluateNum");//待评价
                            int refundNum = result.getIntValue("refundNum");//售后
                            int productCollectionNum = result.getIntValue("productCollectionNum");
                            int shopCollectionNum = result.getIntValue("shopCollectionNum");
                            int myEvaluateNum = result.getIntValue("myEvaluateNum");
                            if (productCollectionNum > 1000) {
                                mTvCollectComm.setText(num);
                            } else mTvCollectComm.setText(String.valueOf(productCollectionNum));
                            if (shopCollectionNum > 1000) {
                                mTvCollectShop.setText(num);
                            } else mTvCollectShop.setText(String.valueOf(shopCollectionNum));
                            if (myEvaluateNum > 1000) {
                                mTvEvaluate.setText(num);
                            } else mTvEvaluate.setText(String.valueOf(myEvaluateNum));

                            // Each order badge follows one rule: 0 hides it, 1-99 shows the number
                            // on the small background, above 99 switches to the large background
                            // with no text. For example notPayNum 120 shows the large image and
                            // empty text.
                            if (notPayNum > 0) {
                                if (notPayNum > 99) {
                                    mTextViewList.get(0).setBackgroundResource(R.mipmap.wd_dingdantsd_img_nor);
                                    mTextViewList.get(0).setText("");
                                } else {
                                    mTextViewList.get(0).setBackgroundResource(R.mipmap.wd_dingdants_img_nor);
                                    mTextViewList.get(0).setText(String.valueOf(notPayNum));
                                }
                                mTextViewList.get(0).setVisibility(View.VISIBLE);

                            } else {
                                mTextViewList.get(0).setVisibility(View.GONE);
                            }

                            if (notDeliverNum > 0) {
                                if (notDeliverNum > 99) {
                                    mTextViewList.get(1).setBackgroundResource(R.mipmap.wd_dingdantsd_img_nor);
                                    mTextViewList.get(1).setText("");
                                } else {
                                    mTextViewList.get(1).setBackgroundResource(R.mipmap.wd_dingdants_img_nor);
                                    mTextViewList.get(1).setText(String.valueOf(notDeliverNum));
                                }

                                mTextViewList.get(1).setVisibility(View.VISIBLE);

                            } else {
                                mTextViewList.get(1).setVisibility(View.GONE);
                            }

                            if (deliveredNum > 0) {
                                if (deliveredNum > 99) {
                                    mTextViewList.get(2).setBackgroundResource(R.mipmap.wd_dingdantsd_img_nor);
                                    mTextViewList.get(2).setText("");
                                } else {
                                    mTextViewList.get(2).setBackgroundResource(R.mipmap.wd_dingdants_img_nor);
                                    mTextViewList.get(2).setText(String.valueOf(deliveredNum));
                                }
                                mTextViewList.get(2).setVisibility(View.VISIBLE);

                            } else {
                                mTextViewList.get(2).setVisibility(View.GONE);
                            }

                            if (notEvaluateNum > 0) {
                                if (notEvaluateNum > 99) {
                                    mTextViewList.get(3).setBackgroundResource(R.mipmap.wd_dingdantsd_img_nor);
                                    mTextViewList.get(3).setText("");
                                } else {
                                    mTextViewList.get(3).setBackgroundResource(R.mipmap.wd_dingdants_img_nor);
                                    mTextViewList.get(3).setText(String.valueOf(notEvaluateNum));
                                }
                                mTextViewList.get(3).setVisibility(View.VISIBLE);

                            } else {
                                mTextViewList.get(3).setVisibility(View.GONE);
                            }

                            if (refundNum > 0) {
                                if (refundNum > 99) {
                                    mTextViewList.get(4).setBackgroundResource(R.mipmap.wd_dingdantsd_img_nor);
                                    mTextViewList.get(4).setText("");
                                } else {
                                    mTextViewList.get(4).setBackgroundResource(R.mipmap.wd_dingdants_img_nor);
                                    mTextViewList.get(4).setText(String.valueOf(refundNum));
                                }
                                mTextViewList.get(4).setVisibility(View.VISIBLE);

                            } else {
                                mTextViewList.get(4).setVisibility(View.GONE);
                            }
                            // The browse count comes from the local footprint table, not the
                            // server, but it is refreshed only when this response succeeds.
                            List<FootMarkBean> footMarkBeanList = FootMarkDao.queryAllFootMark();
                            if (footMarkBeanList != null) {
                                if (footMarkBeanList.size() > 1000) {
                                    mTvBrowse.setText(num);
                                } else mTvBrowse.setText(String.valueOf(footMarkBeanList.size()));
                            } else {
                                mTvBrowse.setText(String.valueOf(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parsing errors are only printed; error and cache callbacks are left empty,
                    // so a failed request leaves the old values on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 限时砍价
     */
    private void doBargainNum() {
        MallBc.bargainNum(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        // The bargain icon shows for a result above 0 and hides for 0, a negative
                        // value or a non-zero state.
                        int iNum = jsonObject.getIntValue("result");
                        if (iNum > 0) {
                            iV_BargainNum.setVisibility(View.VISIBLE);
                        } else {
                            iV_BargainNum.setVisibility(View.GONE);
                        }
                    } else {
                        iV_BargainNum.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });

    }

    /**
     * 视频播放list
     */
    private void GetVideos() {
        MyCallBack.GetVideo(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                try {
                    HashMap<String, Object> hsMap = (HashMap<String, Object>) object;
                    String state = hsMap.get("state").toString();
                    if ("0".equals(state)) {
                        // A state other than "0" or any exception hides the entry but leaves the
                        // previously parsed list in videos.
                        videos = JSON.parseArray(hsMap.get("result").toString(), VideosInfoBean.class);
                        if (videos != null && videos.size() > 0) {
                            rL_videos.setVisibility(View.VISIBLE);
                        } else {
                            rL_videos.setVisibility(View.GONE);
                        }

                    } else {
                        rL_videos.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    rL_videos.setVisibility(View.GONE);
                }
            }

            @Override
            public void RequestFail(String err) {
                rL_videos.setVisibility(View.GONE);
                LogUtil.e(LogUtil.getTag(), err);
            }
        });
    }

    /**
     * 收到通知后刷新未读消息数
     */
    public BroadcastReceiver getredhotReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same badge rules as setview; it reads sharedPreferencesUtil, which exists only after
            // setview has run once.
            int notice = sharedPreferencesUtil.getNoticeNums();
            if (notice > 0) {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                if (notice > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText(notice + "");
                }
            } else {
                tV_NotReadNum.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 小红点有需求订单出现
     */
    private void getRedPoin() {
        // The request carries two entries, iType 1 with the stored pthlLastTime and iType 2 with
        // gdlLastTime, each defaulting to "0" when nothing is stored.
        String pthlLastTime = sharedPreferencesUtil.getDataByName2("pthlLastTime");
        String gdlLastTime = sharedPreferencesUtil.getDataByName2("gdlLastTime");
        JSONArray js = new JSONArray();
        if(TextUtils.isEmpty(pthlLastTime)) pthlLastTime="0";
        if(TextUtils.isEmpty(gdlLastTime)) gdlLastTime="0";
        String userid = userLoginInfoCACHE.getUserId();
        JSONObject jb = new JSONObject();
        jb.put("iType", 1);
        jb.put("lLastTime", pthlLastTime);
        js.add(jb);
        JSONObject jb1 = new JSONObject();
        jb1.put("iType", 2);
        jb1.put("lLastTime", gdlLastTime);
        js.add(jb1);
        MyCallBack.getRedPoin(js, userid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap<String, Object> hsMap = (HashMap<String, Object>) object;
                    String iRet = hsMap.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        JSONArray js = (JSONArray) hsMap.get("list");
                        // For iType 1 the platform dot shows only when iCount is above 0 and isPTH
                        // is set; any other iType drives the personal-agent dot with isPerson. A
                        // visible dot stores its count (e.g. "3") under pthlLasts or gdlLasts and
                        // asks the main activity to show its red mark; otherwise the stored count
                        // is cleared.
                        for (int i = 0; i < js.size(); i++) {
                            JSONObject jb = js.getJSONObject(i);
                            int itype = jb.getIntValue("iType");
                            int iCount = jb.getIntValue("iCount");
                            if (itype == 1) {
                                if (iCount > 0 && isPTH) {
                                    iv_pt_red_dot.setVisibility(View.VISIBLE);
                                    sharedPreferencesUtil.setDataByName2("pthlLasts", iCount + "");
                                    TTDMainHomeActivity.mTTDMainHomeActivityInstance.setShowRed();
                                } else {
                                    iv_pt_red_dot.setVisibility(View.GONE);
                                    sharedPreferencesUtil.setDataByName2("pthlLasts", "");
                                }
                            } else {
                                if (iCount > 0 && isPerson) {
                                    iv_gd_red_dot.setVisibility(View.VISIBLE);
                                    sharedPreferencesUtil.setDataByName2("gdlLasts", iCount + "");
                                    TTDMainHomeActivity.mTTDMainHomeActivityInstance.setShowRed();
                                } else {
                                    iv_gd_red_dot.setVisibility(View.GONE);
                                    sharedPreferencesUtil.setDataByName2("gdlLasts", "");
                                }
                            }
                        }
                    } else {
                        // A non-zero iRet, an exception or a failed request all go through
                        // setgone, which hides both dots and clears both stored counts.
                        setgone();
                    }
                } catch (Exception e) {
                    setgone();
                }
            }

            @Override
            public void RequestFail(String err) {
                setgone();
            }
        });
    }

    /**
     * 根据手机号获取角色信息
     */
    private void getRoleByPhone() {

        LoginAndRegisterCallBack.sGetRoleByPhoneUrl(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                try {
                    HashMap<String, Object> map = (HashMap<String, Object>) object;
                    if ("0".equals(map.get("iRet").toString())) {
                        // The map values are cast straight to boolean; a missing key throws, the
                        // catch prints it and nothing below runs, including checkFormMember.
                        bIsZoneAgent = (boolean) map.get("bIsZoneAgent");//区代
                        bIsPerAgent = (boolean) map.get("bIsPerAgent");//个代
                        bIsPartner = (boolean) map.get("bIsPartner");//合伙人
                        //缓存角色信息
                        TTDSharedPreferencesUtil tsf = new TTDSharedPreferencesUtil(getActivity());
                        if (bIsPerAgent) {
                            tsf.setDataByName2("bIsPerAgent", "1");
                            userLoginInfoCACHE.setqudai("");
                            iV_ZoneAgent.setImageResource(R.mipmap.wd_gedai_icon);
                            iV_ZoneAgent.setVisibility(View.VISIBLE);
                            mRelativeLayoutList.get(5).setVisibility(View.VISIBLE);
                            checkGrayState();
                            mPartnerLayout.setVisibility(View.GONE);
                        } else {
                            mRelativeLayoutList.get(5).setVisibility(View.GONE);
                            checkGrayState();
                        }

                        // The blocks run in the order personal, partner, zone, as in getUserInfo,
                        // but here the partner block hides the personal-agent entry. For personal
                        // and partner both true with zone false, the partner icon shows and entry
                        // 5 is hidden. A true zone flag re-shows entry 5 and hides the partner
                        // entry.
                        if (bIsPartner) {
                            tsf.setDataByName2("bIsPartner", "3");
                            userLoginInfoCACHE.setqudai("");
                            iV_ZoneAgent.setImageResource(R.mipmap.partner_icon);
                            iV_ZoneAgent.setVisibility(View.VISIBLE);
                            mRelativeLayoutList.get(5).setVisibility(View.GONE);
                            checkGrayState();
                            mPartnerLayout.setVisibility(View.VISIBLE);
                        } else {
                            mPartnerLayout.setVisibility(View.GONE);
                        }

                        if (bIsZoneAgent) {
                            tsf.setDataByName2("bIsZoneAgent", "2");
                            mRelativeLayoutList.get(5).setVisibility(View.VISIBLE);
                            checkGrayState();
                            mPartnerLayout.setVisibility(View.GONE);
                            userLoginInfoCACHE.setqudai("");
                            iV_ZoneAgent.setImageResource(R.mipmap.wd_qudai_icon);
                            iV_ZoneAgent.setVisibility(View.VISIBLE);
                            mRelativeLayoutList.get(4).setVisibility(View.VISIBLE);
                        } else {
                            mRelativeLayoutList.get(4).setVisibility(View.GONE);
                        }
                        LogUtil.e(LogUtil.getTag(), map.get("bIsZoneAgent").toString() + map.get("bIsPerAgent") + map.get("bIsPartner"));
                        if (bIsPartner || bIsZoneAgent || bIsPerAgent) {
                            mBusinessJoin.setVisibility(View.GONE);
                            mDealJoin.setVisibility(View.VISIBLE);
                        } else {
                            mBusinessJoin.setVisibility(View.VISIBLE);
                            mDealJoin.setVisibility(View.GONE);
                        }
                        // The two fresh flags are passed on so checkFormMember can decide the
                        // fan-share entry without waiting for preferences.
                        checkFormMember(bIsPerAgent, bIsZoneAgent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * 检测是否需要显示粉丝股模块
     */
    private void checkGrayState() {
        // The divider shows when at least one of the two fan-share entries (11 or 12) is visible;
        // it is recomputed after visibility changes nearby.
        if (mRelativeLayoutList.get(12).getVisibility() == View.GONE && mRelativeLayoutList.get(11).getVisibility() == View.GONE) {
            fensi_gray_view.setVisibility(View.GONE);
        } else {
            fensi_gray_view.setVisibility(View.VISIBLE);
        }
    }

    private void setgone() {
        iv_gd_red_dot.setVisibility(View.GONE);
        iv_pt_red_dot.setVisibility(View.GONE);
        sharedPreferencesUtil.setDataByName2("pthlLasts", "");
        sharedPreferencesUtil.setDataByName2("gdlLasts", "");
    }

    /**
     * 判断是否显示自提码
     */
    private void checkFormMember(final boolean bIsPerAgent, final boolean bIsZoneAgent) {
        // A state of 1000 marks a pickup member: identity and flag are stored for the self-pickup
        // click, and entry 13 and its divider are shown; other states hide them and keep the
        // previous identity and flag.
        MyCallBack.checkFormMember(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                boolean isForm;
                if (formBean != null && mRelativeLayoutList != null) {
                    if (formBean.getState() == 1000) {
                        isForm = true;
                        mIdentify = formBean.getIdentity();
                        mFlag = formBean.getFlag();
                        mRelativeLayoutList.get(13).setVisibility(View.VISIBLE);
                        mView13.setVisibility(View.VISIBLE);

                    } else {
                        isForm = false;
                        mView13.setVisibility(View.GONE);
                        mRelativeLayoutList.get(13).setVisibility(View.GONE);
                    }

                    // Entry 11 is shown for a pickup member, personal agent or zone agent, then
                    // the "cExchange" check can take it back. A false answer hides entries 11 and
                    // 13 and the divider; with none of the three, entry 11 is hidden directly.
                    if (isForm || bIsPerAgent || bIsZoneAgent) {
                        //显示粉丝股兑换入口
                        mRelativeLayoutList.get(11).setVisibility(View.VISIBLE);
                        checkRloeBase(userLoginInfoCACHE.getUserId(), "cExchange", new BaseFragment.OnCheck() {
                            @Override
                            public void roleCheck(boolean isCan) {
                                if (!isCan && mRelativeLayoutList != null) {
                                    mRelativeLayoutList.get(11).setVisibility(View.GONE);
                                    mRelativeLayoutList.get(13).setVisibility(View.GONE);
                                    mView13.setVisibility(View.GONE);
                                    checkGrayState();
                                }
                            }
                        });
                    } else {
                        mRelativeLayoutList.get(11).setVisibility(View.GONE);
                        checkGrayState();
                    }
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * 带返回数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: code 199 with type "scuess" opens the wallet after the
        // password was set, and 0x07B repeats the contacts permission request after the settings
        // dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 199 && data != null) {
                if ("scuess".equals(data.getStringExtra("type"))) {
                    readyGo(TTdWalletActivity.class);
                }
            } else if (requestCode == 0x07B) {
                setRequestPermission();
            }
        }
    }

    // Fragment重新显示时刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through a transaction runs the same refresh as onResume.
        if (!hidden) {
            isCanLoadData();
        }
    }

    /**
     * 布局初始化后才能加载数据
     */
    private void isCanLoadData() {
        // Before the first inflation the views do not exist, so an unhide that comes earlier does
        // nothing.
        if (isInit) {
            setview();
        }
    }

}
