/*
 * Shows a centred share-confirmation popup with the link title, an optional message field and the
 * chosen recipients, and reports the user's choice by broadcast. When there are several recipients
 * they appear as a grid of images. A single recipient is shown as one row with a name and an
 * avatar loaded from the first array entry. Both buttons go through sendbroad, which dismisses the
 * popup and broadcasts a "type" of "send" or "cancle" plus the message. The action is chosen by
 * actiontype. Showing and dismissal fade the activity window through setWindowAlpa.
 */
package com.dradano.chat.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.chat.adapter.ToShareImgAdapter;
import com.dradano.widget.MLImageView;

public class PopupWindowToShare extends PopupWindow{

    /**
     * Stores the constructor's Activity for sending broadcasts and for the window cast in
     * setWindowAlpa.
     */
    public Context context;

    public PopupWindowToShare(Activity mContext, final int actiontype, String stitle, JSONArray selectids, String username) {
        View view= View.inflate(mContext, R.layout.pop_toshare, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        TextView tv_cancle=(TextView) view.findViewById(R.id.tV_cancle);
        TextView tv_send=(TextView) view.findViewById(R.id.tV_send);
        final EditText et_sendinfo=(EditText)view.findViewById(R.id.et_liuyan);
        TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
        RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        LinearLayout ll_toafrend=(LinearLayout)view.findViewById(R.id.ll_toafrend);
        MLImageView cv_touxiang=(MLImageView)view.findViewById(R.id.cv_touxiang);
        TextView tv_username=(TextView)view.findViewById(R.id.tv_username);
        TextView tv_Share_links=(TextView)view.findViewById(R.id.tv_Share_links);
        this.context=mContext;

        // With more than one entry, the grid layout gives six items per row, so eight recipients
        // fill one full row and two cells of the next. The adapter receives the whole array.
        if(selectids.size()>1) {
            ToShareImgAdapter toShareImgAdapter = new ToShareImgAdapter(mContext, selectids);
            GridLayoutManager mgr = new GridLayoutManager(mContext, 6);
            mgr.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mgr);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(toShareImgAdapter);
        }else{
            recyclerView.setVisibility(View.GONE);
            ll_toafrend.setVisibility(View.VISIBLE);
            tv_title.setText("发送给:");
            tv_username.setText(username);
            String sHeadImage=(String) selectids.get(0);
            if(null!=sHeadImage&&!sHeadImage.equals("")){
                // Picasso shows the placeholder until the image loads, and scales the result to
                // the dp_40 dimension on both sides.
                Picasso.with(mContext).
                        load(sHeadImage).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_40,R.dimen.dp_40)
                        .into(cv_touxiang);
            }
        }


        // The title is shown after a fixed "[链接]" prefix; a null title appears as the text "null".
        tv_Share_links.setText("[链接]"+stitle);

        this.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background plus outside touch lets a tap outside close the popup. Focus lets
        // the message field accept typing.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // This only restores the window alpha. An outside tap therefore closes the popup without
        // sending any broadcast, unlike the two buttons.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(view);

        tv_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The message is sent as typed and may be empty.
                sendbroad("send",et_sendinfo.getText().toString(),actiontype);
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Cancel still broadcasts, with type "cancle" and an empty message, so the
                // receiver learns of the choice.
                sendbroad("cancle", "", actiontype);
            }
        });
    }

    /**
     * Dismisses first, so the fade back begins, then builds the intent. Actiontype 1 to 4 maps to
     * "TO_SHARE1" to "TO_SHARE4"; any other value leaves the action unset. The intent is sent in
     * every case.
     */
    private void sendbroad(String type,String info,int actiontype){
        dismiss();
        Intent intent1 = new Intent();
        intent1.putExtra("info", info);
        intent1.putExtra("type", type);
        if(actiontype==1) {
            intent1.setAction("TO_SHARE1");
        }else if(actiontype==2) {
            intent1.setAction("TO_SHARE2");
        }else if(actiontype==3) {
            intent1.setAction("TO_SHARE3");
        }else if(actiontype==4) {
            intent1.setAction("TO_SHARE4");
        }
        context.sendBroadcast(intent1);
    }

    // 设置窗口显示
    private void show(View v){
        if(this!=null&&!isShowing()){ // 判断 这个popWindow是否 显示
            showAtLocation(v,Gravity.CENTER, 0, 0);
        }
        setWindowAlpa(true);
    }

    /**
     * From API 11 on, animates the window alpha over 400 ms, from 1 to 0.5 when opening or from
     * 0.5 to 1 when closing. The layout params are reapplied on every animation frame.
     */
    private void setWindowAlpa(final boolean isOpen) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            WindowManager.LayoutParams lp;
            final Window window = ((Activity)context).getWindow(); //得到当前activity 对象
            lp=window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator animator ;
            if(isOpen){
                animator = ValueAnimator.ofFloat(1f, 0.5f);
            }else{
                animator = ValueAnimator.ofFloat(0.5f, 1f);
            }
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);
                }
            });
            animator.start();
        }
    }
}
