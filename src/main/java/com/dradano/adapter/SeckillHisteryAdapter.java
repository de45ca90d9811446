/*
 * Binds a list of flash-sale product entities to list rows, each showing a picture, a name, a sale
 * time, a price and an optional coin count. The caller hands over a whole list through add, and
 * getCount, getItem and getView all read that same list by position. getView reuses recycled rows
 * by keeping their child views in a holder stored in the row's tag. It sets every shown field on
 * each bind, so no value from an earlier item stays visible.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.R;
import com.dradano.entity.SecKillProductEntity;
import com.dradano.utils.OtherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeckillHisteryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    //存放所有数据的list
    private List<SecKillProductEntity> mSecKillProductEntityList;

    //构造方法初始化上下文和Inflater对象
    public SeckillHisteryAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //添加数据的方法
    public void add(List<SecKillProductEntity> secKillProductEntityList) {
        // Replaces the list reference instead of appending to it, and does not notify the view, so
        // the caller must refresh it afterwards; passing null makes getCount report zero.
        mSecKillProductEntityList = secKillProductEntityList;
    }

    @Override
    public int getCount() {
        return mSecKillProductEntityList == null ? 0 : mSecKillProductEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mSecKillProductEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // is cached in the tag; otherwise the cached holder is reused, so findViewById runs only
        // once per row.
        if(view == null){
            view = mInflater.inflate(R.layout.foot_print_content_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        SecKillProductEntity entity = mSecKillProductEntityList.get(i);
        if(entity != null){
            String imageUrl = entity.getLogoImageList();
            // An empty URL goes to the placeholder branch, which first cancels any load still
            // pending for this recycled ImageView so that it cannot overwrite the placeholder when
            // it finishes.
            if(!"".equals(imageUrl)){
                // 图片的加载
                ImageLoader.getInstance().displayImage(imageUrl,
                        viewHolder.mIvPrintProductPic, OtherUtils.setimgloadOptions());
            }else{
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.mIvPrintProductPic);
                viewHolder.mIvPrintProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }

            viewHolder.mTvPrintProductName.setText(entity.getName());
            //将接口返回的秒级时间戳转换成日期格式
            Date date = new Date(Long.valueOf(entity.getSeckill_time())*1000);
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日 HH:mm");
            viewHolder.mTvAddTime.setText(sf.format(date));
            // Always two decimals, so a price of 12.5 shows as ￥12.50.
            viewHolder.mTvPrintProductPrice.setText("￥" + String.format("%.2f",entity.getPrice()));


            double coins = entity.getCoin();
            // Coins are floored to a whole number, so 3.7 shows as 3. At zero or below, both the
            // coin icon and its text are hidden. They are made visible again explicitly because an
            // earlier item may have hidden them in this recycled row.
            if (coins>0){
                viewHolder.mIvSign.setVisibility(View.VISIBLE);
                viewHolder.mTvPrintProductCoin.setVisibility(View.VISIBLE);
                viewHolder.mTvPrintProductCoin.setText(String.valueOf((int) Math.floor(coins)));
            }else {
                viewHolder.mIvSign.setVisibility(View.GONE);
                viewHolder.mTvPrintProductCoin.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Keeps one row's child views so that they are looked up only when the row is first inflated.
     */
    private class ViewHolder{
        //秒杀商品图片
        private ImageView mIvPrintProductPic;

        //商品名称
        private TextView mTvPrintProductName;

        //獲取商品添加时间
        private TextView mTvAddTime;

        //秒杀商品现价
        private TextView mTvPrintProductPrice;

        //秒杀商品圖標
        private ImageView mIvSign;

        //返還金币數
        private TextView mTvPrintProductCoin;

        private ViewHolder(View view){
            mIvPrintProductPic = (ImageView) view.findViewById(R.id.mIvPrintProductPic);
            mTvPrintProductName = (TextView) view.findViewById(R.id.mTvPrintProductName);
            mTvAddTime = (TextView) view.findViewById(R.id.mTvAddTime);
            mTvPrintProductPrice = (TextView) view.findViewById(R.id.mTvPrintProductPrice);
            mIvSign = (ImageView) view.findViewById(R.id.mIvSign);
            mTvPrintProductCoin = (TextView) view.findViewById(R.id.mTvPrintProductCoin);
        }
    }
}
