/*
 * Filters the groups of SelectGToShareSearchAdapter by name and shows the matches.
 * performFiltering builds the match list from getSourceData() on a worker thread. publishResults,
 * on the UI thread, swaps that list into getData(), reports "noresult" or "haveresult" to the
 * listener via onClick2, and calls notifyDataSetChanged.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.dradano.entity.dal.GroupsBean;

import java.util.ArrayList;

public class GroupSearchFilter extends Filter{
    public final SelectGToShareSearchAdapter adapter;

    public GroupSearchFilter(SelectGToShareSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        //执行搜索
        //1. 创建集合存储过滤成功的数据
        ArrayList<GroupsBean> items = new ArrayList<>();
        //2. 循环原始数据List 进行包含关系的判断 匹配
        for (GroupsBean item : adapter.getSourceData()) {
            // Case-sensitive substring test on the group name only; an empty query matches every
            // group, since contains("") is true.
            if(item.getSGroupName().contains(charSequence)){
                items.add(item);
            }
        }
        //3. 把搜索的结果信息返回
        FilterResults filterResults = new FilterResults();
        filterResults.count = items.size();
        filterResults.values = items;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        //更新UI显示过滤结果

        //1. 获取过滤成功的数据
        ArrayList<GroupsBean> items = (ArrayList<GroupsBean>) filterResults.values;
        //2. 数据源发生改变，删除之前的数据 项
        adapter.getData().clear();
        //3. 把items 添加到显示的数据 list
        if(filterResults.count==0){
            // The display list was cleared above, so an empty result leaves no rows shown.
            if(adapter.getListener()!=null){
                adapter.getListener().onClick2("noresult");
            }
        }else{
            adapter.getData().addAll(items);
            if(adapter.getListener()!=null){
                adapter.getListener().onClick2("haveresult");
            }
        }
        //4. updata 数据发生改变
        adapter.notifyDataSetChanged();
    }
}
