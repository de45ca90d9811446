/*
 * Opens a product detail page for the product id the listener was created with. The stored type
 * decides between the merchant zone page and the regular product page. Both the intent and
 * startActivity use the context returned by the adapter's access$300.
 */
package com.dradano.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;

public class MessageNoticesAdapter$1 implements View.OnClickListener {
    public final MessageNoticesAdapter adapter;
    public final int spType;
    public final String productid;
    
    public MessageNoticesAdapter$1(MessageNoticesAdapter messageNoticesAdapter, int i, String str) {
        InstantFixClassMap.get(5227, 43210);
        this.adapter = messageNoticesAdapter;
        this.spType = i;
        this.productid = str;
    }
    
    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5227, 43211);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43211, this, view);
            return;
        }
        Intent intent;
        // a positive type opens the merchant zone product page
        if (this.spType > 0) {
            // For example, a type of 2 lands here.
            intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), MerChantZoneProdDetail2Activity.class);
        } else {
            // A type of zero or below, such as 0 or -1, opens the regular product page.
            intent = new Intent(MessageNoticesAdapter.access$300(this.adapter), ProductDetailInfo2Activity.class);
        }
        // Both activities read the id under the same "ProductId" key.
        intent.putExtra("ProductId", this.productid);
        MessageNoticesAdapter.access$300(this.adapter).startActivity(intent);
    }
}
