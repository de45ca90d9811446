/*
 * Binds a list of user reviews to rows that show the reviewer's name and avatar, the review text,
 * a grid of review photos and a formatted date. The list arrives later through addUserEvaluation,
 * and until then getCount reports zero rows. Each bind builds a new photo adapter for the row's
 * GridView, and tapping a photo opens a full-screen pager with that review's whole photo list and
 * the tapped index.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.ShowSingleImagePagerActivity;
import com.dradano.entity.UserEvaluationEntity;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评论adapter
 */
public class UserEvaluationAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set wholesale by addUserEvaluation; null means no rows.
     */
    private List<UserEvaluationEntity> mUserEvaluationEntityList;
    /**
     * Holds the photo adapter of whichever row was bound most recently; each bind that has photos
     * replaces it.
     */
    private EvalPicAdapter mEvalPicAdapter;

    public UserEvaluationAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list rather than appending and does not redraw; the list updates only after
     * notifyDataSetChanged.
     */
    public void addUserEvaluation(List<UserEvaluationEntity> listItems) {
        this.mUserEvaluationEntityList = listItems;
    }

    @Override
    public int getCount() {
       return mUserEvaluationEntityList==null ? 0 : mUserEvaluationEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserEvaluationEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated once and its views are cached in a ViewHolder kept in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_evaluation_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        UserEvaluationEntity userEvaluationEntity = mUserEvaluationEntityList.get(position);
        if (userEvaluationEntity != null) {
            String sUserImage = userEvaluationEntity.getUser_image();
            String userName = userEvaluationEntity.getUser_name();
            // A review with no user name is shown as anonymous with the default avatar, ignoring
            // any image URL; the pending Picasso request is cancelled first so an earlier row's
            // avatar cannot land on this recycled view.
            if (TextUtils.isEmpty(userName)){
                viewHolder.mTvUserName.setText("匿名用户");
                Picasso.with(mContext).cancelRequest(viewHolder.mIvUserHead);
                viewHolder.mIvUserHead.setImageResource(R.mipmap.dd_mrtx_img_nor);
            }else{
                viewHolder.mTvUserName.setText(userName);
                // Only a non-empty URL is loaded, resized to 50dp square, with the default avatar
                // as placeholder; an empty one also cancels any pending load.
                if (!"".equals(sUserImage)) {
                    Picasso.with(mContext).load(sUserImage).placeholder(R.mipmap.dd_mrtx_img_nor)
                            .resizeDimen(R.dimen.dp_50, R.dimen.dp_50)
                            .into(viewHolder.mIvUserHead);
                }else{
                    Picasso.with(mContext).cancelRequest(viewHolder.mIvUserHead);
                    viewHolder.mIvUserHead.setImageResource(R.mipmap.dd_mrtx_img_nor);
                }
            }
            viewHolder.mTvUserEvalContent.setText(userEvaluationEntity.getContent());

            final List<String> imageList = userEvaluationEntity.getImage_list();
            int size = imageList == null ? 0 : imageList.size();
            // With photos, the grid gets a new adapter and a listener that captures this review's
            // list; with none, both are cleared so a recycled row shows no earlier photos.
            if (imageList != null && size > 0) {
                mEvalPicAdapter = new EvalPicAdapter(mContext, imageList);
                viewHolder.mGvEvalList.setAdapter(mEvalPicAdapter);
                mEvalPicAdapter.notifyDataSetChanged();
                viewHolder.mGvEvalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                        Intent intent = new Intent(mContext,ShowSingleImagePagerActivity.class);
                        // The cast requires getImage_list() to return an ArrayList; any other List
                        // type throws ClassCastException here.
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imageList);
                        // The grid position is the pager's starting index, e.g. tapping the third
                        // photo sends 2.
                        intent.putExtra("image_index",position);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                viewHolder.mGvEvalList.setAdapter(null);
                viewHolder.mGvEvalList.setOnItemClickListener(null);
            }

            viewHolder.mTvEvalDate.setText(CommonUtil.dateFormatConversion(userEvaluationEntity.getCreateTime(),5));
        }
        return convertView;
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    private class ViewHolder {
        private CircleImageView mIvUserHead;
        private TextView mTvUserName;
        private TextView mTvUserEvalContent;
        private GridView mGvEvalList;
        private TextView mTvEvalDate;

        private ViewHolder(View convertView) {
            mIvUserHead = (CircleImageView) convertView.findViewById(R.id.mIvUserHead);
            mTvUserName = (TextView) convertView.findViewById(R.id.mTvUserName);
            mTvUserEvalContent = (TextView) convertView.findViewById(R.id.mTvUserEvalContent);
            mGvEvalList = (GridView) convertView.findViewById(R.id.mGvEvalList);
            mTvEvalDate = (TextView) convertView.findViewById(R.id.mTvEvalDate);
        }
    }
}
