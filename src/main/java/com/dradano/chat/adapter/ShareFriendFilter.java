/*
 * Narrows the friend list of SelectToShareSearchAdapter to friends whose nickname or remark
 * contains the query, regardless of case. Android's Filter hands the match list built in
 * performFiltering to publishResults on the UI thread. publishResults replaces getData() with it,
 * tells the listener via onClick2 whether any friend matched, and refreshes the list.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.dradano.entity.dal.FriendBean;

import java.util.ArrayList;

public class ShareFriendFilter extends Filter{
    public final SelectToShareSearchAdapter adapter;

    public ShareFriendFilter(SelectToShareSearchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Runs on a worker thread. Nickname, remark and query are lower-cased before the check. An
     * empty query keeps every friend.
     */
    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        //执行搜索
        //1. 创建集合存储过滤成功的数据
        ArrayList<FriendBean> items = new ArrayList<>();
        //2. 循环原始数据List 进行包含关系的判断 匹配
        for (FriendBean item : adapter.getSourceData()) {
            //搜索昵称和备注
            if(item.getSNickName().toLowerCase().contains(charSequence.toString().toLowerCase())||
                    (item.getSMark() != null && item.getSMark().toLowerCase().contains(charSequence.toString().toLowerCase()))){
                // Example: query "AN" becomes "an" and keeps nickname "Dan"; a null remark is
                // skipped rather than lower-cased.
                items.add(item);
            }
        }
        //3. 吧搜索的结果信息返回
        FilterResults filterResults = new FilterResults();
        filterResults.count = items.size();
        filterResults.values = items;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        //更新UI显示过滤结果

        //1. 获取过滤成功的数据
        ArrayList<FriendBean> items = (ArrayList<FriendBean>) filterResults.values;
        //2. 数据源发生改变，删除之前的数据 项
        adapter.getData().clear();
        //3. 把items 添加到显示的数据 list
        if(filterResults.count==0){
            // Since getData() was cleared just above, an empty result shows no rows and the
            // listener is told "noresult".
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
