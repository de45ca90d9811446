/*
 * Shows the user's browsing footprint, a list of products read from the local FootMarkDao store,
 * in a swipe-menu recycler view, with an empty-state layout shown instead when there is nothing to
 * list. onCreate builds the views and listeners in initUI, then loadData fills footMarkBeanList,
 * which every handler reads afterwards. A right swipe menu deletes one record from both the
 * database and the list. The header delete icon asks for confirmation, then clears all records and
 * reloads. Tapping an item opens one of two product detail screens, but only when the network is
 * up and the product is still valid.
 */
package com.dradano.activity.ttdMall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.adapter.ttdMall.FootPrintSwipeAdapter;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OnItemSwipeClickListener;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 足迹
 **/
public class FootPrintActivity extends TTdMallBaseActivity {
    @BindView(R.id.smrV_FootPrint)
    public SwipeMenuRecyclerView smrcvFootPrint;
    @BindView(R.id.lL_NoFootPrint)
    public LinearLayout llNoFootPrint;
    @BindView(R.id.iB_DeleteIcon)
    public ImageButton ibDeleteIcon;
    /**
     * Holds the rows shown; positions from the adapter and the swipe menu index straight into it,
     * so it must stay in step with the adapter's items.
     */
    public List<FootMarkBean> footMarkBeanList;
    public FootPrintSwipeAdapter footPrintSwipeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);

        // initUI must run before loadData, because loadData hands footPrintSwipeAdapter to the
        // list and that adapter is only created in initUI.
        initUI();

        loadData();
    }

    private void initUI() {
        setNavTitle("足迹");
        ibDeleteIcon.setVisibility(View.VISIBLE);
        ibDeleteIcon.setOnClickListener(myOnClickListener);
        smrcvFootPrint.setLayoutManager(new LinearLayoutManager(mContext));// 布局管理器
        //设置item的右侧菜单
        smrcvFootPrint.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。右侧菜单
        smrcvFootPrint.setSwipeMenuItemClickListener(menuItemClickListener);

        // The adapter is created here but attached to the recycler view only in loadData, and only
        // when there are records.
        footPrintSwipeAdapter = new FootPrintSwipeAdapter(mContext);
        footPrintSwipeAdapter.setOnItemSwipeClickListener(onItemSwipeClickListener);
    }

    //从本地数据库获取数据
    private void loadData() {
        footMarkBeanList = FootMarkDao.queryAllFootMark();
        // A null result and an empty result both lead to the empty-state layout; in that case the
        // adapter is never set on the recycler view.
        if (footMarkBeanList != null && footMarkBeanList.size() > 0) {
            footPrintSwipeAdapter.addData(footMarkBeanList);
            smrcvFootPrint.setAdapter(footPrintSwipeAdapter);
            smrcvFootPrint.setVisibility(View.VISIBLE);
            llNoFootPrint.setVisibility(View.GONE);
        } else {
            smrcvFootPrint.setVisibility(View.GONE);
            llNoFootPrint.setVisibility(View.VISIBLE);
        }
    }

    public View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the in-memory list rather than the database, so the confirmation dialog only
            // appears while rows are shown.
            if (footMarkBeanList != null && footMarkBeanList.size() > 0) {
                //点击删除按钮，删除所有数据
                deleteAll();
            } else {
                CommonUtil.showToast(mContext, "暂无足迹");
            }
        }
    };

    /**
     * recycleView Item右侧删除菜单。
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One delete button per row whatever the viewType; the line break makes the two
            // characters stack vertically in the 160-wide slot.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundDrawable(R.drawable.selector_click_btn_bg)// 点击的背景。
                    .setText("删\n除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(160)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };
    /**
     * 菜单点击监听。
     */
    public OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // -1：右侧菜单
            if (direction == -1) {
                if (footMarkBeanList != null && footMarkBeanList.size() > 0) {
                    // The database record is deleted by product id before the item is removed from
                    // the list, because the lookup needs the item still at adapterPosition.
                    FootMarkDao.deleteById(footMarkBeanList.get(adapterPosition).getProductId());
                    footMarkBeanList.remove(adapterPosition);
                    // Only this row is notified as removed rather than the whole list; when the
                    // last row goes, the view switches to the empty-state layout.
                    footPrintSwipeAdapter.notifyItemRemoved(adapterPosition);
                    if (footMarkBeanList.isEmpty()) {
                        smrcvFootPrint.setVisibility(View.GONE);
                        llNoFootPrint.setVisibility(View.VISIBLE);
                    }
                    CommonUtil.showToast(mContext, "删除成功");
                }
            }
        }
    };

    public OnItemSwipeClickListener onItemSwipeClickListener = new OnItemSwipeClickListener() {
        @Override
        public void onItemClick(int position) {
            // The network check comes first, so with no connection nothing is opened, even for
            // valid products.
            if (CommonUtil.isNetworkAvailable(mContext)) {
                FootMarkBean bean = footMarkBeanList.get(position);
                if ("0".equals(bean.getProductState())) {//状态0：正常
                    //正常状态的商品进行跳转
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(bean.getProductId()));
                    // A welfare value above zero, e.g. 5, opens the welfare detail screen, while
                    // zero or below opens the normal one; both get the id as a string under the
                    // ProductId key.
                    if (bean.getProductWelfare() > 0) {//可使用福利券
                        readyGo(MerChantZoneProdDetail2Activity.class, bundle);//福利
                    } else {
                        readyGo(ProductDetailInfo2Activity.class, bundle);//普通
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前商品已失效");
                }
            } else {
                CommonUtil.showToast(mContext, "当前网络不可用");
            }
        }
    };

    private void deleteAll() {
        AlertDialog mDialog;
        mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        // Reuses the phone-call dialog layout: its number text becomes the question, the secondary
        // text is hidden and the call button becomes the delete button.
        View viewDialog = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) viewDialog.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("确定删除全部吗？");
        viewDialog.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) viewDialog.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the database and then reloads, so loadData gets a fresh query result,
                // replaces footMarkBeanList and swaps in the empty-state layout.
                mDialog.dismiss();
                FootMarkDao.deleteAllFootMark();
                loadData();
                CommonUtil.showToast(mContext, "删除成功");
            }
        });
        viewDialog.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Zero spacing on all four sides so the custom layout fills the dialog window.
        mDialog.setView(viewDialog, 0, 0, 0, 0);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The window is sized after show(). On a 1080-pixel-wide screen, params.width is 1080 -
        // 180 = 900 and setLayout is given 1080 - 360 = 720; the height wraps the content and the
        // dialog is centred.
        WindowManager m = getWindowManager();
        int mWidth = m.getDefaultDisplay().getWidth();//手机屏幕的宽度
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }
}
