/*
 * Lets the user fill a red packet for a group chat (type 1) or a private chat (type 3), choose
 * which balance pays for it, and send it after entering a wallet password. Two text watchers keep
 * tv_coins showing the total: the typed amount in random mode, or amount times count in average
 * mode. Validation, the password popup and both server calls all read that total. Sending runs
 * inredpackge, then isCreateWallet, which may detour through the set-password screen and return
 * through onActivityResult, then doyz, which calls the group or private request; on success the
 * packet key is broadcast and the screen closes.
 */
package com.dradano.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.GroupMembersBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class WalletSendRedPackgeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Count input, amount input and the total display; tv_coins is the single source of the amount
     * that gets validated and sent.
     */
    public EditText et_redpnums;
    public EditText et_redcoins;
    public TextView tv_groupnums;
    public TextView tv_coins;
    public RelativeLayout rl_rednums, rl_coins, rl_bdcash, rl_cash;
    public TextView tv_suiji;
    public TextView tv_scoins, tv_bdcash, tv_cash, tv_txttype, tv_ge2, tv_gwb2;
    public LinearLayout ll_suiji, ll_selectcoins;
    public TextView tv_selectsuiji;

    public Wallet_pswRedPackgePopWin wallet_passWordPopupWindow;

    /**
     * groupID is only set for type 1; account is read in onCreate and used only to ask the server
     * about the wallet's password state.
     */
    public String groupID, account;
    /**
     * type is 1 for a group, 3 for a private chat, and 0 when the extra is absent. nums is the
     * group's member count: it stays 0 until the member list loads, and it caps the packet count.
     */
    public int type, nums;

    // 默认随机红包 true？随机  ：  平均
    public boolean bRand = true;
    /**
     * Receiver of a private packet; only read from the intent when type is 3.
     */
    public String lToUserId;
    public CheckBox mCheckcash_ty, mCheckcash_ld;
    /**
     * 1 pays from cash, 2 from the bound balance, 3 from points; the default of 3 matches the
     * points tab that is initially shown as selected.
     */
    public int iCurrency = 3;
    /**
     * Label for the chosen balance, set in inredpackge and handed to the password popup.
     */
    public String txt = "";
    /**
     * These mirror the two checkboxes; after any click exactly one of them is true.
     */
    public boolean bCheckcash_ty = true;
    public boolean bCheckcash_ld = false;
    /**
     * 0 for general points, 1 for the other score. It is only refreshed when iCurrency is 3, so
     * for cash or the bound balance the last value is still sent.
     */
    public int iCoinType = 0;

    /**
     * Set in onCreate. onDestroy clears it only while it still points at the instance being
     * destroyed, so a newer instance's reference is not wiped.
     */
    public static WalletSendRedPackgeActivity walletSendRedPackgeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_send_red_packge);
        walletSendRedPackgeActivity = this;
        initUI();
        // Type and account are read after initUI, because the branches below touch views that
        // initUI binds.
        type = getIntent().getIntExtra("type", 0);
        account = new UserLoginInfoCACHE(this).getAccount();
        if (type == 1) {
            // Placeholder label until getServerData fills in the real member count.
            tv_groupnums.setText("本群共 人");
            groupID = getIntent().getStringExtra("groupID");
            getServerData();
        } else if (type == 3) {
            lToUserId = getIntent().getStringExtra("lToUserId");
            // Private packets hide the count row, the member label and the mode switch. bRand
            // therefore stays true, and textWatcher2 never changes the total.
            rl_rednums.setVisibility(View.GONE);
            tv_groupnums.setVisibility(View.GONE);
            ll_suiji.setVisibility(View.GONE);
        }
        et_redcoins.addTextChangedListener(textWatcher);
        CommonUtilChat.setPricePoint(et_redcoins);// 设置EditText的显示方式为小数

    }

    /**
     * Binds every view and wires the click listeners and both watchers; nothing else in the screen
     * works until this has run.
     */
    private void initUI() {
        et_redpnums = $(R.id.et_redpnums);
        et_redcoins = $(R.id.et_redcoins);
        tv_groupnums = $(R.id.tv_groupnums);
        tv_coins = $(R.id.tv_coins);
        rl_rednums = $(R.id.rl_rednums);
        tv_suiji = $(R.id.tv_suiji);
        rl_coins = $(R.id.rl_coins);
        rl_bdcash = $(R.id.rl_bdcash);
        rl_cash = $(R.id.rl_cash);
        tv_scoins = $(R.id.tv_scoins);
        tv_bdcash = $(R.id.tv_bdcash);
        tv_cash = $(R.id.tv_cash);
        tv_txttype = $(R.id.tv_txttype);
        tv_ge2 = $(R.id.tv_ge2);
        tv_gwb2 = $(R.id.tv_gwb2);

        ll_suiji = $(R.id.ll_suiji);
        tv_selectsuiji = $(R.id.tv_selectsuiji);
        ll_selectcoins = $(R.id.ll_selectcoins);

        mCheckcash_ty = $(R.id.mCheckcash_ty);
        mCheckcash_ld = $(R.id.mCheckcash_ld);
        mCheckcash_ty.setOnClickListener(this);
        mCheckcash_ld.setOnClickListener(this);

        // The amount watcher drives the total for both modes; the count watcher only matters in
        // average mode.
        et_redcoins.addTextChangedListener(textWatcher);
        CommonUtilChat.setPricePoint(et_redcoins);// 设置EditText的显示方式为小数
        et_redpnums.addTextChangedListener(textWatcher2); // 红包数量发生变化

        rl_coins.setOnClickListener(this);
        rl_bdcash.setOnClickListener(this);
        rl_cash.setOnClickListener(this);
        tv_selectsuiji.setOnClickListener(this);
    }

    /**
     * 获取群聊天用户列表
     */
    private void getServerData() {
        // The dialog is shown before the network check, so every branch below has to dismiss it.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        // 判断联网情况
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
        } else {
            ChatCallBack.getGroupMember(groupID, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        HashMap hsm = (HashMap) object;
                        // The response map's iRet of "0" is the only success case; any other value
                        // shows the generic failure toast.
                        if (hsm.get("iRet").toString().equals("0")) {// 请求成功
                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            // With a missing or empty list, nums stays 0 and the label keeps its
                            // placeholder text.
                            if (jsonArray != null && jsonArray.size() > 0) {
                                List<GroupMembersBean> mdatas = JSON.parseArray(jsonArray.toString(), GroupMembersBean.class);
                                // This count becomes the upper bound that inredpackge checks the
                                // packet count against.
                                nums = mdatas.size();
                                tv_groupnums.setText("本群共 " + mdatas.size() + " 人");
                            }
                        } else {// 请求失败
                            CommonUtil.showToast(WalletSendRedPackgeActivity.this.getApplicationContext(), "请求失败");
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(WalletSendRedPackgeActivity.this.getApplicationContext(), "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(WalletSendRedPackgeActivity.this.getApplicationContext(), err);
                }
            });
        }
    }

    /**
     * Recomputes the total when the packet count changes, but only in average mode.
     */
    public TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!bRand) { // 平均红包
                String nstr = s.toString();
                if (!nstr.equals("")) {
                    // Example: count 3 with amount 2.5 gives 7.5, shown as "7.50".
                    int n = Integer.parseInt(nstr);
                    String cmt = et_redcoins.getText().toString(); // 金额
                    if (!cmt.equals("")) {
                        double t = Double.parseDouble(cmt);
                        double ts = t * n;
                        DecimalFormat df = new DecimalFormat("0.00");
                        tv_coins.setText(df.format(ts));
                    }
                } else {
                    // With the count cleared, the amount text is shown unformatted as the total.
                    String cmt = et_redcoins.getText().toString(); // 金额
                    tv_coins.setText(cmt);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Recomputes the total when the amount changes, in both modes.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String cmt = s.toString();
            if (bRand) {
                // In random mode the typed amount already is the total, so it is copied as typed.
                tv_coins.setText(cmt);
            } else {// 平均红包
                if (!cmt.equals("")) {
                    double t = Double.parseDouble(cmt);
                    String nstr = et_redpnums.getText().toString();
                    if (!nstr.equals("")) {
                        int n = Integer.parseInt(nstr);
                        // Example: 2.5 per packet times 4 packets gives 10.0, shown as "10.00".
                        double ts = t * n;
                        DecimalFormat df = new DecimalFormat("0.00");
                        tv_coins.setText(df.format(ts));
                    } else {
                        // Concatenating a double keeps Java's default form, so a typed "3" shows
                        // as "3.0" without two-decimal formatting.
                        tv_coins.setText(t + "");
                    }
                } else {
                    // An empty amount shows "0", so the total field is never blank in average
                    // mode.
                    tv_coins.setText("0");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Hides the soft keyboard using the window token of any view in the window; does nothing when
     * the input method manager reports it is not active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    // 塞钱到红包
    public void inredpackge(View v) {
        // Checks run in a fixed order: packet count (groups only), then total amount, then choice
        // of balance. The first failure shows a toast and stops.
        HideKeyboard(v);

        String redpnums = et_redpnums.getText().toString(); // 红包个数
        String redcoins = tv_coins.getText().toString();     // 红包金额

        // Only group packets have a count. It must lie between 1 and nums, so while nums is still
        // 0 every count is rejected.
        if (type == 1) {
            if (redpnums.equals("")) {
                CommonUtil.showToast(getApplicationContext(), "请输入红包个数");
                return;
            } else {
                int mnums = Integer.valueOf(redpnums);
                if (mnums <= 0) {
                    CommonUtil.showToast(getApplicationContext(), "请输入正确红包个数");
                    return;
                } else {
                    if (mnums > nums) {
                        CommonUtil.showToast(getApplicationContext(), "最多只能发送红包个数为" + nums + "个");
                        return;
                    }
                }
            }
        }
        // The amount checked is the displayed total, so in average mode 2000 per packet times 3
        // gives 6000.00, which is rejected as above 5000.
        if (redcoins.equals("")) {
            CommonUtil.showToast(getApplicationContext(), "请输入红包金额");
        } else {
            float coin = Float.valueOf(redcoins);
            if (coin <= 0) {
                CommonUtil.showToast(getApplicationContext(), "请输入正确红包金额");
            } else if (coin > 5000) {
                CommonUtil.showToast(getApplicationContext(), "已超过最大限制金额数5000");
            } else {

                // Picks the balance label for the popup; for points, the checkbox state also
                // decides iCoinType.
                if (iCurrency == 1) {
                    txt = "余额";
                } else if (iCurrency == 2) {
                    txt = "绑定余额";
                } else if (iCurrency == 3) {
                    if (bCheckcash_ty) {
                        txt = "通用积分";
                        iCoinType = 0;
                    } else {
                        txt = "乐兑积分";
                        iCoinType = 1;
                    }
                }
                // Reached only after every check passes.
                isCreateWallet();
            }
        }
    }

    /**
     * Asks the server whether a wallet password exists, then either opens the screen that sets one
     * or shows the password popup.
     */
    private void isCreateWallet() {
        // Without a network this returns after a toast, and no request is made.
        if (!CommonUtil.isNetworkAvailable(WalletSendRedPackgeActivity.this)) {
            CommonUtil.showToast(WalletSendRedPackgeActivity.this, "当前网络不可用");
            return;
        }
        PayCallBack.setWalletPwd(account, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    int statePay = JSON.parseObject(object.toString()).getIntValue("statePay");
                    if (statePay == 1) {// 没有创建钱包
                        // The request code 199 is what onActivityResult matches to retry this step
                        // once the password is set.
                        readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                    } else {// 创建钱包
                        // 输入密码
                        wallet_passWordPopupWindow = new Wallet_pswRedPackgePopWin(WalletSendRedPackgeActivity.this,
                                tv_coins.getText().toString(), txt, 379);
                    }
                } catch (Exception e) {
                    // A response that fails to parse is only printed, so the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(WalletSendRedPackgeActivity.this, err);
            }
        });
    }

    /**
     * Closes the popup first, then sends. Type 1 goes to the group request, and every other type
     * goes to the private one.
     */
    public void doyz(String inputPwds) {
        wallet_passWordPopupWindow.close();
        if (type == 1) {
            sendRedbToServer(inputPwds);
        } else {
            sendPRedbToServer(inputPwds);
        }
    }

    // 私聊塞钱到红包
    private void sendPRedbToServer(String inputPwds) {
        // Same dialog and network handling as the group request below.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        // 判断联网情况
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            // Captured as final so the callback can broadcast the same total text that was sent.
            final String scontent = tv_coins.getText().toString();
            float coins = Float.parseFloat(scontent);
            String myId = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
            // The private request always passes false for the random flag, whatever bRand holds;
            // the mode switch is hidden for private chats.
            MyCallBack.sendPRedbToServer(myId, lToUserId, 5, coins, inputPwds, false, iCurrency, iCoinType, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {// 请求成功
                            // The server's packet key and add time are forwarded, together with
                            // the total text, to whatever receives this broadcast action; then the
                            // screen closes.
                            String sKey = hsm.get("sKey").toString();// 返回红包sKey
                            long time = Long.parseLong(hsm.get("lAddTime").toString());
                            Intent mIntent = new Intent();
                            mIntent.putExtra("sKey", sKey);// 紅包sKey
                            mIntent.putExtra("sContent", scontent);// 紅包内容
                            mIntent.putExtra("lAddTime", time);
                            mIntent.setAction("TO_DOCHATCONTACTS403");
                            sendBroadcast(mIntent);
                            finish();
                        } else {// 请求失败
                            // An iRet of "-19" goes to a separate handler with the server message;
                            // any other failure shows sMsg as a toast.
                            if ("-19".equals(hsm.get("iRet").toString())) {// 微信认证
                                CommonUtil.payWeChatAuthor(WalletSendRedPackgeActivity.this, hsm.get("sMsg").toString());
                            } else {
                                CommonUtil.showToast(WalletSendRedPackgeActivity.this, hsm.get("sMsg").toString());
                            }
                        }
                    } catch (Exception e) {
                        // A missing key or a bad number in the response ends here with a generic
                        // toast.
                        CommonUtil.showLog("exp", e.toString());
                        CommonUtil.showToast(WalletSendRedPackgeActivity.this, "请求失败");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(WalletSendRedPackgeActivity.this, err);
                }
            });
        }
    }

    // 塞钱到红包
    private void sendRedbToServer(String inputPwds) {
        // Shows the loading dialog, checks the network, then sends the group packet; the dialog is
        // dismissed on every outcome.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        // 判断联网情况
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            final String scontent = tv_coins.getText().toString();
            String myId = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
            // The amount argument combines total and count as "total,count", for example "7.50,3",
            // and bRand tells the server whether the split is random or equal.
            MyCallBack.sendGroupNews(myId, groupID, 5, (scontent + "," + et_redpnums.getText().toString()), inputPwds, bRand, iCurrency, iCoinType, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    // Unlike the private request, the dialog is dismissed before the try, so a
                    // parse failure cannot leave it open.
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    try {
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {// 请求成功
                            String sKey = hsm.get("sKey").toString();// 返回红包sKey
                            long time = Long.parseLong(hsm.get("lAddTime").toString());
                            Intent mIntent = new Intent();
                            mIntent.putExtra("sKey", sKey);// 紅包sKey
                            mIntent.putExtra("sContent", scontent);// 紅包内容
                            mIntent.putExtra("lAddTime", time);
                            // Group success uses its own broadcast action and carries the same
                            // three extras as the private one.
                            mIntent.setAction("TO_DOCHATCONTACTS303");
                            sendBroadcast(mIntent);
                            finish();
                        } else {// 请求失败，,-19为微信认证失败
                            if ("-19".equals(hsm.get("iRet").toString())) {// 微信认证
                                CommonUtil.payWeChatAuthor(WalletSendRedPackgeActivity.this, hsm.get("sMsg").toString());
                            } else {
                                CommonUtil.showToast(WalletSendRedPackgeActivity.this, hsm.get("sMsg").toString());
                            }
                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("exp", e.toString());
                        CommonUtil.showToast(WalletSendRedPackgeActivity.this, "请求失败!");
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(WalletSendRedPackgeActivity.this, err);
                }
            });
        }
    }

    /**
     * Handles the three balance tabs, the two score checkboxes and the mode switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coins:
                // Each tab sets iCurrency and restyles the tabs; only the points tab shows the
                // score selector.
                iCurrency = 3;
                ll_selectcoins.setVisibility(View.VISIBLE);
                setcoins();
                break;
            case R.id.rl_bdcash:
                iCurrency = 2;
                ll_selectcoins.setVisibility(View.GONE);
                setbdcash();
                break;
            case R.id.rl_cash:
                iCurrency = 1;
                ll_selectcoins.setVisibility(View.GONE);
                setcash();
                break;
            case R.id.mCheckcash_ty:
                // A CheckBox toggles itself before this listener runs, so clicking the checked box
                // sets it back to checked, and clicking the other box unchecks the first. The pair
                // behaves like radio buttons.
                if (bCheckcash_ty) {
                    mCheckcash_ty.setChecked(true);
                } else {
                    mCheckcash_ty.setChecked(true);
                    bCheckcash_ty = true;
                    mCheckcash_ld.setChecked(false);
                    bCheckcash_ld = false;
                }
                break;
            case R.id.mCheckcash_ld:
                if (bCheckcash_ld) {
                    mCheckcash_ld.setChecked(true);
                } else {
                    mCheckcash_ld.setChecked(true);
                    bCheckcash_ld = true;
                    mCheckcash_ty.setChecked(false);
                    bCheckcash_ty = false;
                }
                break;
            case R.id.tv_selectsuiji: // 选择红包类型
                selectsuiji();
                break;
            default:
                break;
        }
    }

    // 选择类型
    private void selectsuiji() {
        String ut = tv_selectsuiji.getText().toString();
        if (ut.equals("改为随机红包")) {
            // Switching to random makes the typed amount the total, or "0" when it is empty.
            bRand = true;
            tv_suiji.setText("每人领到的金额为随机，");
            tv_selectsuiji.setText("改为普通红包");
            tv_gwb2.setText("总金额");

            String coins = et_redcoins.getText().toString(); // 金额
            if (coins != null && !coins.equals("")) {
                tv_coins.setText(coins);
            } else {
                tv_coins.setText("0");
            }

        } else if (ut.equals("改为普通红包")) {
            // Switching to average multiplies the amount by the count, so the total is recomputed
            // at once rather than at the next keystroke.
            bRand = false;
            tv_suiji.setText("每人领到的金额都一样，");
            tv_selectsuiji.setText("改为随机红包");
            tv_gwb2.setText("单个金额");

            String coin = et_redcoins.getText().toString(); // 金额
            if (coin != null && !coin.equals("")) {
                double coins = Double.parseDouble(coin);
                String num = et_redpnums.getText().toString(); // 红包数量
                int nums;
                if (num.equals("")) {
                    // An empty count counts as one packet here, so 2.5 shows a total of "2.50".
                    nums = 1;
                } else {
                    nums = Integer.parseInt(num);
                }
                double allmoney = nums * coins;
                DecimalFormat df = new DecimalFormat("0.00");
                tv_coins.setText(df.format(allmoney));
            } else {
                tv_coins.setText("0");
            }

        }
    }

    // 设置钱包显示
    private void setcoins() {
        rl_coins.setBackgroundResource(R.drawable.sendredpackge_left_sel);
        rl_bdcash.setBackgroundColor(getResources().getColor(R.color.cC43333));
        rl_cash.setBackgroundResource(R.drawable.myredpackge_right_sel);

        tv_scoins.setTextColor(getResources().getColor(R.color.cFFEE5D51));
        tv_bdcash.setTextColor(getResources().getColor(R.color.white));
        tv_cash.setTextColor(getResources().getColor(R.color.white));

        tv_txttype.setText("个");
        tv_ge2.setText("积分");

        et_redcoins.setHint("填写数量");
    }

    // 设置钱包显示
    private void setbdcash() {
        // Highlights the bound-balance tab; the amount is entered as money.
        rl_coins.setBackgroundResource(R.drawable.myredpackge_left_sel);
        rl_bdcash.setBackgroundColor(getResources().getColor(R.color.white));
        rl_cash.setBackgroundResource(R.drawable.myredpackge_right_sel);

        tv_scoins.setTextColor(getResources().getColor(R.color.white));
        tv_bdcash.setTextColor(getResources().getColor(R.color.cFFEE5D51));
        tv_cash.setTextColor(getResources().getColor(R.color.white));

        tv_txttype.setText("元");
        tv_ge2.setText("绑定余额");

        et_redcoins.setHint("填写金额");
    }

    // 设置钱包显示
    private void setcash() {
        // Highlights the cash tab; the amount is entered as money.
        rl_coins.setBackgroundResource(R.drawable.myredpackge_left_sel);
        rl_bdcash.setBackgroundColor(getResources().getColor(R.color.cC43333));
        rl_cash.setBackgroundResource(R.drawable.sendredpackge_right_sel);

        tv_scoins.setTextColor(getResources().getColor(R.color.white));
        tv_bdcash.setTextColor(getResources().getColor(R.color.white));
        tv_cash.setTextColor(getResources().getColor(R.color.cFFEE5D51));

        tv_txttype.setText("元");
        tv_ge2.setText("现金");

        et_redcoins.setHint("填写金额");
    }

    @Override
    protected void onDestroy() {
        if (walletSendRedPackgeActivity == this) {
            walletSendRedPackgeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 199) {
                if (data != null) {
                    String type = data.getStringExtra("type");
                    if ("scuess".equals(type)) {
                        isCreateWallet();
                    }
                }
            }
        }
    }
}
