/*
 * Binds each about-page entry to a row showing its title and editor text, and makes the row's view
 * open an in-app web page for that entry. On tap, network availability is checked first. When
 * online, a Bundle carrying the page address, the entry title and type 99 goes to BaseUtil.readyGo
 * to start PublicWebViewActivity; otherwise a toast says the network is unavailable.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.entity.AboutBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;

import java.util.List;

public class AboutAdapter extends BaseQuickAdapter<AboutBean.ResultBean,BaseViewHolder> {

    public AboutAdapter(@Nullable List<AboutBean.ResultBean> data) {
        super(R.layout.item_about_layout, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, final AboutBean.ResultBean resultBean) {
       // The position is read once and captured by the click listener, so the bound text and the
       // later page address both come from mData at this same index.
       final int possion=baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.title,mData.get(possion).getTitles())
                .setText(R.id.content,mData.get(possion).getEditorValue());
        baseViewHolder.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtil.isNetworkAvailable(mContext)){
                    LogUtil.e(LogUtil.getTag(),resultBean.getKeyword()+"----"+resultBean.getTitles());
                    Bundle bundle=new Bundle();
                    // The entry's keyword is appended as the query value of a fixed web-info
                    // address, so each entry opens its own page.
                    bundle.putString("loadUrl","http://webinfo.example:10012/web/webinfo?codekey=" +mData.get(possion).getKeyword());
                    bundle.putString("title",resultBean.getTitles());
                    bundle.putInt("type",99);
                    BaseUtil.readyGo(mContext, PublicWebViewActivity.class,bundle);
                }else {
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }
            }
        });
    }
}
