/*
 * Shows a paged list from one of two requests in a six-column grid: the fans request when the
 * "isFans" extra is true, the consume request otherwise. onCreate builds the grid and an empty
 * adapter, reads "pID" and "isFans", and loads the first page through setdataType. Each load-more
 * callback increments page and goes through setdataType again, so both requests share the same
 * page counter. Every successful reply, from either request, goes to updata, which replaces or
 * appends rows. Any failure moves page back one so that the next load-more asks for the same page
 * again.
 */
package com.dradano;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.ChatBC;
import com.dradano.chat.adapter.LatelyConsumeAdapter;
import com.dradano.chat.entity.LatelyConsumeBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

//消费明细
public class MoreConsumeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    public String id;
    public LatelyConsumeAdapter latelyConsumeAdapter;
    public RecyclerView recently_consume_rv;
    /**
     * Page 1 replaces the list and later pages append to it. onLoadMoreRequested advances this
     * before the request, and a failed request moves it back.
     */
    public int page = 1;
    public boolean isFans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_consume);
        recently_consume_rv = (RecyclerView) $(R.id.recently_consume_rv);
        // Six items per row.
        recently_consume_rv.setLayoutManager(new GridLayoutManager(this, 6));
        recently_consume_rv.setHasFixedSize(true);
        // The adapter starts with no data; rows arrive only through updata.
        latelyConsumeAdapter = new LatelyConsumeAdapter(null);
        recently_consume_rv.setAdapter(latelyConsumeAdapter);
        latelyConsumeAdapter.setOnLoadMoreListener(this);
        id = getIntent().getStringExtra("pID");
        // Defaults to true, so an intent without this extra gets the fans title and the fans
        // request.
        isFans = getIntent().getBooleanExtra("isFans",true);
        if(isFans){
            setTopTitle("全部粉丝");
        }else{
            setTopTitle("全部会员");
        }
        setdataType();
    }

    /**
     * Both the first load and every load-more come through here, using the current value of page.
     */
    private void setdataType() {
        if(isFans){
            getConsumeData(page);
        }else{
            analyze(page);
        }
    }

    /**
     * 获取粉丝
     */
    private void getConsumeData(final int pagec) {
        final LoadingViewDialog dialog =showNetWorkTips();
        // The requested page is captured as pagec, so the callback knows which page it answered
        // even if page changes in the meantime.
        MyCallBack.sGetFansUrl(id, 1, pagec, 100, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                dialog.dismiss();
                HashMap hashMap = (HashMap) object;
                updata(hashMap,pagec);
            }

            @Override
            public void RequestFail(String sErrMsg) {
                dialog.dismiss();
                CommonUtil.showToast(MoreConsumeActivity.this, "网络异常:" + sErrMsg);
                // For example, if loading page 3 fails, page becomes 2, and the next
                // onLoadMoreRequested raises it back to 3.
                page = pagec - 1;
                latelyConsumeAdapter.loadMoreFail();
            }
        });
    }

    private void updata(HashMap hashMap,int ipage){
        // Only an iRet of "0" counts as success; any other value takes the failure branch and
        // rolls back the page.
        if (hashMap.get("iRet").toString().equals("0")) {
            // The map is written back to JSON with Gson and parsed again, turning the untyped
            // reply into a LatelyConsumeBean.
            LatelyConsumeBean latelyConsumeBeen = OtherUtils.getGson()
                    .fromJson(OtherUtils.getGson().toJson(hashMap),
                            LatelyConsumeBean.class);
            // Page 1 replaces whatever is shown, which clears the list on a fresh load; any later
            // page is appended.
            if (ipage == 1) {
                latelyConsumeAdapter
                        .setNewData(latelyConsumeBeen.getList());
            } else {
                latelyConsumeAdapter.addData(latelyConsumeBeen.getList());
            }
            latelyConsumeAdapter.loadMoreComplete();
            // An empty page marks the end of the data, so the adapter stops asking for more pages.
            if (latelyConsumeBeen.getList().size() == 0) {
                latelyConsumeAdapter.loadMoreEnd();
            }
        } else {
            CommonUtil.showToast(this, "获取失败");
            page = ipage - 1;
            latelyConsumeAdapter.loadMoreFail();
        }
    }

    /**
     * No loading dialog here, unlike getConsumeData, so the failure path only has to reset the
     * load-more state and the page.
     */
    private void analyze(final int pagea){
        ChatBC.sGetConsume(id, pagea, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object o) {
                HashMap map = (HashMap) o;
                updata(map,pagea);
            }

            @Override
            public void RequestFail(String s) {
                page = pagea - 1;
                latelyConsumeAdapter.loadMoreFail();
                CommonUtil.showToast(MoreConsumeActivity.this,s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        setdataType();
    }


}
