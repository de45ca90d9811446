/*
 * Shows a picker that hands the user's choice back to the calling activity through setResult.
 * Tapping the balance row returns type 1, tapping the ji row returns type 2, and tapping a bank
 * card returns type 3 with the card's position, number and bank name. The incoming type and
 * position extras decide which row label is red and which position goes to the adapter, so the
 * caller's earlier choice is reflected. initView reads those extras, getBankList fetches the
 * account's cards, and setinfo fills mData and the adapter from the reply.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.BankCardListAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BankCardInfoBean;
import com.dradano.payHome.view.ListViewForScrollView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BCSubmitSelectActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    public TextView mTvBalance;
    @BindView(R.id.balance)
    public LinearLayout mBalance;
    @BindView(R.id.tv_ji)
    public TextView mTvJi;
    @BindView(R.id.ji)
    public LinearLayout mJi;
    @BindView(R.id.card_list)
    public ListViewForScrollView mCardList;
    @BindView(R.id.tv_b)
    public TextView mTvB;
    @BindView(R.id.tv_jiFen)
    public TextView mTvJiFen;
    /**
     * Chosen kind: 1 balance, 2 ji, 3 bank card. It is 0 when no type extra arrives, and each tap
     * overwrites it before it is returned.
     */
    public int mType;
    /**
     * Card index from the caller, -1 when that extra is absent. setinfo passes it to the adapter
     * only when mType is 3.
     */
    public int mPosition;
    //等待进度条
    public LoadingDialog loadingDialog = null;
    public BankCardListAdapter mAdapter;
    /**
     * Cards from the successful reply. List rows are used directly as indexes into this list, so
     * it must hold the same items as the adapter.
     */
    public ArrayList<BankCardInfoBean.ResultBean> mData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_submit_type_layout);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setNavTitle("选择");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Without extras, mType and mPosition stay 0, so neither label is recoloured and no card
        // position is passed on.
        if (bundle != null) {
            mType = bundle.getInt("type", 0);
            mPosition = bundle.getInt("position", -1);
            //默认选中
            if (mType == 1) {
                // Type 1 paints the balance label red and ji blue, type 2 swaps them, and type 3
                // leaves both blue because a card is the current choice.
                mTvBalance.setTextColor(getResources().getColor(R.color.red));
                mTvJi.setTextColor(getResources().getColor(R.color.blue));
            } else if (mType == 2) {
                mTvBalance.setTextColor(getResources().getColor(R.color.blue));
                mTvJi.setTextColor(getResources().getColor(R.color.red));
            } else if (mType == 3) {
                mTvBalance.setTextColor(getResources().getColor(R.color.blue));
                mTvJi.setTextColor(getResources().getColor(R.color.blue));
            }
        }
        // The fetch starts only after the extras are read, because setinfo checks mType and
        // mPosition when the reply arrives.
        getBankList();
        mCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mData directly; for example, tapping the third row
                // reads mData.get(2).
                String cardNum = mData.get(position).getBankCardID();
                String name = mData.get(position).getOwnedBank();

                Intent intent1 = new Intent();
                // A card tap always reports type 3, whatever type came in.
                mType = 3;
                intent1.putExtra("type", mType);
                intent1.putExtra("position", position);
                intent1.putExtra("card", cardNum);
                intent1.putExtra("name", name);

                // The caller reads type, position, card and name from this intent.
                setResult(RESULT_OK, intent1);
                // Closing right after setResult delivers the intent to the caller's
                // onActivityResult.
                finish();

            }
        });

    }

    private void getBankList() {
        // The dialog is built once and then reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();

        UserLoginInfoCACHE infoCACHE = new UserLoginInfoCACHE(getApplicationContext());
        MyCallBack.getBankCardList(infoCACHE.getAccount(),1,0,100,"01", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(),object.toString());
                // Both the success path and the failure path dismiss the dialog before doing
                // anything else.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The reply is turned into a string and parsed as JSON into BankCardInfoBean; a
                // null result leaves the list as it is.
                BankCardInfoBean infoBean = JSON.parseObject(object.toString(),
                        BankCardInfoBean.class);
                if (infoBean != null) {
                    // Only a state of exactly "Success" fills the list; any other state hides it
                    // and shows the reply's msg.
                    if ("Success".equals(infoBean.getState())) {
                            setinfo(infoBean);
                    } else {
                        mCardList.setVisibility(View.GONE);
                        CommonUtil.showToast(BCSubmitSelectActivity.this, infoBean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // On failure the list keeps its visibility, and only the error text is shown.
                CommonUtil.showToast(BCSubmitSelectActivity.this, err);
            }
        });
    }

    private void setinfo(BankCardInfoBean bean) {
        //这一步就拿到了卡信息集合
        List<BankCardInfoBean.ResultBean> bankInfobeanList = bean.getResult();
        // An empty result hides the list instead of showing an empty adapter.
        if (bankInfobeanList.size()>0) {
            // Cards are appended to mData. getBankList is only called from initView, so this fills
            // the list once per screen.
            mData.addAll(bankInfobeanList);
            mCardList.setVisibility(View.VISIBLE);
            mAdapter = new BankCardListAdapter(this);
            mAdapter.add(mData);
            mCardList.setAdapter(mAdapter);
            // Only when the caller's choice was a card (type 3) is its earlier position forwarded
            // to the adapter.
            if(mType == 3){
                mAdapter.setPosition(mPosition);
            }
        }else {
            mCardList.setVisibility(View.GONE);
        }
    }

    /**
     * The two rows return only a type extra, with no card data, and both close the screen at once.
     */
    @OnClick({R.id.balance, R.id.ji})
    public void onViewClicked(View view) {
        Intent intent1 = new Intent();
        switch (view.getId()) {
            case R.id.balance:
                mType = 1;
                intent1.putExtra("type", mType);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.ji:
                mType = 2;
                intent1.putExtra("type", mType);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }

    }

}
