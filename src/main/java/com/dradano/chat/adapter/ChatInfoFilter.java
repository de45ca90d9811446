/*
 * Filters the chat entries of SelectCToShareSearchAdapter by a query and shows the matches.
 * Android's Filter runs performFiltering off the UI thread, where it scans getSourceData(). It
 * then runs publishResults on the UI thread, which replaces getData(), tells the listener through
 * onClick2 whether anything matched, and refreshes the list. getSourceData() is never changed, so
 * each new query searches the full set.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.dradano.entity.dal.ChatInfoEntity;

import java.util.ArrayList;

public class ChatInfoFilter extends Filter{
    public final SelectCToShareSearchAdapter adapter;

    public ChatInfoFilter(SelectCToShareSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
       //执行搜索
        //1. 创建集合存储过滤成功的数据
        ArrayList<ChatInfoEntity> items = new ArrayList<>();
        //2. 循环原始数据List 进行包含关系的判断 匹配
        for (ChatInfoEntity item : adapter.getSourceData()) {
            String mark = item.getSMark();
            // The remark joins the case-sensitive substring check only when present; for example
            // query "an" matches nickname "Dan" but not "DAN".
            if(mark==null||mark.equals("")) {
                if(item.getSContent().contains(charSequence) || item.getSNickName().contains(charSequence)){
                    items.add(item);
                }
            }else{
                if(item.getSContent().contains(charSequence) || item.getSNickName().contains(charSequence) || mark.contains(charSequence)){
                    items.add(item);
                }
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
        ArrayList<ChatInfoEntity> items = (ArrayList<ChatInfoEntity>) filterResults.values;
        //2. 数据源发生改变，删除之前的数据 项
        adapter.getData().clear();
        //3. 把items 添加到显示的数据 list
        if(filterResults.count==0){
            if(adapter.getListener()!=null){
                adapter.getListener().onClick2("noresult");
            }
        }else{
            // Matches are added back only here; with zero matches the list stays cleared and the
            // listener gets "noresult" instead.
            adapter.getData().addAll(items);
            if(adapter.getListener()!=null){
                adapter.getListener().onClick2("haveresult");
            }
        }
        //4. updata 数据发生改变
        adapter.notifyDataSetChanged();
    }
}
