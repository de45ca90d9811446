/*
 * Backs a grid of photo thumbnails for up to mMaxNum URIs, plus a trailing "add" placeholder cell
 * while there is room. addData replaces the list and settings without refreshing the view, so the
 * caller must trigger a redraw. getView builds each cell once per position, caches it in mHashMap
 * and ignores the recycled convertView. It loads thumbnails with Picasso and forwards delete and
 * image taps to the registered listeners together with the position and mType.
 */
package com.dradano.individual.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dradano.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ShopPhotoAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;  // 视图容器
    public OnDeleteClickListener mDeleteClickListener;
    public OnPhotoClickListener mPhotoClickListener;
    public boolean isNetword;
    /**
     * Maps position to its inflated cell; entries are added once and never removed here.
     */
    public HashMap<Integer, View> mHashMap;
    
    public ShopPhotoAdapter(Activity context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mHashMap = new HashMap<>();
    }

    public ArrayList<String> uriArray = new ArrayList<String>();
    public int  mMaxNum=0;
    public int  mType=0;
    public void addData(ArrayList<String> data,int maxNum,int type,boolean isNetword) {
        // Holds the caller's list itself, not a copy.
        uriArray = data ;
        mMaxNum = maxNum;
        mType = type;
        this.isNetword = isNetword;
    }

    @Override
    public int getCount() {
        // One extra slot for the "add" placeholder until the maximum is reached
        if(uriArray.size()==mMaxNum){
        	return mMaxNum;
        }
        return uriArray.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        return 0;
    }
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }        
    /**
     * ListView Item设置
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Positions are cached, so any convertView passed in is replaced.
        if (mHashMap.get(position) == null) {
            convertView = inflater.inflate(R.layout.picture_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.iV_delete = (ImageView) convertView.findViewById(R.id.iV_delete);
            convertView.setTag(holder);
            mHashMap.put(position, convertView);
        } else {
            convertView = mHashMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell one past the last URI is the add placeholder, showing the default image with no
        // delete button.
        if (position == uriArray.size()) {
            holder.iV_delete.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.gv_item_img);
        } else {
        	holder.iV_delete.setVisibility(View.VISIBLE);
            // The default image serves both while loading and on failure.
            Picasso.with(context).load(uriArray.get(position)).placeholder(R.mipmap.gv_item_img).error(R.mipmap.gv_item_img).into(holder.image);
            
        }

        // Listeners are set again on every bind so they capture this cell's position.
        holder.iV_delete.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The flag is cleared on any delete tap, before the listener runs.
                isNetword = false;
                if(mDeleteClickListener!=null){
                    // The whole list is passed; the listener decides what to remove.
                    mDeleteClickListener.onDeleteClick(uriArray,position,mType);
                }
            }
        });
        
        holder.image.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (mPhotoClickListener != null) {
                    // Tapping the placeholder also lands here, with position equal to the URI
                    // count, so the listener can tell "add" from viewing a photo.
                    mPhotoClickListener.onPhotoClick(position,mType);
                }
            }
        });

        return convertView;
    }
    
    public class ViewHolder {
        public ImageView image;
        public ImageView iV_delete;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener){
        this.mDeleteClickListener = listener;
    }
    
    public void setOnPhotoClickListener(OnPhotoClickListener listener){
       this.mPhotoClickListener = listener;
    }
    
    public interface OnDeleteClickListener{
        public void onDeleteClick(List<String> uris,int position,int type);
    }
    
    public interface OnPhotoClickListener{
        public void onPhotoClick(int position,int type);
    }
}
