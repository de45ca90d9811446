/*
 * Lists the user's product reviews. Each row shows the reviewed product's picture and name, the
 * review text, its date and, when present, a grid of review photos. addEvaluation stores the list,
 * and getView binds one EvaluationEntity per row through a ViewHolder kept in the view's tag. The
 * photo grid gets a new EvalPicAdapter on each bind, and tapping a photo opens
 * ShowSingleImagePagerActivity with the full URL list and the tapped index.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.ShowSingleImagePagerActivity;
import com.dradano.entity.EvaluationEntity;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论适配器
 */
public class MyEvaluationAdapter extends BaseAdapter {

    private Context mContext;
    private List<EvaluationEntity> mEvaluationEntityList;
    private LayoutInflater mInflater;
    /**
     * Holds the photo adapter created for the row bound most recently. Each row with photos gets a
     * new one, so this field is not tied to any single row.
     */
    private EvalPicAdapter mEvalPicAdapter;

    public MyEvaluationAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addEvaluation(List<EvaluationEntity> evaluationEntityList) {
        this.mEvaluationEntityList = evaluationEntityList;
    }


    @Override
    public int getCount() {
        return mEvaluationEntityList == null ? 0 : mEvaluationEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEvaluationEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluation_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluationEntity evaluationEntity = mEvaluationEntityList.get(position);
        if (evaluationEntity != null) {
            String productPicUrl = evaluationEntity.getProduct_images();
            // A non-empty product image URL loads at the dp_80 size with a placeholder. An empty
            // one cancels any pending load into the reused ImageView and shows the placeholder.
            if (!"".equals(productPicUrl)) {
                Picasso.with(mContext).load(productPicUrl).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                        .into(viewHolder.mIvEvalPic);
            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.mIvEvalPic);
                viewHolder.mIvEvalPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            viewHolder.mTvProductName.setText(evaluationEntity.getName());
            // An empty review text is replaced by a fixed placeholder message.
            viewHolder.mTvEvalContent.setText(evaluationEntity.getContent().equals("") ? "暂没有评论。" : evaluationEntity.getContent());
            // The date text comes from CommonUtil.dateFormatConversion with format code 3.
            viewHolder.mTvEvalDate.setText(CommonUtil.dateFormatConversion(evaluationEntity.getEvaluate_time(), 3));
            final List<String> evaluateImagesList = evaluationEntity.getEvaluate_images();
            int size = evaluateImagesList == null ? 0 : evaluateImagesList.size();
            // A null list and an empty list are both treated as having no photos.
            if (evaluateImagesList != null && size > 0) {
                mEvalPicAdapter = new EvalPicAdapter(mContext, evaluateImagesList);
                viewHolder.mGvEvalPicList.setAdapter(mEvalPicAdapter);
                mEvalPicAdapter.notifyDataSetChanged();
                // Inside this listener, position is the tapped photo's index in the grid, not the
                // review row's position. It is sent as image_index alongside the list under
                // image_urls, and the list is cast to ArrayList because that Intent extra takes
                // one.
                viewHolder.mGvEvalPicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ShowSingleImagePagerActivity.class);
                        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) evaluateImagesList);
                        intent.putExtra("image_index", position);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Rows without photos clear the grid's adapter and click listener, so a recycled
                // row neither keeps nor opens the previous review's photos.
                viewHolder.mGvEvalPicList.setAdapter(null);
                viewHolder.mGvEvalPicList.setOnItemClickListener(null);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView mIvEvalPic;           //评论产品图片
        private ImageView mIvLeval;             //第几级评论
        private TextView mTvLeval;              //第几级评论
        private TextView mTvProductName;        //评论产品名称
        private TextView mTvEvalContent;        //评论内容
        private GridView mGvEvalPicList;        //评论图片展示
        private TextView mTvEvalDate;           //评论日期

        private ViewHolder(View convertView) {
            this.mIvEvalPic = (ImageView) convertView.findViewById(R.id.mIvEvalPic);
            this.mIvLeval = (ImageView) convertView.findViewById(R.id.mIvLeval);
            this.mTvLeval = (TextView) convertView.findViewById(R.id.mTvLeval);
            this.mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
            this.mTvEvalContent = (TextView) convertView.findViewById(R.id.mTvEvalContent);
            this.mGvEvalPicList = (GridView) convertView.findViewById(R.id.mGvEvalPicList);
            this.mTvEvalDate = (TextView) convertView.findViewById(R.id.mTvEvalDate);

        }
    }
}
