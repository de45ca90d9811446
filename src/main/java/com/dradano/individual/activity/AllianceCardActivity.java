/*
 * Shows identity-card details (name, number, expiry) from the IdCardInfoModel extra, along with
 * its front and back photos loaded from URLs. initView builds the static cardurl list from the
 * non-empty photo URLs, front first. Tapping a photo opens ShowMultiplePicActivity on that list at
 * the matching index. The next button forwards cardurl and allianceBean to AllianceFourActivity.
 * Rescan returns to AllianceThreeActivity and finishes this screen.
 */
package com.dradano.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.model.IdCardInfoModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;

import java.util.ArrayList;

public class AllianceCardActivity extends BaseActivity implements View.OnClickListener{
    public TextView titleName;
    public Button bt_xia;
    public TextView tV_Shiper;
    public TextView tV_IdCardNum;
    public TextView tV_ExpiryDates;
    public IdCardInfoModel idCardInfoModel;
    public ImageView iV_FrontPic;
    /**
     * Static, so it outlives the activity and is shared by all instances. It holds zero to two
     * URLs: front, then back, each only if non-empty.
     */
    public static ArrayList<String> cardurl=new ArrayList<>();
    public AllianceBean allianceBean;
    public ImageView iV_BackPic;
    /**
     * isfront and isBack record which photos have URLs; onClick uses them to gate taps and to
     * compute the back photo's index.
     */
    public boolean isfront=false;//是否有正面
    public boolean isBack=false;//是否有反面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_card);
        titleName=$(R.id.title_alliance_tv);
        bt_xia=$(R.id.bt_xia);
        titleName.setText("上传身份证");

        //传递过来的数据
        idCardInfoModel = (IdCardInfoModel)getIntent().getExtras().getSerializable("IdCardInfoModel");
        allianceBean= (AllianceBean) getIntent().getSerializableExtra("allianceBean");
        initView();

    }

    private void initView() {
        //清空资源
        cardurl.clear();
        iV_FrontPic=(ImageView)$(R.id.iV_FrontPic);
        iV_BackPic=(ImageView)$(R.id.iV_BackPic);

        tV_Shiper=(TextView)$(R.id.tV_Shiper);
        tV_IdCardNum=(TextView)$(R.id.tV_IdCardNum);
        tV_ExpiryDates=(TextView)$(R.id.tV_ExpiryDates);

        tV_Shiper.setText(idCardInfoModel.getsName());
        tV_IdCardNum.setText(idCardInfoModel.getsIdNumber());
        tV_ExpiryDates.setText(idCardInfoModel.getsExpiryDate());
        iV_FrontPic.setOnClickListener(this);
        iV_BackPic.setOnClickListener(this);
        bt_xia.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.rescan_tv).setOnClickListener(this);
        Log.e("AllianceCardActivity", "frontPic: "+ idCardInfoModel.getsFrontPic()+" ,backPic: "+idCardInfoModel.getsBackPic() );
        BaseUtil.PicassoLoadPic(this, idCardInfoModel.getsFrontPic(), iV_FrontPic);
        BaseUtil.PicassoLoadPic(this, idCardInfoModel.getsBackPic(), iV_BackPic);
        String front= idCardInfoModel.getsFrontPic() ;
        String backPic= idCardInfoModel.getsBackPic();

        // The front URL is added first, which keeps it at index 0 whenever it is present.
        if(!TextUtils.isEmpty(front) ){
            cardurl.add(front);
            isfront=true;
        }else {
            isfront=false;
        }
        if(!TextUtils.isEmpty(backPic)){
            cardurl.add(backPic);
            isBack=true;
        }else{
            isBack=false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iV_FrontPic://正面图片查看大图
                // goDetails always opens at index 0.
                if(isfront)
                goDetails();
                break;
            case R.id.iV_BackPic://反面图片查看大图
                if(isBack){
                    Bundle bundleMul=new Bundle();
                    // The back photo is at index 1 when a front URL exists (list [front, back])
                    // and at index 0 otherwise (list [back]).
                    bundleMul.putInt("image_index",isfront?1:0);
                    bundleMul.putStringArrayList("image_urls",cardurl);
                    readyGo(ShowMultiplePicActivity.class,bundleMul);
                }
                break;
            case R.id.rescan_tv://重新扫描
                sendAgain();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.bt_xia:
                //下一步
                if(cardurl.size()>0){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("allianceBean",allianceBean);
                    bundle.putStringArrayList("cardurl",cardurl);
                    LogUtil.e(LogUtil.getTag(),"type------>"+allianceBean.getsOpenManType());
                    readyGo(AllianceFourActivity.class, bundle);
                }else{
                    CommonUtil.showToast(this,"没有图片");
                }
                break;
            default:
                break;
        }

    }



    /**
     * 查看大图
     */
    private void goDetails() {
        if(cardurl.size()>0){
            Bundle bundleMul=new Bundle();
            // Index 0 is the front photo, because goDetails is only reached when isfront is true
            // and the front URL is added first.
            bundleMul.putInt("image_index",0);
            bundleMul.putStringArrayList("image_urls",cardurl);
            readyGo(ShowMultiplePicActivity.class,bundleMul);
        }
    }

    /*
   * 重新拍摄
   */
   private void sendAgain(){
       Intent intent=new Intent(this, AllianceThreeActivity.class);
       // With CLEAR_TOP, an AllianceThreeActivity already in the back stack is brought forward and
       // the activities above it are finished.
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       Bundle bundle=new Bundle();
       bundle.putSerializable("allianceBean",allianceBean);
       bundle.putBoolean("isCard",true);
       intent.putExtras(bundle);
       startActivity(intent);
       // Finishes this screen as well, so the user does not return to it after rescanning.
       finish();
    }


}
