/*
 * Shows a result screen after a recharge or a purchase, then fetches and displays the user's
 * current level and total amount. onCreate sets the layout and binds the views, then initView
 * reads the "type" extra. That extra chooses the title texts and starts the level request. The
 * request callback fills in the level image and the amount text. The confirm button's behaviour
 * also depends on the same type.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.receiver.ActivityController;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

public class FormRechargeSuccessActivity extends BaseActivity
{

  @BindView(R.id.confirm)
    public Button mConfirm;

  @BindView(R.id.img_level)
    public ImageView mImgLevel;

  @BindView(R.id.money)
    public TextView mMoney;

  @BindView(R.id.success)
    public TextView mSuccess;

  @BindView(R.id.title)
    public TextView mTitle;
  public int mType;
  public UserLoginInfoCACHE mUserLoginInfoCACHE;

  /**
   * Shows a loading dialog first. With no network it dismisses the dialog and shows a
   * no-connection toast; otherwise it requests member data for the cached user id. Both callbacks
   * dismiss the dialog before doing anything else.
   */
  private void getCurrentLevel()
  {
    final LoadingViewDialog loadingViewDialog = showNetWorkTips();
    if (!CommonUtil.isNetworkAvailable(this))
    {
      if (loadingViewDialog != null)
        loadingViewDialog.dismiss();
      CommonUtil.showToast(this, "未连接网络, 请检查");
    }
    else
    {
      MyCallBack.getFormMemberMoney(this.mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces()
      {
        @Override
        public void RequestFail(String err)
        {
          if (loadingViewDialog != null)
            loadingViewDialog.dismiss();
          CommonUtil.showToast(FormRechargeSuccessActivity.this, err);
        }

        @Override
        public void RequestScuess(Object object)
        {
          if (loadingViewDialog != null)
            loadingViewDialog.dismiss();
          // The response text is parsed into a FormBean. If the result is null, nothing happens
          // and no toast is shown.
          FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
          if (formBean != null)
          {
            // State 1000 counts as success. Any other state shows the server's message instead.
            if (formBean.getState() == 1000)
            {
              String levelName = formBean.getGradename();
              String money = formBean.getTotalmoney();
              // Level names are matched as exact strings. A name that matches none leaves the
              // image as it is, but the amount is still shown.
              if ("A等级".equals(levelName))
                FormRechargeSuccessActivity.this.mImgLevel.setImageResource(R.mipmap.a_sun);
              if ("B等级".equals(levelName))
                FormRechargeSuccessActivity.this.mImgLevel.setImageResource(R.mipmap.b_sun);
              if ("C等级".equals(levelName))
                FormRechargeSuccessActivity.this.mImgLevel.setImageResource(R.mipmap.c_sun);
              FormRechargeSuccessActivity.this.mMoney.setText(money);
            }
            else
            {
              CommonUtil.showToast(FormRechargeSuccessActivity.this, formBean.getMsg());
            }
          }
        }
      });
    }
  }

  private void initView()
  {
    // The cache is created here, before getCurrentLevel reads the user id from it.
    this.mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
    Bundle bundle = getIntent().getExtras();
    // Without extras, mType keeps its default of 0, which takes the purchase branch below.
    if (bundle != null)
      this.mType = bundle.getInt("type", 0);
    // Type 1 means recharge. Any other value, such as 0 or 2, shows the purchase title with the
    // upgrade message.
    if (this.mType == 1)
    {
      this.mTitle.setText("充值成功");
      this.mSuccess.setText("充值成功");
    }
    else
    {
      this.mTitle.setText("购买成功");
      this.mSuccess.setText("升级成功");
    }
    getCurrentLevel();
  }

  @OnClick({R.id.confirm})
  public void onViewClicked()
  {
    // After a purchase, closes FormNoPayActivity through ActivityController and opens
    // FormRechargeHaveLevelActivity before finishing. After a recharge it only finishes.
    if (this.mType != 1)
    {
      ActivityController.finishActivity(FormNoPayActivity.class);
      readyGo(FormRechargeHaveLevelActivity.class);
    }
    finish();
  }

  @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_recharge_success_layout);
        // Binding must follow setContentView because the views are looked up from the decor view.
        // initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }
}
