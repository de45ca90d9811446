/*
 * Shows one identity card record passed in the starting intent. The name, card number and deadline
 * go into text views. The front and back image urls are loaded into two image views and stored in
 * arrayList, front first. Tapping either image opens ShowMultiplePicActivity with both urls and
 * the position of the tapped image.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.model.NewIdCardModel;
import com.dradano.utils.BaseUtil;

import java.util.ArrayList;

/**
 * 查看身份证认证信息
 */
public class LookIdCardDetailActivity extends TTdMallBaseActivity {


    @BindView(R.id.tV_Shiper)
    public TextView tV_Shiper;

    @BindView(R.id.tV_IdCardNum)
    public TextView tV_IdCardNum;

    @BindView(R.id.tV_ExpiryDates)
    public TextView tV_ExpiryDates;


    @BindView(R.id.iV_FrontPic)
    public ImageView iV_FrontPic;

    @BindView(R.id.iV_BackPic)
    public ImageView iV_BackPic;


    /**
     * Filled in onCreate with the front url at index 0 and the back url at index 1; the click
     * listener's index depends on this order.
     */
    public ArrayList<String> arrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a replacement for this method is registered, it runs instead and the body below is
        // skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(6712, 51451);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(51451, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_idcard_detail);
        setNavTitle("身份证详情");


        // The extras must carry a NewIdCardModel under this key; if the intent has no extras,
        // getExtras returns null and this line throws.
        NewIdCardModel item = (NewIdCardModel) getIntent().getExtras().getSerializable("NewIdCardModel");

        assert item != null;
        tV_Shiper.setText(item.getName());
        tV_IdCardNum.setText(item.getCard_number());
        tV_ExpiryDates.setText(item.getDeadline());

        String sFront = item.getCorrect();
        String sBack = item.getOpposite();
        // These adds fix the indices the viewer receives: 0 for the front and 1 for the back.
        arrayList.add(sFront);
        arrayList.add(sBack);
        BaseUtil.PicassoLoadPic(mContext,sFront,iV_FrontPic);
        BaseUtil.PicassoLoadPic(mContext,sBack,iV_BackPic);

        // One listener serves both images and tells them apart by comparing references.
        iV_FrontPic.setOnClickListener(onClickListener);
        iV_BackPic.setOnClickListener(onClickListener);
    }



    /**
     * Shared by both pictures. Either tap opens the viewer at the tapped picture's index with both urls.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(6589, 50800);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(50800, this, view);
                return;
            }

            Bundle bundle = new Bundle();
            // Compared by identity: the back image maps to 1 and any other view, here only the
            // front image, maps to 0, matching the order of arrayList.
            bundle.putInt("image_index", view == iV_BackPic ? 1 : 0);
            bundle.putStringArrayList("image_urls", arrayList);
            readyGo(ShowMultiplePicActivity.class, bundle);
        }
    };

}
