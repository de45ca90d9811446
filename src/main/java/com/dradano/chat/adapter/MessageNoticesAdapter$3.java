/*
 * Opens the page a notice points to, chosen by a jump type and a payload string. Types 1 and 2
 * pass the payload whole as a shop key. Types 3 and 4 split it at commas and use the first two
 * fields. When the type is unknown or the payload does not fit, intent stays null and the tap does
 * nothing.
 */
package com.dradano.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.payHome.activity.CouponDetailsActivity;

public class MessageNoticesAdapter$3 implements View.OnClickListener {
    public final MessageNoticesAdapter adapter;
    public final int iJumpType;
    public final String sUrl;
    
    public MessageNoticesAdapter$3(MessageNoticesAdapter messageNoticesAdapter, int i, String str) {
        InstantFixClassMap.get(5207, 43131);
        this.adapter = messageNoticesAdapter;
        this.iJumpType = i;
        this.sUrl = str;
    }
    
    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5207, 43132);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43132, this, view);
            return;
        }
        Intent intent = null;
        // jump types: 0 web page, 1 nearby shop, 2 merchant shop, 3 coupon, 4 product
        if (this.iJumpType == 0 && this.sUrl != null && !this.sUrl.equals("")) {
            // Type 0 passes sUrl on as it is. Types 0 to 4 all need a non-null, non-empty value.
            intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), PublicWebViewActivity.class);
            // The value 66 is passed to PublicWebViewActivity alongside the URL.
            intent.putExtra("type", 66);
            intent.putExtra("loadUrl", this.sUrl);
        } else if (this.iJumpType == 1) {
            // A type of 0 with an empty payload reaches none of these branches, so it opens
            // nothing.
            if (this.sUrl != null && !this.sUrl.equals("")) {
                intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), NearbyShopDetailActivity.class);
                // The payload is the shop key, and "type" is sent as an empty string.
                intent.putExtra("sPrimaryKey", this.sUrl);
                intent.putExtra("type", "");
            }
        } else if (this.iJumpType == 2) {
            if (this.sUrl != null && !this.sUrl.equals("")) {
                intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), MerchantShopActivity.class);
                // The payload is passed as the merchant shop id.
                intent.putExtra("ms_shop_id", this.sUrl);
            }
        } else if (this.iJumpType == 3) {
            // For example, "12,34" gives idProduct "12" and idPlatform "34", and "1,2,3" ignores
            // the third field. "12," splits to one element, because split drops trailing empty
            // strings, so it is skipped.
            if (this.sUrl != null && !this.sUrl.equals("") && this.sUrl.contains(",") && this.sUrl.split(",").length > 1) {
                String idProduct = this.sUrl.split(",")[0];
                String idPlatform = this.sUrl.split(",")[1];
                intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), CouponDetailsActivity.class);
                intent.putExtra("idProduct", idProduct);
                intent.putExtra("idPlatform", idPlatform);
            }
        } else if (this.iJumpType == 4 && this.sUrl != null && !this.sUrl.equals("") && this.sUrl.contains(",") && this.sUrl.split(",").length > 1) {
            // For example, "55,1" opens SecKillProductDetail2Activity with ProductId "55".
            String id = this.sUrl.split(",")[0];
            String iProductType = this.sUrl.split(",")[1];
            // Product type "3" builds no intent, and any value other than "0", "1" or "2" also
            // leaves the intent null.
            if (!iProductType.equals("3")) {
                if (iProductType.equals("2")) {
                    intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), MerChantZoneProdDetail2Activity.class);
                } else if (iProductType.equals("1")) {
                    intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), SecKillProductDetail2Activity.class);
                } else if (iProductType.equals("0")) {
                    intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), ProductDetailInfo2Activity.class);
                }
                // This guard covers product types that matched no activity.
                if (intent != null) {
                    intent.putExtra("ProductId", id);
                }
            }
        }
        // A null intent means no branch matched, so the tap is ignored.
        if (intent != null) {
            MessageNoticesAdapter.access$300(this.adapter).startActivity(intent);
        }
    }
}
