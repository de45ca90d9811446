/*
 * Shows system notices as rows of date, title and content. A notice with iType 2 takes its text
 * from the bean's own fields, and subtype 9 adds a buy button that opens a product page. Any other
 * notice is parsed as a JSON string with sTitle, sContent and optional iJumpType and sUrl. It
 * falls back to a fixed title and the raw text when it cannot be parsed. Rows with iJumpType
 * become tappable, and jump maps the type and sUrl to the page to open.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.entity.dal.MessagesBean;
import com.dradano.payHome.activity.CouponDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The system notices of the message centre. A notice that names a page (iJumpType, sUrl) opens
 * it; a product notice (subtype 9) has a buy link.
 */
public class MessageNoticesAdapter extends RecyclerView.Adapter<MessageNoticesAdapter.VH> {
    public Context mContext;
    public List<MessagesBean> mDatas = new ArrayList<>();

    public MessageNoticesAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * view after setting it.
     */
    public void setdata(List<MessagesBean> data) {
        mDatas = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_message_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        MessagesBean mb = mDatas.get(position);
        holder.tv_date.setVisibility(mb.isShow() ? View.VISIBLE : View.GONE);
        // Date takes milliseconds, so the stored time is divided by 1000 first; for example,
        // "1500000000000000" becomes 1500000000000 ms. The date text is filled even when the line
        // is hidden.
        holder.tv_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(mb.getLAddTime()) / 1000)));
        // Holders are recycled, so the buy button and the row listener are reset here. Otherwise a
        // row reused from a product or jump notice would keep its button or tap action.
        holder.tv_buy.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(null);
        if (mb.getIType() == 2) {
            holder.tv_title.setText(mb.getsTitle());
            holder.tv_content.setText(mb.getContent());
            if (mb.getiSubType() == 9) {
                // These values are copied to finals for the click handler. A positive sp_welfare
                // opens the merchant-zone detail page, and zero or less opens the ordinary product
                // page, both keyed by ProductId.
                final int spType = mb.getSp_welfare();
                final String productid = mb.getProduct_mark_id();
                holder.tv_buy.setVisibility(View.VISIBLE);
                holder.tv_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, spType > 0 ? MerChantZoneProdDetail2Activity.class : ProductDetailInfo2Activity.class);
                        intent.putExtra("ProductId", productid);
                        mContext.startActivity(intent);
                    }
                });
            }
            return;
        }
        // Any parse error, or a null result, leaves jb null and falls back to the fixed title with
        // the raw content.
        JSONObject jb = null;
        try {
            jb = JSON.parseObject(mb.getSContent());
        } catch (Exception e) {
            jb = null;
        }
        if (jb == null) {
            holder.tv_title.setText("系统消息");
            holder.tv_content.setText(mb.getSContent());
            return;
        }
        holder.tv_title.setText(jb.getString("sTitle"));
        holder.tv_content.setText(jb.getString("sContent"));
        // Only rows whose JSON has iJumpType get a tap action; the others keep the null listener
        // set above.
        if (jb.containsKey("iJumpType")) {
            final int iJumpType = jb.getIntValue("iJumpType");
            final String sUrl = jb.getString("sUrl");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(iJumpType, sUrl);
                }
            });
        }
    }

    /**
     * Builds at most one Intent and starts it only if one was built. An unknown type, a null or
     * empty sUrl, or an unknown product type therefore does nothing. Types 0 to 2 pass sUrl whole
     * as loadUrl, sPrimaryKey or ms_shop_id. Types 3 and 4 need sUrl of the form "first,second".
     */
    final void jump(int iJumpType, String sUrl) {
        Intent intent = null;
        boolean hasUrl = sUrl != null && !sUrl.equals("");
        if (iJumpType == 0 && hasUrl) {
            intent = new Intent(mContext, PublicWebViewActivity.class);
            intent.putExtra("type", 66);
            intent.putExtra("loadUrl", sUrl);
        } else if (iJumpType == 1 && hasUrl) {
            intent = new Intent(mContext, NearbyShopDetailActivity.class);
            intent.putExtra("sPrimaryKey", sUrl);
            intent.putExtra("type", "");
        } else if (iJumpType == 2 && hasUrl) {
            intent = new Intent(mContext, MerchantShopActivity.class);
            intent.putExtra("ms_shop_id", sUrl);
        } else if (iJumpType == 3 && hasUrl && sUrl.contains(",") && sUrl.split(",").length > 1) {
            intent = new Intent(mContext, CouponDetailsActivity.class);
            intent.putExtra("idProduct", sUrl.split(",")[0]);
            intent.putExtra("idPlatform", sUrl.split(",")[1]);
        } else if (iJumpType == 4 && hasUrl && sUrl.contains(",") && sUrl.split(",").length > 1) {
            // The second part picks the page: "2" is merchant zone, "1" is seckill and "0" is
            // ordinary product. For example, "55,1" opens the seckill detail with ProductId 55,
            // while "55,9" opens nothing.
            String iProductType = sUrl.split(",")[1];
            if (iProductType.equals("2")) {
                intent = new Intent(mContext, MerChantZoneProdDetail2Activity.class);
            } else if (iProductType.equals("1")) {
                intent = new Intent(mContext, SecKillProductDetail2Activity.class);
            } else if (iProductType.equals("0")) {
                intent = new Intent(mContext, ProductDetailInfo2Activity.class);
            }
            if (intent != null) {
                intent.putExtra("ProductId", sUrl.split(",")[0]);
            }
        }
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_date, tv_title, tv_content, tv_buy;

        public VH(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_buy = (TextView) itemView.findViewById(R.id.tv_buy);
        }
    }
}
