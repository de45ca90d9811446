/*
 * Shows the launch splash, optionally an advert, and then opens the home screen. onCreate starts a
 * 1500 ms fade-in of the splash image, a 3 s fallback timer that calls skip(), and the advert
 * request. The request callbacks and AnimationImpl.onAnimationEnd coordinate through the ctype,
 * type and imageurl fields, so the advert is shown or the home screen opened only once both the
 * response and the animation have arrived. A shown advert runs a MyCount 3 s countdown on the skip
 * button, and tapping it opens the home screen plus a target chosen by the advert's type. skip()
 * navigates at most once because it clears mContext, and a deep link's query values are copied
 * into shared preferences.
 */
package com.dradano.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.bz.TagsService;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.receiver.TargetService;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.util.Map;

public class StartPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed result object of the advert response; onClick reads type, url, title and other keys
     * from it, and the advert is only shown after it has been set.
     */
    public JSONObject jsonObject;

    /**
     * 1 while the splash fade-in runs and 2 once it has ended; the advert callbacks only show the
     * advert or skip when it is 2, and otherwise leave that to onAnimationEnd.
     */
    public  int ctype=1;


    /**
     * Set to 2 when the advert is tapped; it then stops MyCount.onFinish from skipping and makes
     * onResume go to the home screen when the user comes back.
     */
    public int ytype=1;

    /**
     * Set to 2 when there is no advert to show (empty pic, request error or parse failure), which
     * tells onAnimationEnd to skip straight to the home screen.
     */
    public int type=1;

    /**
     * 广告图片连接
     */
    public String imageurl="";

    /**
     * Fallback timer from startCountDownTime; it skips after 3 s unless an advert response arrives
     * first and cancels it.
     */
    public CountDownTimer timer;

    /**
     * Doubles as the once-only flag for skip(), which nulls it after the first navigation.
     */
    public Activity mContext;

    /**
     * Non-null while the activity is alive; the advert callbacks test it and onDestroy clears it.
     */
    public StartPageActivity startPageActivity;

    public ImageView iV_StartPage,iV_ad;

    public TextView tv_toin;
    public RelativeLayout rl_ad;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        mContext = this;
        startPageActivity=this;

        iV_StartPage = (ImageView) $(R.id.iV_StartPage);
        tv_toin = (TextView) $(R.id.tv_toin);
        iV_ad=(ImageView)$(R.id.iV_ad);
        rl_ad=(RelativeLayout)$(R.id.rl_ad);

        Intent i = new Intent();
        i.setClass(this, TargetService.class);
        startService(i);

        initUI();
        // Starts the 3 s fallback, so the screen still leaves if the advert request never answers;
        // any answer cancels it.
        startCountDownTime(3);

        //现获取广告接口
        MallBc.getStartAd(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String t) {

                try {
                    if(startPageActivity != null)
                    {
                        if(timer != null)
                        {
                            // Any answer, even an unusable one, stops the fallback, so from here
                            // navigation depends on this callback and the animation end.
                            timer.cancel();
                        }
                        JSONObject jb =JSON.parseObject(t);

                        // State "0" marks a usable response; any other state skips at once without
                        // waiting for the animation.
                        if("0".equals(jb.getString("state")))
                        {

                            jsonObject = JSON.parseObject(jb.getString("result"));

                            imageurl=jsonObject.getString("pic");

                            // Glide loads into iV_ad while rl_ad may still be hidden, so the image
                            // can be ready by the time the advert is shown.
                            if(!TextUtils.isEmpty(imageurl))
                            {
                                //有图片地址
                                if(mContext != null) {
                                        Glide.with(getApplicationContext()).load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(iV_ad);
                                }
                                //如果动画播放完成了，就展示
                                if(ctype==2)
                                {
                                    //执行广告页展示，关闭动画页
                                    iV_StartPage.setVisibility(View.GONE);
                                    rl_ad.setVisibility(View.VISIBLE);
                                    // With the animation already over, onAnimationEnd will not run
                                    // again, so this callback starts the 3000 ms countdown itself,
                                    // ticking every 1000 ms.
                                    count = new MyCount(3000,1000);
                                    count.start();
                                }
                            }
                            else
                            {
                                //如果没有广告链接，跳转到首页
                                type=2;
                                // If the animation is still running, type=2 lets onAnimationEnd do
                                // the skip instead.
                                if(ctype==2)
                                {
                                    skip();
                                }

                            }

                        }
                        else
                        {
                            skip();
                        }
                    }

                }catch(Exception e)
                {
                    e.printStackTrace();
                    // Parse failures, such as a missing result object, are handled like a response
                    // without an advert.
                    if(startPageActivity != null)
                    {
                        type=2;
                        if(ctype==2)
                        {
                            skip();
                        }
                    }
                }
            }

            @Override
            public void onError(String e) {
                if(startPageActivity != null)
                {
                    if(timer != null)
                    {
                        timer.cancel();
                    }
                    //获取广告失败，向首页跳转
                    type=2;
                    if(ctype==2)
                    {
                        skip();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });


        getwebinfo();
    }

    /**
     * Takes the deep-link fields from map when it is non-null, else from uri's query, and writes
     * each pair only when its key field (mark_id, productID or shopId) is non-empty; with both
     * arguments null nothing is written.
     */
    private void setvalue( Map<String, String> map ,final Uri uri)
    {
        String mark_id ="";
        String detail_Type="";
        String productId="";
        String platformId="";
        String sBrandName="";
        String sShopId="";
        if(map!=null)
        {
            mark_id = map.get("mark_id");
            detail_Type = map.get("detail_Type");
            productId = map.get("productID");
            platformId = map.get("platformId");
            sBrandName=map.get("brandName");
            sShopId=map.get("shopId");
        }
        else
        {
            if(uri!=null)
            {
                mark_id = uri.getQueryParameter("mark_id");
                detail_Type = uri.getQueryParameter("detail_Type");
                productId = uri.getQueryParameter("productID");
                platformId = uri.getQueryParameter("platformId");
                sBrandName=uri.getQueryParameter("brandName");
                sShopId=uri.getQueryParameter("shopId");
            }
        }

        TTDSharedPreferencesUtil tsp =new TTDSharedPreferencesUtil(getApplicationContext());
        if(!TextUtils.isEmpty(mark_id))
        {
            tsp.setCacheDataByName("webmark_id",mark_id);
            tsp.setCacheDataByName("webdetail_Type",detail_Type);
        }
        if(!TextUtils.isEmpty(productId))
        {
            tsp.setCacheDataByName("yhqproductId",productId);
            tsp.setCacheDataByName("yhqplatformId",platformId);
        }

        if(!TextUtils.isEmpty(sShopId))
        {
            tsp.setCacheDataByName("sBrandName",sBrandName);
            tsp.setCacheDataByName("sShopId",sShopId);
        }

    }


    /**
     * 获取网页传过来的线上标识
     */
    private void  getwebinfo()
    {
        Intent intent = getIntent();
        String action = intent.getAction();
            // Only a VIEW intent carrying data supplies these query parameters; any other launch
            // leaves the preferences untouched.
            if(Intent.ACTION_VIEW.equals(action))
            {
                Uri uri=intent.getData();
                if(uri != null)
                {
                    String mark_id = uri.getQueryParameter("mark_id");
                    String detail_Type = uri.getQueryParameter("detail_Type");
                    String productId = uri.getQueryParameter("productID");
                    String platformId = uri.getQueryParameter("platformId");
                    String sBrandName=uri.getQueryParameter("brandName");
                    String sShopId=uri.getQueryParameter("shopId");

                    // Unlike setvalue, all six values are written here without checking them for
                    // emptiness.
                    TTDSharedPreferencesUtil tsp =new TTDSharedPreferencesUtil(getApplicationContext());
                    tsp.setCacheDataByName("webmark_id",mark_id);
                    tsp.setCacheDataByName("webdetail_Type",detail_Type);

                    tsp.setCacheDataByName("yhqproductId",productId);
                    tsp.setCacheDataByName("yhqplatformId",platformId);

                    tsp.setCacheDataByName("sBrandName",sBrandName);
                    tsp.setCacheDataByName("sShopId",sShopId);
                }
            }
    }



    private void initUI() {
        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(mContext);
        String userid = cache.getUserId();
        // Only a logged-in user, meaning a non-empty id, gets the database and message socket set
        // up here.
        if (userid != null && !"".equals(userid)) {
            //初始化数据库
            ApplicationManage.getInstance().setUpDatabase(userid);
            //初始化消息通信
            TTDWebSocketClient.getInstance().startSocket(this);

        }

        if (CommonUtil.isWiFiActive(mContext)) {
            startService(new Intent(getApplicationContext(), TagsService.class));
        }

        //开屏动画
        AlphaAnimation alphaAni = new AlphaAnimation(0.3f, 1.0f);
        // Fades the splash from 30% to full opacity over 1500 ms; its end, via AnimationImpl, is
        // one of the two events needed before the advert or home screen appears.
        alphaAni.setDuration(1500);
        alphaAni.setAnimationListener(new AnimationImpl());
        iV_StartPage.startAnimation(alphaAni);
        tv_toin.setOnClickListener(this);
    }

    /**
     * Animation half of the hand-off: its end handler sets ctype to 2, shows the advert if the
     * response already supplied an image url, and skips if the response already set type to 2.
     */
    public class AnimationImpl implements Animation.AnimationListener {

        private AnimationImpl() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            iV_StartPage.setBackgroundResource(R.mipmap.lanunchlogo);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ctype=2;
            if(!TextUtils.isEmpty(imageurl))
            {
                iV_StartPage.setVisibility(View.GONE);
                rl_ad.setVisibility(View.VISIBLE);
                count = new MyCount(3000,1000);
                count.start();
            }
            if(type==2) {
                skip();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iV_ad:

                // isFastDoubleClick filters a quick repeated tap, so the home screen and target
                // are not opened twice.
                if(!CommonUtil.isFastDoubleClick())
                {
                    ytype=2;
                    if(count!=null)
                    {
                        // With ytype already 2, this onFinish call does not skip, and the same
                        // flag keeps the still-running countdown from navigating when it ends.
                        count.onFinish();
                    }

                    //首先打开主页
                    readyGo(TTDMainHomeActivity.class);

                    Bundle bd = new Bundle();
                    String type = jsonObject.getString("type");
                    String url = jsonObject.getString("url");

                    // Type "0" is a product: is_seckill 1 opens the seckill page, and 0 opens the
                    // merchant-zone page when welfare is above 0 or the plain detail page
                    // otherwise; any other is_seckill value opens nothing beyond the home screen.
                    if ("0".equals(type)) {
                        bd.putString("ProductId",url);  //产品ID
                        int isSecKill = jsonObject.getIntValue("is_seckill");
                        if (isSecKill == 1) {
                            bd.putInt("isseckill",1);
                            readyGoThenKill(SecKillProductDetail2Activity.class,bd);
                        }
                        else
                        if(isSecKill == 0){
                            int dWelfare = jsonObject.getIntValue("welfare");
                            if(dWelfare>0){
                                readyGoThenKill(MerChantZoneProdDetail2Activity.class,bd);
                            }
                            else{
                                readyGoThenKill(ProductDetailInfo2Activity.class,bd);
                            }
                        }
                    } else if ("1".equals(type)) {
                        String title = jsonObject.getString("title");
                        bd.putString("lClassifyId",url);  //首页内的分类ID
                        bd.putString("sClassifyName",title);
                        bd.putInt("activityType",4);
                        // Unlike the other branches, this one uses readyGo rather than
                        // readyGoThenKill.
                        readyGo(PublicFilterProductListActivity.class,bd);
                    } else if ("2".equals(type)) {
                        String ishttp="http://";
                        String ishttps="https://";
                        String lowerUrl=url.toLowerCase();
                        if(!lowerUrl.contains(ishttp)&&!lowerUrl.contains(ishttps))
                        {
                            url=ishttp+url;
                        }
                        bd.putInt("type", 6);
                        bd.putString("loadUrl", url);
                        bd.putString("title", jsonObject.getString("title"));
                        bd.putString("image", jsonObject.getString("share_icon"));
                        bd.putString("detail", jsonObject.getString("share_content"));
                        readyGoThenKill(PublicWebViewActivity.class,bd);
                    } else if ("3".equals(type)) {
                        // Here url holds the shop id and has to parse as a long; Long.parseLong
                        // throws NumberFormatException for anything else.
                        bd.putLong("ms_shop_id", Long.parseLong(url));  //店铺ID
                        readyGoThenKill(MerchantShopActivity.class,bd);
                    }
                }
                break;
            case R.id.tv_toin:
                skip();  //跳过
                break;
        }
    }

    /**
     * 跳转走
     */
    final void skip() {
        // A non-null mContext means nothing has navigated yet; clearing it below turns every later
        // call from the timers, the animation end, the callbacks or onResume into a no-op.
        if (mContext != null){
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            readyGoThenKill(TTDMainHomeActivity.class);
            mContext = null;
        }
    }

    /**
     * 启动倒计时
     *
     * @param time 倒计时长（秒）
     */
    private void startCountDownTime(long time) {
        // time is in seconds, so 3 gives 3000 ms; ticks are ignored and only the end matters.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                skip();
            }
        };
        timer.start();
    }



    /**
     * Countdown shown on the skip button while the advert is visible; when it runs out it skips,
     * unless the advert was tapped.
     */
    public class MyCount extends CountDownTimer {

        private  MyCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish()
        {
            if(ytype!=2)
            {
                tv_toin.setText("跳过"+"(1)");


                //倒计时结束，跳转到首页
                skip();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so adding 1 shows the whole seconds left: 2400 ms
            // gives 2+1 = 3, 1999 ms gives 1+1 = 2, and 950 ms gives 0+1 = 1.
            long time=(millisUntilFinished /1000)+1;
            tv_toin.setText("跳过" +"("+time+")");

        }

    }

    public MyCount count;

    @Override
    public void onResume() {
        super.onResume();
        // Only true after the advert was tapped, so returning from the opened target goes on to
        // the home screen instead of showing the splash again.
        if(ytype==2)
        {
            //跳转到首页
            skip();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ctype=1;
        // Clearing this makes late ad callbacks do nothing, and cancelling the timers stops a
        // skip() after destroy.
        startPageActivity=null;
        if(timer != null){
            timer.cancel();
        }
        if(count != null){
            count.cancel();
        }
    }
}
