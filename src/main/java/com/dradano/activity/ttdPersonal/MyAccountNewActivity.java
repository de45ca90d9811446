/*
 * Builds the account screen: wallet, collection and scan entries plus a grid of feature tiles
 * whose visibility is decided first by agent flags from the launching intent and then by server
 * queries re-run on every onResume. initView sets a starting layout from the flags;
 * getMyPlatformNo, checkFormMember and checkIsMatch then show or hide tiles from their replies,
 * often narrowed further by a role check keyed by a string such as "bExchange" or "cExchange".
 * Each tile travels with a divider view and a Space that appears when the tile is hidden, and the
 * mOther header is recomputed after replies so it hides when c_port, b_port, form_qr and match are
 * all GONE. Clicks route to other screens, most behind a login test and a role check, and form_qr
 * reads the identity and flag stored by checkFormMember.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdFanbank.entity.MatchBean;
import com.dradano.activity.ttdMall.BargainActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ScanProductActivity;
import com.dradano.activity.ttdPay.MerChantLoginActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.AddContactsToFriendActivity;
import com.dradano.entity.FormBean;
import com.dradano.payHome.activity.CouponActivity;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.WalletTransferAccountsActivity;
import com.dradano.wallet.Wallet_CashChargeActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.SquareLayout;
import com.dradano.widget.XPermissionUtils;

public class MyAccountNewActivity extends BaseActivity {
    @BindView(R.id.back_ibtn)
    ImageButton mBackIbtn;
    /**
     * Header over the optional tiles; shown while at least one of c_port, b_port, form_qr or match
     * is not GONE.
     */
    @BindView(R.id.other)
    TextView mOther;
    @BindView(R.id.ll_MerchantCollection)
    LinearLayout mLlMerchantCollection;
    @BindView(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.contribute)
    SquareLayout mContribute;
    /**
     * Shown only when the merchant check in getMyPlatformNo returns state 0.
     */
    @BindView(R.id.contribute_layout)
    LinearLayout mContributeLayout;
    /**
     * Tiles with a divider and a Space partner: c_port goes with mC and mViewC, b_port with mB and
     * mViewB, and form_qr and match share mF and mViewF.
     */
    @BindView(R.id.c_port)
    SquareLayout mCPort;
    @BindView(R.id.b_port)
    SquareLayout mBPort;
    @BindView(R.id.good_ticket)
    SquareLayout mGoodTicket;
    @BindView(R.id.transfer)
    SquareLayout mTransfer;
    @BindView(R.id.bill_detail)
    SquareLayout mBillDetail;
    @BindView(R.id.kan_jia)
    SquareLayout mKanJia;
    @BindView(R.id.form_qr)
    SquareLayout mFormQr;

    @BindView(R.id.match)
    SquareLayout mMatch;
    @BindView(R.id.invent)
    SquareLayout mInvent;
    @BindView(R.id.customer_service)
    SquareLayout mCustomerService;
    /**
     * Spaces that are made visible in place of their tile whenever that tile is hidden, and gone
     * while it shows.
     */
    @BindView(R.id.view_b)
    Space mViewB;
    @BindView(R.id.view_c)
    Space mViewC;
    @BindView(R.id.view_f)
    Space mViewF;

    @BindView(R.id.rL_appTitle)
    RelativeLayout mRLAppTitle;
    @BindView(R.id.pay_scan_ll)
    LinearLayout mPayScanLl;
    /**
     * Divider views toggled in step with their tiles; mF is shown by either a form member reply or
     * a positive match reply.
     */
    @BindView(R.id.b)
    View mB;
    @BindView(R.id.c)
    View mC;
    @BindView(R.id.ff)
    View mF;

    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Agent flags read from the launching intent's extras; each stays false when there are no
     * extras or the key is missing.
     */
    private boolean mIsPersonal;
    private boolean mIsZone;
    private boolean mIsPartner;
    /**
     * Identity and flag from a form member reply with state 1000; both stay 0 until such a reply
     * arrives, which sends a form_qr click to FormNoPayActivity.
     */
    private int mIdentify;
    private int mFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account_layout);
        ButterKnife.bind(this);
        // Views must be bound before initView, since it sets visibility on the bound fields.
        initView();
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsZone = bundle.getBoolean("bIsZoneAgent", false);
            mIsPartner = bundle.getBoolean("bIsPartner", false);
            mIsPersonal = bundle.getBoolean("bIsPerAgent", false);
        }

        // The checks run in order so later flags win: partner hides c_port even for a personal
        // agent, and zone shows both c_port and b_port over either. For example personal and
        // partner both true leaves c_port hidden, and adding zone shows it again.
        if (mIsPersonal) {
            mCPort.setVisibility(View.VISIBLE);
            mC.setVisibility(View.VISIBLE);
            mViewC.setVisibility(View.GONE);
        } else {
            mCPort.setVisibility(View.GONE);
            mC.setVisibility(View.GONE);
            mViewC.setVisibility(View.VISIBLE);
        }

        if (mIsPartner) {
            mCPort.setVisibility(View.GONE);
            mC.setVisibility(View.GONE);
            mViewC.setVisibility(View.VISIBLE);
        }

        // Zone only shows views and never hides them, so a zone agent always starts with both
        // exchange tiles visible.
        if (mIsZone) {
            mCPort.setVisibility(View.VISIBLE);
            mBPort.setVisibility(View.VISIBLE);
            mC.setVisibility(View.VISIBLE);
            mB.setVisibility(View.VISIBLE);
            mViewC.setVisibility(View.GONE);
            mViewB.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, so tile visibility is refreshed after returning from
        // any screen opened here; their replies overwrite what initView set.
        getMyPlatformNo();
        // Only the personal and zone flags are passed; partner status does not take part in the
        // c_port decision made in checkFormMember.
        checkFormMember(mIsPersonal, mIsZone);
    }

    /**
     * 获取账号身份
     */
    private void getMyPlatformNo() {
        // With no network the query is skipped after a toast and the tiles keep their current
        // visibility.
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        MyCallBack.checkIsMerchant(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    // State 0 shows the contribute layout and leaves b_port to the "bExchange"
                    // role check; any other state hides contribute and b_port, even for a zone
                    // agent.
                    if (formBean.getState() == 0) {
                        mContributeLayout.setVisibility(View.VISIBLE);
                        checkRloeBase(mUserLoginInfoCACHE.getUserId(), "bExchange", new OnCheck() {
                            @Override
                            public void roleCheck(boolean isCan) {
                                LogUtil.e(LogUtil.getTag(), isCan + "");
                                if (isCan) {
                                    mB.setVisibility(View.VISIBLE);
                                    mBPort.setVisibility(View.VISIBLE);
                                    mViewB.setVisibility(View.GONE);
                                } else {
                                    mB.setVisibility(View.GONE);
                                    mBPort.setVisibility(View.GONE);
                                    mViewB.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        mContributeLayout.setVisibility(View.GONE);
                        mBPort.setVisibility(View.GONE);
                        mB.setVisibility(View.GONE);
                        mViewB.setVisibility(View.VISIBLE);
                    }
                    // Recomputes the header after the merchant reply has changed b_port and
                    // contribute.
                    if (mCPort.getVisibility() == View.GONE && mBPort.getVisibility() == View.GONE && mFormQr.getVisibility() == View.GONE && mMatch.getVisibility() == View.GONE) {
                        mOther.setVisibility(View.GONE);
                    } else {
                        mOther.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void RequestFail(String errState) {

            }
        });
    }

    /**
     * Each id in this list needs a matching case below; an id handled nowhere falls to default and
     * does nothing.
     */
    @OnClick({R.id.back_ibtn, R.id.pay_scan_ll, R.id.ll_MerchantCollection, R.id.ll_wallet, R.id.ll_recharge, R.id.good_ticket, R.id.transfer, R.id.bill_detail, R.id.kan_jia, R.id.form_qr, R.id.invent, R.id.customer_service, R.id.contribute, R.id.c_port, R.id.b_port, R.id.match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.pay_scan_ll:
                payscan();
                break;
            case R.id.ll_MerchantCollection:
                MerchantCollection();
                break;
            case R.id.ll_wallet:
                readyGo(TTdWalletActivity.class);
                break;
            case R.id.ll_recharge:
                PersonalCollection();
                break;
            case R.id.good_ticket:
                readyGo(CouponActivity.class);
                break;
            case R.id.transfer:
                // The transfer screen opens only when the "money" role check passes; otherwise the
                // click has no visible effect here.
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "money", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            readyGo(WalletTransferAccountsActivity.class);
                        }
                    }
                });
                break;
            case R.id.bill_detail:
                readyGo(BillDetailActivity.class);
                break;
            case R.id.kan_jia:
                readyGo(BargainActivity.class);
                break;

            case R.id.form_qr:
                // Both values zero opens FormNoPayActivity; any other pair, such as identity 0
                // with flag 1, opens FormQrcodeActivity.
                if (mIdentify == 0 && mFlag == 0) {
                    readyGo(FormNoPayActivity.class);
                    break;
                }
                readyGo(FormQrcodeActivity.class);
                break;
            case R.id.invent:
                setRequestPermission();
                break;
            case R.id.customer_service:
                // The chat page gets a JSON object whose nickName is the nickname and user id
                // joined by a dash, URI-encoded, followed by the user id as clientId. For nickname
                // "Amy" and id 42 that is the encoded {"nickName":"Amy-42"} then "&clientId=42".
                Bundle bundle = new Bundle();
                //  选填 ,otherPrams  // 其他的业务参数根据需要可以加上去，格式例如: {"key1":"value1","key2":"value2"}
                String mParam = Uri.encode("{\"nickName\":\"" + mUserLoginInfoCACHE.getNickName() + "-" + mUserLoginInfoCACHE.getUserId() + "\"}")
                        + "&clientId=" + mUserLoginInfoCACHE.getUserId();// 用户ID
                bundle.putString("loadUrl","http://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&otherParams="+mParam);
                // The web view also receives type 66 with the page address.
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            case R.id.contribute:
                Bundle bundle2 = new Bundle();
                // Opens the merchant shop with a fixed shop id of 1508 through BaseUtil.readyGo
                // rather than the activity's own readyGo.
                bundle2.putLong("ms_shop_id", 1508L);
                BaseUtil.readyGo(this, MerchantShopActivity.class, bundle2);
                break;
            case R.id.c_port:
                Bundle bundle3 = new Bundle();
                // Both exchange tiles open FansBourseActivity; c_port passes iType 2 and b_port
                // passes iType 1.
                bundle3.putInt("iType", 2);
                readyGo(FansBourseActivity.class, bundle3);
                break;
            case R.id.b_port:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("iType", 1);
                readyGo(FansBourseActivity.class, bundle4);
                break;
            case R.id.match:
                readyGo(FormAccountActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 商户收款
     */
    private void MerchantCollection() {
        // A logged-out user goes straight to LoginRegActivity with no role check; a logged-in user
        // needs the "gathering" role before the merchant login opens with merChantType 0.
        boolean isLogin = mUserLoginInfoCACHE.getIsLogin();
        if (isLogin) {
            checkRloeBase(mUserLoginInfoCACHE.getUserId(), "gathering", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                    if (isCan) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("merChantType", 0);
                        readyGo(MerChantLoginActivity.class, bundle);
                    }
                }
            });
        } else {
            readyGo(LoginRegActivity.class);
        }
    }

    /**
     * 扫码付款
     */
    private void payscan() {
        // Same login then role pattern as merchant collection, with the "sys" role guarding the
        // product scanner.
        boolean isLogin = mUserLoginInfoCACHE.getIsLogin();
        if (isLogin) {
            checkRloeBase(mUserLoginInfoCACHE.getUserId(), "sys", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                    if (isCan) {
                        readyGo(ScanProductActivity.class);
                    }
                }
            });
        } else {
            readyGo(LoginRegActivity.class);
        }
    }

    /**
     * 个人收款
     */
    private void PersonalCollection() {
        boolean isLogin = mUserLoginInfoCACHE.getIsLogin();
        if (isLogin) {
            // The "recharge" role guards the cash charge screen, which receives iType as the
            // String "0", not an int, so it must be read as a string.
            checkRloeBase(mUserLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                    if (isCan) {
                        Bundle bundle = new Bundle();
                        bundle.putString("iType", "0");
                        readyGo(Wallet_CashChargeActivity.class, bundle);
                    }
                }
            });
        } else {
            readyGo(LoginRegActivity.class);
        }
    }

    /**
     * 获取读取通讯录的权限
     */
    private void setRequestPermission() {
        // Requests the contacts permission group from Constant.pCONTACTS under request code 309; a
        // grant opens AddContactsToFriendActivity.
        XPermissionUtils.requestPermissions(this, 309, Constant.pCONTACTS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                readyGo(AddContactsToFriendActivity.class);
            }

            @Override
            public void onPermissionDenied() {
                // On denial a dialog hands back an intent that is started for result with code
                // 123, and onActivityResult then requests the permission again.
                DialogUtil.showAlertDialog(MyAccountNewActivity.this, "通讯录", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 123);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the request-123 screen asks for the permission again.
        if (requestCode == 123) {
            setRequestPermission();
        }
    }

    private void checkFormMember(final boolean bIsPerAgent, final boolean bIsZoneAgent) {
        MyCallBack.checkFormMember(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                // A reply with state 1000 marks the user as a form member and stores identity and
                // flag for the form_qr click; any other state hides form_qr with its divider.
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    boolean isForm = false;
                    if (formBean.getState() == 1000) {
                        isForm = true;
                        mIdentify = formBean.getIdentity();
                        mFlag = formBean.getFlag();
                        mFormQr.setVisibility(View.VISIBLE);
                        mF.setVisibility(View.VISIBLE);
                        mViewF.setVisibility(View.GONE);
                    } else {
                        isForm = false;
                        mFormQr.setVisibility(View.GONE);
                        mF.setVisibility(View.GONE);
                        mViewF.setVisibility(View.VISIBLE);
                    }
                    // c_port shows for a form member, a personal agent or a zone agent, then the
                    // "cExchange" role check can take it away. A denial also hides form_qr, so the
                    // form QR tile needs that role as well.
                    if (isForm || bIsPerAgent || bIsZoneAgent) {
                        mCPort.setVisibility(View.VISIBLE);
                        mC.setVisibility(View.VISIBLE);
                        mViewC.setVisibility(View.GONE);
                        checkRloeBase(mUserLoginInfoCACHE.getUserId(), "cExchange", new OnCheck() {
                            @Override
                            public void roleCheck(boolean isCan) {
                                LogUtil.e(LogUtil.getTag(), isCan + "");
                                if (!isCan) {
                                    mCPort.setVisibility(View.GONE);
                                    mC.setVisibility(View.GONE);
                                    mFormQr.setVisibility(View.GONE);
                                    mF.setVisibility(View.GONE);
                                    mViewC.setVisibility(View.VISIBLE);
                                    mViewF.setVisibility(View.VISIBLE);
                                    // Recomputed inside the callback because the denial has just
                                    // hidden two of the four tiles that decide the header.
                                    if (mCPort.getVisibility() == View.GONE && mBPort.getVisibility() == View.GONE && mFormQr.getVisibility() == View.GONE && mMatch.getVisibility() == View.GONE) {
                                        mOther.setVisibility(View.GONE);
                                    } else {
                                        mOther.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    } else {
                        // Neither a form member nor an agent of those two kinds, so c_port is
                        // hidden here whatever initView decided.
                        mCPort.setVisibility(View.GONE);
                        mC.setVisibility(View.GONE);
                        mViewC.setVisibility(View.VISIBLE);
                    }

                    // Recomputed right after the form member reply, before the match query runs.
                    if (mCPort.getVisibility() == View.GONE && mBPort.getVisibility() == View.GONE && mFormQr.getVisibility() == View.GONE && mMatch.getVisibility() == View.GONE) {
                        mOther.setVisibility(View.GONE);
                    } else {
                        mOther.setVisibility(View.VISIBLE);
                    }
                    // The match query runs only for users who are not form members.
                    checkIsMatch(isForm);
                }

            }

            @Override
            public void RequestFail(String errState) {

            }
        });
    }

    /**
     * Nothing here hides mMatch, so once a positive reply shows it, it stays shown for the life of
     * this screen.
     */
    private void checkIsMatch(boolean isForm) {
        if (!isForm) {
            MyCallBack.checkMatch(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    MatchBean chat_bean = JSON.parseObject(object.toString(), MatchBean.class);
                    if (chat_bean != null) {
                        // A true result shows match and c_port together; a false result changes no
                        // tile and only recomputes the header.
                        if (chat_bean.isResult()) {
                            mMatch.setVisibility(View.VISIBLE);
                            mF.setVisibility(View.VISIBLE);
                            mViewF.setVisibility(View.GONE);

                            mCPort.setVisibility(View.VISIBLE);
                            mC.setVisibility(View.VISIBLE);
                            mViewC.setVisibility(View.GONE);
                        }

                        // Runs for every non-null reply, true or false, so the header follows the
                        // tiles as they now stand.
                        if (mCPort.getVisibility() == View.GONE && mBPort.getVisibility() == View.GONE && mFormQr.getVisibility() == View.GONE && mMatch.getVisibility() == View.GONE) {
                            mOther.setVisibility(View.GONE);
                        } else {
                            mOther.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void RequestFail(String errState) {

                }
            });
        }

    }
}
