/*
 * Builds and shows a centered profile card for one user from a JSON object and turns taps on the
 * card into broadcasts or activity launches. The constructor fills in name, avatar, id, sex icon,
 * region and signature, and writes the JSON's avatar and nickname into the stored friend record.
 * It then shows the popup and attaches the handlers. type 6 switches the card to a non-friend
 * layout whose bottom button broadcasts "addfriend" instead of "tochat", and actiontype selects
 * the broadcast action. Showing dims the host window, and dismissal restores it.
 */
package com.dradano.chat.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.chat.ContactDetailsActivity;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.BaseUtil;
import com.dradano.widget.MLImageView;

import java.util.ArrayList;

public class PopupWindowChatIsFriend extends PopupWindow{

	
	public  Context context;
	/**
	 * mark, when non-empty, replaces the nickname on the card and is forwarded to the details
	 * screen. ishow false hides the more button, so the details screen cannot be reached from this
	 * card.
	 */
	public PopupWindowChatIsFriend(final Activity mContext,final JSONObject jb,final int type,final String mark,boolean ishow,final int actiontype) {
		super();
		View view = View.inflate(mContext, R.layout.pop_chatisfriend, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

		TextView iv_userid     = (TextView) view.findViewById(R.id.iv_userid);
		ImageView iv_close     = (ImageView) view.findViewById(R.id.iv_close);
		MLImageView cv_touxiang= (MLImageView) view.findViewById(R.id.cv_touxiang);
		TextView tv_username   = (TextView) view.findViewById(R.id.tv_username);
		ImageView iv_sex       = (ImageView) view.findViewById(R.id.iv_sex);
		ImageView iv_tochat    = (ImageView) view.findViewById(R.id.iv_tochat);
		TextView    tv_notfriend = (TextView) view.findViewById(R.id.tv_notfriend);
		TextView tv_address    = (TextView) view.findViewById(R.id.tv_address);
		TextView tv_signer     = (TextView) view.findViewById(R.id.tv_signer);
		TextView tv_sendtofriend      = (TextView) view.findViewById(R.id.tv_sendtofriend);
		LinearLayout  ll_userinfo = (LinearLayout) view.findViewById(R.id.ll_userinfo);
		RelativeLayout rl_bottom  = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		ImageView iv_more         = (ImageView) view.findViewById(R.id.iv_more);
		
		if(!ishow){
			iv_more.setVisibility(View.GONE);
		}
		// Set before show, because setWindowAlpa casts this field to Activity.
		this.context        = mContext;
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpa(false);
			}
		});
		
		final String sNickName = jb.getString("sNickName");
		// TextUtils.isEmpty treats both null and "" as empty, so a missing mark falls back to the
		// nickname.
		if(TextUtils.isEmpty(mark)){
			tv_username.setText(sNickName);
		}else{
			tv_username.setText(mark);
		}
		
		
		// In the non-friend layout the user info block and chat icon are hidden and the bottom
		// button text changes; the bottom handler repeats this type check to choose the broadcast.
		if(type ==6){
			tv_notfriend.setVisibility(View.VISIBLE);
			ll_userinfo.setVisibility(View.GONE);
			iv_tochat.setVisibility(View.GONE);
			tv_sendtofriend.setText("发送朋友验证");
		}
		
		final String sHeadImage = (String) jb.get("sHeadImage");
		// A non-empty URL is loaded by Picasso, resized to a dp_68 square, with the default image
		// as placeholder. An empty or null URL shows the default image directly.
		if(!TextUtils.isEmpty(sHeadImage)){
			
			Picasso.with(context).load(sHeadImage).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68,R.dimen.dp_68).into(cv_touxiang);
		}else{
			cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
		}
		
		String lUserId = jb.getString("lUserId");
		iv_userid.setText(lUserId);
		//修改到数据库
		FriendBean fb  =  FriendsDao.getFriends(lUserId);
		if(null !=fb){
			fb.setSHeadImage(sHeadImage);
			fb.setSNickName(sNickName);
    		FriendsDao.updateFriend2(fb);
		}
		
		// The value is unboxed for the comparison, so a missing iSex throws NullPointerException.
		// 0 selects lt_nv_icon_nor and any other number selects lt_nan_icon_nor.
		Integer iSex = (Integer) jb.get("iSex");
		if(iSex ==0){
			iv_sex.setImageResource(R.mipmap.lt_nv_icon_nor);
		}else{
			iv_sex.setImageResource(R.mipmap.lt_nan_icon_nor);
		}
		
		String sProvince = (String) jb.get("sProvince");
		String sCity     = (String) jb.get("sCity");
		// Keeps only the text before the first suffix character, so "X省" and "Y市" become "X" and
		// "Y", and the address reads "X-Y". Values without the suffix are left unchanged.
		if(sProvince.contains("省")){
			sProvince = sProvince.split("省")[0];
		}
		if(sCity.contains("市")){
			sCity = sCity.split("市")[0];
		}
		tv_address.setText(sProvince+"-"+sCity);
		tv_signer.setText(jb.getString("sSignature"));
		
		
		
		// Shown only after every view is filled in, so the card never appears half populated.
		show(mContext.getWindow().getDecorView());

		rl_bottom.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(type ==6){
					sendbroad("addfriend",actiontype);
				}else{
					sendbroad("tochat",actiontype);
				}
				
			}
		});
		
		iv_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	// Every type except 6 is lowered by one before reaching the details screen: type 5
            	// sends 4, while type 6 is passed unchanged.
            	int finalType = type;
            	if(type != 6){
            		finalType = type - 1;
            	}
            	Intent intent = new Intent(mContext, ContactDetailsActivity.class);
        		intent.putExtra("type", finalType);
            	intent.putExtra("mark", mark);
        		// Concatenating with "" passes the JSON object's text form as a string extra.
        		intent.putExtra("userinfo", ""+jb);
        		mContext.startActivity(intent);
        		dismiss();
            }
        });

		iv_close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		cv_touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
             public void onClick(View v) {
		          // Opens the picture viewer on a one-item list at index 0; with no avatar URL the
		          // tap does nothing.
		          if(!TextUtils.isEmpty(sHeadImage)){
		        	  Bundle bundle1 = new Bundle();
		              ArrayList<String> lists = new ArrayList<>();
		              lists.add(sHeadImage);
		              bundle1.putInt("image_index", 0);
		              bundle1.putStringArrayList("image_urls", lists);
		              BaseUtil.readyGo(mContext,ShowMultiplePicActivity.class, bundle1);
		          } 
             }
        });
	}
	
	
	
	
	/**
	 * Sends only the "type" extra. actiontype 7, 8 and 70 have their own actions, and any other
	 * value uses the plain TO_DOCHATCONTACTS action.
	 */
	private void sendbroad(String type,int actiontype) {
		//发送广播
		this.dismiss();
		Intent intent = new Intent();
		intent.putExtra("type", type);
		
		if(actiontype ==7){
			intent.setAction("TO_DOCHATCONTACTS7");
		}else if(actiontype ==8){
			intent.setAction("TO_DOCHATCONTACTS8");
		} else if(actiontype ==70){
			intent.setAction("TO_DOCHATCONTACTS70");
		}else{
			intent.setAction("TO_DOCHATCONTACTS");
		}
		
	    context.sendBroadcast(intent);
	}

	private void show(View v) {
		if (null != this && !this.isShowing()) {
			this.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
		this.setWindowAlpa(true);
	}
	/**
	 * 根据popup是否打开，使背景变暗或恢复亮度
	 * */
	private void setWindowAlpa(boolean isOpen) {
		// ValueAnimator only exists from Honeycomb on, so older versions skip the dimming.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final Window window = ((Activity) context).getWindow();
			final WindowManager.LayoutParams lp = window.getAttributes();
			window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Animates the host window's alpha over 400 ms, 1.0 to 0.5 on open and back to 1.0 on
			// dismiss, mutating and reapplying one LayoutParams object per frame.
			ValueAnimator mValueAnimator;
            if(isOpen){
                mValueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
            }else{
                mValueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
			mValueAnimator.setDuration(400);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (Float) animation.getAnimatedValue();
                    lp.alpha= alpha;
                    window.setAttributes(lp);
                }
            });

            mValueAnimator.start();

		}
	}
	
}
