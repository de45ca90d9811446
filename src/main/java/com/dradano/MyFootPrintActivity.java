/*
 * Shows the products the user has viewed, read from local storage through FootMarkDao with no
 * network call. initData loads every record into footMarkBeanList. The item click listener indexes
 * that list by row position to open the product detail page with the record's product id. The
 * delete button opens a confirmation dialog; confirming wipes all records and calls initData again
 * so the screen shows its empty state. footMarkBeanList is replaced on each initData call and is
 * checked before deleting.
 */
package com.dradano;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.adapter.MyFootPrintAdapter;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 足迹页面
 */
public class MyFootPrintActivity extends BaseActivity {
    /**
     * 清空足迹
     */
    private ImageButton deleteBtn;
    /**
     * 足迹为空页面
     */
    private LinearLayout mLNoFootPrintData;
    /**
     * 足迹列表
     */
    private ListView mMyFootPrintLv;
    private MyFootPrintAdapter myFootPrintAdapter;
    /**
     * Kept as a field because both the item click listener and the delete handler read it after
     * initData has filled it.
     */
    private List<FootMarkBean> footMarkBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot_print);
        ((TextView) $(R.id.mTvTitleBar)).setText("足迹");
        deleteBtn = (ImageButton) $(R.id.delete);
        // The title bar's delete button is made visible only on this screen.
        deleteBtn.setVisibility(View.VISIBLE);
        mMyFootPrintLv = (ListView) $(R.id.mMyFootPrintLv);
        mLNoFootPrintData = (LinearLayout) $(R.id.mLNoFootPrintData);
        myFootPrintAdapter = new MyFootPrintAdapter(this);
        // Data is loaded before the listeners are attached, so footMarkBeanList is already set
        // when the first click arrives.
        initData();
        // 删除所有足迹
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFootPrintInfo();
            }
        });
        mMyFootPrintLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into footMarkBeanList, so the
                // adapter's row order has to match this list.
                FootMarkBean footMarkBean = footMarkBeanList.get(position);
                if (null != footMarkBean) {
                    Bundle bundle = new Bundle();
                    // The product id is passed as a string under the key "ProductId" for the
                    // detail screen to read.
                    bundle.putString("ProductId", String.valueOf(footMarkBean.getProductId()));
                    readyGo(ProductDetailInfoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 加载足迹数据
     */
    private void initData() {
        // Replaces the shared list on every call, including the reload after deletion.
        footMarkBeanList = FootMarkDao.queryAllFootMark();
        if (null != footMarkBeanList && footMarkBeanList.size() > 0) {
            // Shows the list and hides the empty-state layout only when at least one record
            // exists; null and empty results share the else branch.
            mMyFootPrintLv.setVisibility(View.VISIBLE);
            mLNoFootPrintData.setVisibility(View.GONE);
            myFootPrintAdapter.add(footMarkBeanList);
            mMyFootPrintLv.setAdapter(myFootPrintAdapter);
            myFootPrintAdapter.notifyDataSetChanged();
        } else {
            mMyFootPrintLv.setVisibility(View.GONE);
            mLNoFootPrintData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除足迹信息
     */
    private void deleteFootPrintInfo() {
        final AlertDialog mDialog = new AlertDialog.Builder(MyFootPrintActivity.this,
                R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("确定删除全部吗？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Deletion only runs when the last loaded list has records; otherwise the user is
                // told there is nothing to delete.
                if (null != footMarkBeanList && footMarkBeanList.size() > 0) {
                    FootMarkDao.deleteAllFootMark();
                    // Reloading after the wipe refreshes footMarkBeanList and, with no records
                    // left, switches to the empty-state layout.
                    initData();
                    CommonUtil.showToast(getApplicationContext(), "删除成功");
                } else {
                    CommonUtil.showToast(getApplicationContext(), "暂无数据");
                }
            }
        });
        Button mBtnCanCleCall = (Button) view.findViewById(R.id.mBtnCanCleCall);
        // The cancel button keeps the label defined in the layout, since only the confirm button's
        // text is changed.
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // The dialog is sized after show(): for a 1080-pixel screen the params width is 900
        // pixels.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕的宽
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // For the same 1080-pixel screen, setLayout asks for 720 pixels, with the height wrapping
        // the content.
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }
}
