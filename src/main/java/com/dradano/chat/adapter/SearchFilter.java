/*
 * Searches the friends of SearchAdapter and shows the matches. performFiltering collects each
 * friend whose fields contain the query. publishResults replaces the adapter's displayed list with
 * those friends, signals "noresult" or "haveresult" through onClick2 and refreshes the view.
 * getSourceData() is left intact for the next query.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.dradano.entity.dal.FriendBean;

import java.util.ArrayList;

public class SearchFilter extends Filter{
    public final SearchAdapter adapter;

    public SearchFilter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<FriendBean> items = new ArrayList<>();
        // A friend matches if the nickname, the remark or either pinyin field contains the query,
        // case-sensitively; only the remark is null-checked, so the other three must be non-null.
        for (FriendBean item : adapter.getSourceData()){
            //搜索所有字段
            if(item.getSNickName().contains(charSequence)||
                    (item.getSMark()!=null&&item.getSMark().contains(charSequence))||
                    item.getPinyin().contains(charSequence)||
                    item.getPinyin2().contains(charSequence)){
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
        ArrayList<FriendBean> items = (ArrayList<FriendBean>) filterResults.values;
        adapter.getData().clear();
        // With no matches the display list stays empty after the clear above.
        if(filterResults.count==0){
            if(adapter.getListener()!=null){
                adapter.getListener().onClick2("noresult");
            }
        }else{
            adapter.getData().addAll(items);
            if(adapter.getListener()!=null){
                adapter.getListener().onClick2("haveresult");
            }
        }
        //5. 告知数据适配器数据改变
        adapter.notifyDataSetChanged();
    }
}
