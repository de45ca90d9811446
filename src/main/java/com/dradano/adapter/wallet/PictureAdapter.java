/*
 * Backs a grid of picked image paths, with an add-image cell after them until a cap is reached. A
 * caller passes the path list, the cap and a delete mode through addData, and getCount sizes the
 * grid from them. getView draws each path as a small bitmap with a delete icon, or draws the add
 * icon in the extra cell. Tapping delete hands the shared list and the row position to one of two
 * activities' static delete methods, picked by the delete mode.
 */
package com.dradano.adapter.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.individual.activity.AllianceFinallyActivity;
import com.dradano.individual.activity.DredgeSupplierFinallyActivity;
import com.dradano.utils.TTDImageManagerUtil;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class PictureAdapter extends BaseAdapter
{
    public LayoutInflater inflater; // 视图容器
    public ArrayList<String> uriArray = new ArrayList<>();
    public int nums = 0;//控制添加图片显示个数
    public int stype = 0;//用来控制删除方式
    public TTDImageManagerUtil imageManagerUtil = new TTDImageManagerUtil();

    public PictureAdapter(Activity context)
    {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so removals made by the delete handlers
     * show up here; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void addData(ArrayList<String> uriArray, int num, int type)
    {
        this.uriArray = uriArray;
        this.nums = num;
        this.stype = type;
    }

    @Override
    public int getCount()
    {
        // With a cap of 3, two paths give 3 cells, the last being the add icon, and three paths
        // give exactly 3, so the add cell disappears once the cap is hit.
        if (uriArray.size() == nums)
        {
            return nums;
        } else
        {
            return uriArray.size() + 1; // 多返回一个用于显示添加图标
        }
    }

    @Override
    public Object getItem(int arg0)
    {
        return 0;
    }

    @Override
    public long getItemId(int arg0)
    {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.picture_adapter_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            viewHolder.iV_delete = (ImageView) convertView.findViewById(R.id.iV_delete);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //未达到上限时，显示继续添加的图标
        if (position == uriArray.size())
        {
            viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(convertView.getResources(),
                    R.drawable.addimg));
            viewHolder.iV_delete.setVisibility(View.GONE);
            //判断是否已满
            if (position == nums)
            {
                viewHolder.image.setVisibility(View.GONE);
            }
        } else
        {
            viewHolder.iV_delete.setVisibility(View.VISIBLE);
            Bitmap bitmap = TTDImageManagerUtil.getSmallBitmap(uriArray.get(position));
            viewHolder.image.setImageBitmap(bitmap);
        }
        // The listener is set again on every bind, so a recycled view deletes the position it now
        // shows; delete modes other than 1 and 2 do nothing.
        viewHolder.iV_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stype == 1)
                {
                    DredgeSupplierFinallyActivity.delete(uriArray, position, 2);
                } else if (stype == 2)
                {
                    AllianceFinallyActivity.delete(uriArray, position, 2);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder
    {
        public ImageView image;
        public ImageView iV_delete;
    }
}
