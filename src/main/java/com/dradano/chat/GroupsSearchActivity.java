/*
 * Filters a group list handed over by GroupsActivity as the user types, and opens the chat of a
 * picked group. The list arrives as an intent extra and goes into GroupsSearchAdapter; non-blank
 * text from the watcher or the search button runs the adapter's filter. The adapter reports
 * through onClick2 whether anything matched, which switches between the result block and the
 * no-result label; a blank box hides both.
 */
package com.dradano.chat;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.chat.adapter.GroupsSearchAdapter;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;

//群接索界面
public class GroupsSearchActivity extends BaseActivity {

    public EditText et_searchinfo;
    public RecyclerView recyclerView;
    public LinearLayout ll_serach;
    public TextView tv_shuoming;
    public TextView tv_no_result;

    public ArrayList<GroupsBean> groupsBeanList;
    public GroupsSearchAdapter searchAdapter;
    public String mQueryText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);

        et_searchinfo = (EditText) $(R.id.et_searchinfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_serach = (LinearLayout) findViewById(R.id.ll_serach);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);


        et_searchinfo.addTextChangedListener(textWatcher);

        //recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tv_shuoming.setText("群列表");

        //接收传过来的参数
        groupsBeanList = (ArrayList<GroupsBean>) getIntent().getSerializableExtra("groupsBeenlist");


        searchAdapter = new GroupsSearchAdapter(this);
        searchAdapter.setdata(groupsBeanList);

        //recyclerView子项的点击事件
        searchAdapter.setClickListener(new GroupsSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, GroupsBean groupsBean) {
                Bundle bundle = new Bundle();
                // Uses the same "groupID" key GroupsActivity passes to GroupChatActivity.
                bundle.putString("groupID", groupsBean.getLGroupId());
                readyGo(GroupChatActivity.class, bundle);
            }

            @Override
            public void onClick2(String type) {
                // Only these two strings change visibility; any other value leaves both views as
                // they are.
                if (type.equals("haveresult")) {
                    tv_no_result.setVisibility(View.GONE);
                    ll_serach.setVisibility(View.VISIBLE);

                } else if (type.equals("noresult")) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    ll_serach.setVisibility(View.GONE);
                }

            }
        });

        recyclerView.setAdapter(searchAdapter);


        // Replays a query that bindQueryText saved while the list was null.
        if (mQueryText != null)
            searchAdapter.getFilter().filter(mQueryText);
    }


    //实时搜索
    public void bindQueryText(String newText) {
        // While there is no list, only the latest text is kept; each call overwrites the one
        // before.
        if (groupsBeanList == null) {
            mQueryText = newText;
            return;
        }
        // Empty text runs no filter, so the previous results stay as they are.
        if(!TextUtils.isEmpty(newText))
            searchAdapter.getFilter().filter(newText);

    }


    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input counts as blank and hides both result views; other text is
            // passed untrimmed, e.g. " ab" filters with the leading space.
            if (s.toString().trim().length() > 0) {
                bindQueryText(s.toString());
            } else {
                tv_no_result.setVisibility(View.GONE);
                ll_serach.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Unlike the watcher, this trims before filtering, and empty input shows a toast and runs no
     * search.
     */
    public void btn_search(View v) {
        String info = et_searchinfo.getText().toString().trim();

        if (info == null || info.equals("")) {
            CommonUtil.showToast(getApplicationContext(), "请输入你要搜索的信息");
            return;
        } else {
            bindQueryText(info);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
