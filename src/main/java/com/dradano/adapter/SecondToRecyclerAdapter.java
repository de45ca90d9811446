/*
 * Shows home-page flash-sale products in a RecyclerView as cards with a picture, a name, a price,
 * a coin count and a start or finish panel, and opens the product detail screen when a card is
 * clicked. addSecond sets the list and rebuilds a map from position to state (0, 1 or 2) using
 * each entity's own state, while addData swaps only the list. onBindViewHolder reads that map to
 * choose which time panel to show, and setisgo, setisgone and getTimeFromInt write back into it,
 * so a state change appears the next time that position is bound. Because the map is static, every
 * adapter instance shares it, and the latest addSecond call replaces it for all of them.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.entity.HomeSecKillProductEntity;

import java.util.HashMap;
import java.util.List;

public class SecondToRecyclerAdapter extends RecyclerView.Adapter<SecondToRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<HomeSecKillProductEntity> mHomeSecKillProductEntityList;

    /**
     * Keyed by adapter position: a value of 0 shows the start-time panel, 1 hides all the time
     * panels and 2 shows the finish panel.
     */
    private static HashMap<Integer,Integer> isSelected;
    public SecondToRecyclerAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addSecond(List<HomeSecKillProductEntity> homeSecKillProductEntityList){
        mHomeSecKillProductEntityList = homeSecKillProductEntityList;
        // A fresh map on each call, so states from an older list do not carry over to positions in
        // the new one.
        isSelected=new HashMap<>();
        initCheck();
    }

    /**
     * Leaves the state map untouched, so each position bound afterwards still needs an entry put
     * there by addSecond or by the setters.
     */
    public void addData(List<HomeSecKillProductEntity> homeSecKillProductEntityList){
        mHomeSecKillProductEntityList = homeSecKillProductEntityList;
    }

    private void initCheck(){
        for (int i=0;i<mHomeSecKillProductEntityList.size();i++){
           getIsSelected().put(i,mHomeSecKillProductEntityList.get(i).getState());
        }
    }
    public static HashMap<Integer,Integer> getIsSelected() {
        return isSelected;
    }
    @Override
    public int getItemCount() {
        return mHomeSecKillProductEntityList == null?0:mHomeSecKillProductEntityList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.second_to_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeSecKillProductEntity homeSecKillProductEntity = mHomeSecKillProductEntityList.get(position);
        if(homeSecKillProductEntity != null){
            // The stored Integer is unboxed here, so this position must already have an entry in
            // the map.
            int state=getIsSelected().get(position);
            if (state == 0){
                long ongoingTime = homeSecKillProductEntity.getDiffTime();
                // getDiffTime is treated as seconds until the sale starts. mhour counts whole
                // hours and mmin is the minute within the hour, so together the test passes only
                // below 300 seconds: 270 gives 0 h 4 min and shows a countdown, while 300 gives 5
                // min and shows the stored start time. A zero or negative value also passes and is
                // handled in getTimeFromInt.
                long mmin = ongoingTime / 60 % 60;
                long mhour = ongoingTime / 60 / 60;
                if(mmin <=4 && mhour <=0){
                    holder.mLStartTime.setVisibility(View.VISIBLE);
                    holder.tv_starttime.setText("距离开抢");
                    holder.mLEndTime.setVisibility(View.GONE);
                    holder.mLFinishTime.setVisibility(View.GONE);
                    //显示倒计时
                    holder.mTvStartTime.setText(getTimeFromInt(ongoingTime,position));

                }else{
                    holder.mTvStartTime.setText(homeSecKillProductEntity.getSeckill_time());
                    holder.mLFinishTime.setVisibility(View.GONE);
                    holder.mLStartTime.setVisibility(View.VISIBLE);
                    holder.mLEndTime.setVisibility(View.GONE);
                    holder.tv_starttime.setText("即将开始");
                }


            }else if(state==1){
                holder.mLFinishTime.setVisibility(View.GONE);
                holder.mLStartTime.setVisibility(View.GONE);
                holder.mLEndTime.setVisibility(View.GONE);

            }else if(state==2){
                holder.mLFinishTime.setVisibility(View.VISIBLE);
                holder.mLStartTime.setVisibility(View.GONE);
                holder.mLEndTime.setVisibility(View.GONE);
            }

            holder.mTvProductName.setText(homeSecKillProductEntity.getName());

            String imageUrl = homeSecKillProductEntity.getLogoImageList();

            //防止重复加载啊
            if(holder.mIvProductPic.getTag() == null || !holder.mIvProductPic.getTag().equals(imageUrl)){
                // Null and empty URLs both get the placeholder; cancelling first stops an earlier
                // request into this recycled view from replacing it later.
                if(!"".equals(imageUrl) && imageUrl != null){
                    // Shows the placeholder while loading and scales the image to the size set by
                    // the dp_50 dimension resource.
                    Picasso.with(mContext)
                            .load(imageUrl)
                            .placeholder(R.mipmap.tpjzsb_img_nor)
                            .resizeDimen(R.dimen.dp_50,R.dimen.dp_50)
                            .into(holder.mIvProductPic);
                }else{
                    Picasso.with(mContext).cancelRequest(holder.mIvProductPic);
                    holder.mIvProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
                }
                holder.mIvProductPic.setTag(imageUrl);
            }

            holder.mTvProductPrice.setText("￥" + String.format("%.2f",homeSecKillProductEntity.getPrice()));


            double coins = homeSecKillProductEntity.getCoin();
            // Coins are floored, so 2.9 shows as 2. With no coins the icon is hidden, but the text
            // is reset to "0" instead of being hidden.
            if (coins>0){
                holder.ivCoin.setVisibility(View.VISIBLE);
                holder.mTvProductCoin.setText(String.valueOf((int) Math.floor(coins)));
            }else {
                holder.ivCoin.setVisibility(View.GONE);
                holder.mTvProductCoin.setText("0");
            }

            // The listener is set again on every bind, so a click opens the entity now held at
            // this position; isseckill is always sent as 0.
            holder.mLRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SecKillProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", homeSecKillProductEntity.getProduct_mark_id());
                    bundle.putInt("seckill_product_id",homeSecKillProductEntity.getSeckill_product_id());
                    bundle.putInt("isseckill",0);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    //将该位置的状态设为2
    public void setisgone(int pos){
        // Only writes the map; the card changes once this position is bound again.
        getIsSelected().put(pos,2);
    }

    //将该位置的状态设为1
    public void setisgo(int pos){
        // As with setisgone, the state takes effect on the next bind of this position.
        getIsSelected().put(pos,1);
    }


    //将秒数转换成时分秒的形式例如 23:59:59
    public String getTimeFromInt(long time,int position){
        // A time of zero or less means the start has been reached, so the position is marked 1 and
        // its next bind hides the time panels, while this bind still shows the returned text.
        // Otherwise each part is zero-padded to two digits, so 3725 s becomes 01:02:05. Hours are
        // not capped, so 90000 s gives 25:00:00.
        if(time <=0 ){
            //剩余时间为0,即抢购开始了.
            getIsSelected().put(position,1);
            return "秒杀开始";
        }
        else {
            long mhour = time / 60 / 60;
            long mmin = time / 60 % 60;
            long msecond = time % 60;
            String mhours = mhour < 10 ? "0" + mhour : "" + mhour;
            String mmins = mmin < 10 ? "0" + mmin : "" + mmin;
            String mseconds = msecond < 10 ? "0" + msecond : "" + msecond;
            return mhours + ":" + mmins + ":" + mseconds;
        }
    }

    /**
     * Caches a card's child views; it is public because the adapter's generic type parameter names
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLRootView;
        private LinearLayout mLFinishTime;
        private LinearLayout mLStartTime;
        private FrameLayout mLEndTime;
        //商品图片
        private ImageView mIvProductPic;

        //商品名称
        private TextView mTvProductName;

        //现价
        private TextView mTvProductPrice;

        //返还的金币数
        private TextView mTvProductCoin;

        //金币图标
        private ImageView ivCoin;

        //开始时间(按时间戳返回给出的时间格式来)
        private TextView mTvStartTime;

        //开始时间(加一个提示性字眼)
        private TextView tv_starttime;

        public ViewHolder(View view){
            super(view);
            mLRootView = (LinearLayout) view.findViewById(R.id.mLRootView);
            mLFinishTime = (LinearLayout) view.findViewById(R.id.mLFinishTime);
            mLStartTime = (LinearLayout) view.findViewById(R.id.mLStartTime);
            mLEndTime = (FrameLayout) view.findViewById(R.id.mLEndTime);
            mIvProductPic = (ImageView) view.findViewById(R.id.mIvProductPic);
            mTvProductName = (TextView) view.findViewById(R.id.mTvProductName);
            mTvProductPrice = (TextView) view.findViewById(R.id.mTvProductPrice);
            mTvProductCoin = (TextView) view.findViewById(R.id.mTvProductCoin);
            ivCoin = (ImageView) view.findViewById(R.id.ivCoin);
            mTvStartTime = (TextView) view.findViewById(R.id.mTvStartTime);
            tv_starttime = (TextView) view.findViewById(R.id.tv_starttime);

        }
    }


}
