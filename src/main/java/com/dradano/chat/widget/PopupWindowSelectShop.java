/*
 * Lists the shops by their display text in a sheet shown at once at the bottom of the screen.
 * Tapping a row closes the sheet and broadcasts TO_DOCHATCONTACTS613 with that shop's id in
 * "info". names is filled in the same order as shoplist, so a row's position indexes straight back
 * into shoplist.
 */
package com.dradano.chat.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dradano.R;
import com.dradano.chat.entity.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the shops of a user; the choice goes out with TO_DOCHATCONTACTS613.
 */
public class PopupWindowSelectShop extends PopupWindow {

    public PopupWindowSelectShop(final Activity mContext, final List<Pickers> shoplist) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pop_select_shop, null);
        ListView lv_shops = (ListView) view.findViewById(R.id.lv_shops);
        // Built in shoplist order; an empty list shows an empty sheet.
        List<String> names = new ArrayList<>();
        for (Pickers pickers : shoplist) {
            names.add(pickers.getShowConetnt());
        }
        lv_shops.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        lv_shops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dismiss();
                Intent intent = new Intent("TO_DOCHATCONTACTS613");
                // position is a valid index into shoplist because names was filled from it in
                // order; for example, the third row sends the id of shoplist.get(2).
                intent.putExtra("info", shoplist.get(position).getShowId());
                mContext.sendBroadcast(intent);
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Full width and anchored to the bottom edge, unlike the centred chat popups.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
