/*
 * Shows one row per income category, with its name and an icon chosen by the model's role number,
 * and opens ClassIfyInComeDetailActivity for that category on tap. The role is read once into
 * iRole and drives both the icon choice and the Bundle built in the click listener. The two
 * mappings for roles 0 to 4 must therefore be kept in step when a role is added or renumbered.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.ClassIfyInComeDetailActivity;
import com.dradano.model.InComeTypeModel;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * 收益种类适配器
 */

public class InComeTypeAdapter extends BaseQuickAdapter<InComeTypeModel, BaseViewHolder> {

    public InComeTypeAdapter(List<InComeTypeModel> data) {
        super(R.layout.in_come_type_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InComeTypeModel model) {
        baseViewHolder.setText(R.id.tV_InComeType, model.getsName());
        ImageView  iV_InCome= (ImageView) baseViewHolder.getView(R.id.iV_InCome);
        // Final so the click listener can capture it; the value is fixed at bind time.
        final int iRole=model.getiRole();
        // Roles outside 0 to 4 set no image here.
        if(iRole==0){
            //商家收益
            iV_InCome.setImageResource(R.mipmap.merchant_icon);
        }else if(iRole==1){
            //推广收益
            iV_InCome.setImageResource(R.mipmap.promote_icon);
        }else if(iRole==2){
            //个代收益
            iV_InCome.setImageResource(R.mipmap.generation_icon);
        }else if(iRole==3){
            // Roles 3 and 4 pair with the titles 区代收益 and 大区代收益 given to the same numbers in the
            // click handler below.
            iV_InCome.setImageResource(R.mipmap.areageneration_icon);
        }else if(iRole==4){
            iV_InCome.setImageResource(R.mipmap.bigareageneration_icon);
        }
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Each case sets the same three keys: a display title, the role echoed back as
                // iRole, and isShow, which is true only for role 2. A role outside 0 to 4 matches
                // no case, so the activity still starts but with an empty Bundle.
                switch (iRole){
                    case  0:
                        mBundle.putString("sTitle","商家收益");
                        mBundle.putInt("iRole",0);
                        mBundle.putBoolean("isShow", false);
                        break;
                    case  1:
                        mBundle.putString("sTitle","推广收益");
                        mBundle.putInt("iRole",1);
                        mBundle.putBoolean("isShow", false);
                        break;
                    case  2:
                        mBundle.putBoolean("isShow", true);
                        mBundle.putString("sTitle","个代收益");
                        mBundle.putInt("iRole",2);
                        break;
                    case  3:
                        mBundle.putString("sTitle","区代收益");
                        mBundle.putInt("iRole",3);
                        mBundle.putBoolean("isShow", false);
                        break;
                    case  4:
                        mBundle.putString("sTitle","大区代收益");
                        mBundle.putInt("iRole",4);
                        mBundle.putBoolean("isShow", false);
                        break;
                }
                // Runs for every tap, whichever case matched.
                BaseUtil.readyGo(mContext, ClassIfyInComeDetailActivity.class, mBundle);
            }
        });

    }
}
