/*
 * Lets the user filter a list of public accounts handed over in the intent and open a chat with
 * the chosen one. onCreate reads the list, gives it to PublicSignalSearchAdapter, and sends each
 * non-blank edit of the search field through bindQueryText to the adapter's filter. The adapter
 * reports back through onClick2 with "haveresult" or "noresult", which switches between the
 * results container and the no-result text. Blank input hides both views, and tapping an item
 * starts PublicSignalChatActivity with a Bundle.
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
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.PublicSignalSearchAdapter;
import com.dradano.entity.dal.PublicSignalBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  公众号搜索
 */

public class PublicSignalSearchActivity extends BaseActivity {
    public EditText et_searchinfo;
    public RecyclerView recyclerView;
    public LinearLayout ll_serach;
    public TextView tv_shuoming,tv_no_result;
    public PublicSignalSearchAdapter searchAdapter;
    public List<PublicSignalBean> publicSignalBeanList;
    public String mQueryText;
    public String userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        et_searchinfo=$(R.id.et_searchinfo);
        recyclerView=findViewById(R.id.recyclerView);
        ll_serach=findViewById(R.id.ll_serach);
        tv_shuoming=findViewById(R.id.tv_shuoming);
        tv_no_result=findViewById(R.id.tv_no_result);
        // Read once here; each tapped item's LMasterId is compared with it to choose between owner
        // and non-owner mode.
        userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        et_searchinfo.addTextChangedListener(textWatcher);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        tv_shuoming.setText("公众号");
        // The cast expects the extra to have been stored as an ArrayList. If the extra is absent
        // the list is null, and bindQueryText then only stores the query instead of filtering.
        publicSignalBeanList=(ArrayList<PublicSignalBean>)getIntent().getSerializableExtra("PublicSignal");
        searchAdapter=new PublicSignalSearchAdapter(this);
        searchAdapter.setdata(publicSignalBeanList);
        searchAdapter.setClickListener(new PublicSignalSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view,PublicSignalBean bean) {
                String lMasterId = bean.getLMasterId();
                Bundle bundle = new Bundle();
                bundle.putString("Id",bean.getId());
                // When the current user owns the account, the bundle also carries the public name
                // and isPublic 1. Otherwise only isPublic 2 is added.
                if (userid.equals(lMasterId)) {
                    bundle.putString("sPublicName", bean.getSPublicName());
                    bundle.putInt("isPublic", 1);
                }else{
                    bundle.putInt("isPublic", 2);
                }
                bundle.putInt("ftype", 888);
                bundle.putString("sHead",bean.getSHead());
                readyGo(PublicSignalChatActivity.class,bundle);
            }

            @Override
            public void onClick2(String type) {
                // Any other string leaves both views as they are.
                if (type.equals("haveresult")){
                    tv_no_result.setVisibility(View.GONE);
                    ll_serach.setVisibility(View.VISIBLE);
                }else if (type.equals("noresult")){
                    tv_no_result.setVisibility(View.VISIBLE);
                    ll_serach.setVisibility(View.GONE);
                }
            }
        });

        recyclerView.setAdapter(searchAdapter);
        // Applies a query that bindQueryText stored in mQueryText while the list was null.
        if (null!=mQueryText){
            searchAdapter.getFilter().filter(mQueryText);
        }
    }

    /**
     * With no list it only remembers the query. With a list, an empty query is ignored, so the
     * previous filter result stays on screen.
     */
    public void bindQueryText(String queryText) {
        if (null==publicSignalBeanList) {
            mQueryText = queryText;
        } else {
            if (!TextUtils.isEmpty(queryText)) {
                searchAdapter.getFilter().filter(queryText);
            }
        }
    }

    public TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Whitespace-only text counts as empty: "  " hides both views, while " ab" reaches the
            // filter untrimmed, leading space included.
            if (charSequence.toString().trim().length()>0) {
                bindQueryText(charSequence.toString());
            }else{
                tv_no_result.setVisibility(View.GONE);
                ll_serach.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public void btn_search(View view) {
        // Unlike the text watcher, this passes the trimmed text to the filter, and an empty field
        // shows a prompt toast instead of hiding the views.
        String searchinfo=et_searchinfo.getText().toString().trim();
        if (searchinfo==null||searchinfo.equals("")) {
            CommonUtil.showToast(getApplicationContext(),"请输入你要搜索的信息");
        }else{
            bindQueryText(searchinfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
