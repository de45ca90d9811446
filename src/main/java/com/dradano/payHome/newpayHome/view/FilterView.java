/*
 * Implements a drop-down filter bar: taps on the recommend, default-sort, star-sort and screen
 * controls, plus a content area that slides down behind a dimming mask. Taps handled in
 * onViewClicked record a code in filterPosition (0 recommend, 1 default, 2 star, 3 screen) and
 * pass it to the sort listener. show and hide drive the panel's visibility, its slide animation
 * and the category arrow. The screening panel has one approval toggle and four mutually exclusive
 * discount slots; setScreen can preload them, and the confirm button sends them to the filter
 * listener as string codes. The selection state and both colors are static, so every instance
 * shares them.
 */
package com.dradano.payHome.newpayHome.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.R;

/**
 * Inflates its own layout into itself, so it is used directly as a widget in XML and talks to its
 * host only through the four listener interfaces at the end.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.recommend_area_tv)
    public TextView recommendAreaTv;
    @BindView(R.id.tick_recommend_iv)
    public ImageView tickRecommendIv;
    @BindView(R.id.recommend_area_ll)
    public RelativeLayout recommendAreaLl;
    @BindView(R.id.recommend_nearby_tv)
    public TextView recommendNearbyTv;
    @BindView(R.id.tick_nearby_iv)
    public ImageView tickNearbyIv;
    @BindView(R.id.recommend_nearby_ll)
    public RelativeLayout recommendNearbyLl;
    @BindView(R.id.default_tv)
    public TextView defaultTv;
    @BindView(R.id.star_max_tv)
    public TextView starMaxTv;
    @BindView(R.id.ll_tuijian)
    public LinearLayout llTuijian;
    @BindView(R.id.approve_pay_home_iv)
    public ImageView approvePayHomeIv;
    @BindView(R.id.approve_pay_home_tv)
    public TextView approvePayHomeTv;
    @BindView(R.id.approve_pay_home_ll)
    public RelativeLayout approvePayHomeLl;
    @BindView(R.id.percent_one_tv)
    public TextView percentOneTv;
    @BindView(R.id.percent_one_ll)
    public RelativeLayout percentOneLl;
    @BindView(R.id.percent_two_tv)
    public TextView percentTwoTv;
    @BindView(R.id.percent_two_ll)
    public RelativeLayout percentTwoLl;
    @BindView(R.id.percent_three_tv)
    public TextView percentThreeTv;
    @BindView(R.id.percent_three_ll)
    public RelativeLayout percentThreeLl;
    @BindView(R.id.percent_four_tv)
    public TextView percentFourTv;
    @BindView(R.id.percent_four_ll)
    public RelativeLayout percentFourLl;
    @BindView(R.id.ll_shaixuan)
    public LinearLayout llShaixuan;
    @BindView(R.id.recommend_tv)
    public TextView recommendTv;
    @BindView(R.id.ivCategoryArrow)
    public ImageView ivCategoryArrow;
    @BindView(R.id.recommend_ll)
    public LinearLayout recommendLl;
    @BindView(R.id.screen_tv)
    public TextView screenTv;
    @BindView(R.id.screen_ll)
    public LinearLayout screenLl;
    @BindView(R.id.ll_head_layout)
    public LinearLayout llHeadLayout;
    @BindView(R.id.clear_screen_tv)
    public TextView clearScreenTv;
    @BindView(R.id.confirm_screen_tv)
    public TextView confirmScreenTv;


    /**
     * -1 means no tab. onViewClicked sets 0 to 3 and hide resets it to -1, so getFilterPosition
     * returns the most recent tap's code until the next hide.
     */
    public int filterPosition = -1;

    public Activity mActivity;

    @BindView(R.id.view_mask_bg)
    public View viewMaskBg;
    @BindView(R.id.ll_content_list_view)
    public LinearLayout llContentListView;

    /**
     * True from show until hide. The recommend and screen taps in onViewClicked show the mask
     * without changing this flag.
     */
    public boolean isShowing = false;

    // 高度
    public int panelHeight;

    // 上一次选择的项
    public int lastFilterPosition = -1;

    public static final int POSITION_CATEGORY = 0;

    /**
     * Codes 1 and 2 are used by the two sort taps, so screening uses 3.
     */
    public static final int POSITION_SHAIXUAN = 3;

    /**
     * Opposite to what the approval chip shows. setiAuthColor paints red when this is true and
     * then flips it to false, so false means the chip is highlighted, and sure reports that as
     * iAuth "2".
     */
    public static boolean ifiauth = true;
    /**
     * At most one of the four is true after any handler here. Each one tells whether its discount
     * slot is highlighted.
     */
    public static boolean isSelect1 = false;
    public static boolean isSelect2 = false;
    public static boolean isSelect3 = false;
    public static boolean isSelect4 = false;
    /**
     * Loaded from resources in init and read by the static color helper, so they stay 0 until the
     * first instance is built.
     */
    public static int red, gray;
    /**
     * "-1" means no discount slot; "1" to "4" name the highlighted slot.
     */
    public static String iDiscount = "-1";
    /**
     * Written only by sure: either "2" or "-1".
     */
    public static String iAuth = "-1";

    /**
     * Both constructors end in the same init.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as the attached root, then binds. ButterKnife must run before
        // initView and initListener, because both touch bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // The colors are loaded last; nothing earlier in init paints with them.
        red = context.getResources().getColor(R.color.cff4848);
        gray = context.getResources().getColor(R.color.pay_font_616161);
    }

    private void initView() {
        // The mask and the panel start hidden; show makes them visible.
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
    }

    private void initListener() {
        // clear_screen_tv and the mask are not in the @OnClick list, so they are wired to onClick
        // here.
        clearScreenTv.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // 拦截面板上的触摸事件
        llContentListView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches that reach the panel itself and that no child
                // handled, so they are not passed on to views beneath it.
                return true;
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_screen_tv:
                // Clearing grays all four slots and drops every flag. ifiauth is set to false so
                // the setiAuthColor toggle paints the chip gray and flips it back to true, which
                // sure then reports as "-1". No listener is notified and the panel stays open.
                color(false, percentOneLl, percentOneTv);
                color(false, percentTwoLl, percentTwoTv);
                color(false, percentThreeLl, percentThreeTv);
                color(false, percentFourLl, percentFourTv);
                isSelect1 = false;
                isSelect2 = false;
                isSelect3 = false;
                isSelect4 = false;
                ifiauth = false;
                setiAuthColor();
                iDiscount = "-1";

                break;
            case R.id.view_mask_bg:
                // Tapping the mask closes the panel.
                hide();
                break;
        }
    }

    public void resetViewStatus() {

        // Restores only the arrow image; rotation is handled by the animation helpers.
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);
    }

    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    /**
     * 显示推荐选项面板
     */
    private void setCategory() {
        // The two panels are shown one at a time: showing one hides the other.
        llTuijian.setVisibility(View.VISIBLE);
        llShaixuan.setVisibility(View.GONE);
    }

    private void setFilter() {
        llShaixuan.setVisibility(View.VISIBLE);
        llTuijian.setVisibility(View.GONE);


    }

    /**
     * @param position 展开具体位置
     */
    public void show(int position) {
        // Asking for the open position again closes it. For example, calling show(0) twice: the
        // second call finds isShowing true and lastFilterPosition 0, so it hides.
        if (isShowing && lastFilterPosition == position) {
            hide();
            return;
        }

        // Only an opening from the closed state measures the panel and slides it in; switching
        // positions while open just swaps the content.
        if (!isShowing) {
            viewMaskBg.setVisibility(View.VISIBLE);
            llContentListView.setVisibility(View.VISIBLE);
            // The height is read after the next layout pass, because the panel has just changed
            // from GONE and has not been measured yet.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so it runs once per opening; otherwise every
                    // later layout would restart the slide.
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = llContentListView.getHeight();
                    // Slides from one full height above its resting place down to 0 over 200 ms.
                    // hide reuses panelHeight for the reverse slide.
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
                }
            });
        }
        isShowing = true;


        resetViewStatus();
        // The new position's arrow turns up and the previous one's turns down. Only
        // POSITION_CATEGORY has an arrow, so other codes, and the -1 left by a closed state, do
        // nothing.
        rotateArrowUp(position);
        rotateArrowDown(lastFilterPosition);
        lastFilterPosition = position;

        switch (position) {
            case POSITION_CATEGORY:
                // 分类赋值
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_red);
                setCategory();
                break;

            case POSITION_SHAIXUAN:
                setFilter();
                break;
        }
    }

    public void hide() {
        isShowing = false;
        resetViewStatus();
        // Both positions are turned down because the header taps set filterPosition, while show
        // sets lastFilterPosition.
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        // Both positions go back to -1, so handlers that call hide must assign filterPosition
        // after it.
        filterPosition = -1;
        lastFilterPosition = -1;
        viewMaskBg.setVisibility(View.GONE);
        llTuijian.setVisibility(View.GONE);
        llShaixuan.setVisibility(View.GONE);

        // The panel stays VISIBLE and is only moved up by its own height. Before the first show,
        // panelHeight is 0, so this animates from 0 to 0.
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();

        // Fired right after the slide-up starts, not when it finishes.
        if (mOnHideFinishListener != null) {
            mOnHideFinishListener.hideFinish();
        }
    }

    public void setFilterData(Activity activity, String filterData) {
        mActivity = activity;
        recommendTv.setText(filterData);
        // The area label is overwritten unless the text equals the literal that the nearby option
        // puts in the header.
        if (!filterData.equals("附近推荐")) {
            recommendAreaTv.setText(filterData);
        }
    }

    public void setFilterData(String filterData) {
        // Changes only the area option's label, not the header text.
        recommendAreaTv.setText(filterData);
    }

    /**
     * Applies the same highlighting as the two recommend taps in onViewClicked, but calls no
     * listener and does not hide.
     */
    public void setRecommend(boolean isArea) {
        if (isArea) {

            tickRecommendIv.setVisibility(View.VISIBLE);
            recommendAreaTv.setTextColor(red);


            tickNearbyIv.setVisibility(View.GONE);
            recommendNearbyTv.setTextColor(gray);
            // The header copies whatever the area label currently says.
            recommendTv.setText(recommendAreaTv.getText().toString());

        } else {
            tickNearbyIv.setVisibility(View.VISIBLE);
            recommendNearbyTv.setTextColor(red);

            tickRecommendIv.setVisibility(View.GONE);
            recommendAreaTv.setTextColor(gray);
            recommendTv.setText("附近推荐");
        }

    }


    public void setScreen(String iAuths, String iDiscounts) {
        // Takes the same codes that sure emits. "2" sets ifiauth to true, so setiAuthColor paints
        // the chip red and leaves ifiauth false, which sure maps back to "2". Neither argument may
        // be null, because equals is called on both.
        if (iAuths.equals("2")) {
            ifiauth = true;
        } else {
            ifiauth = false;

        }
        setiAuthColor();
        iDiscount = iDiscounts;
        // Only the flag that matches the code is set and the others are cleared.
        // setpercent paints just the slot named by iDiscount, and any other code leaves the colors
        // unchanged.
        isSelect1 = iDiscount.equals("1");
        isSelect2 = iDiscount.equals("2");
        isSelect3 = iDiscount.equals("3");
        isSelect4 = iDiscount.equals("4");
        setpercent();
    }

    public void setDefaultOrStar(boolean type) {
        // false highlights default, true highlights star. Only the colors change; filterPosition
        // is left alone.
        if (!type) {
            //默认排序
            defaultTv.setTextColor(Color.parseColor("#ff4848"));
            starMaxTv.setTextColor(Color.parseColor("#616161"));

        } else {
            starMaxTv.setTextColor(Color.parseColor("#ff4848"));
            defaultTv.setTextColor(Color.parseColor("#616161"));

        }

    }

    public boolean isShowing() {
        return isShowing;
    }

    public int getFilterPosition() {
        // The last tap code from onViewClicked, or -1 after hide.
        return filterPosition;
    }

    /**
     * 三角图标旋转动画
     */
    private void rotateArrowUp(int position) {
        // Only the category position has an arrow to turn.
        switch (position) {
            case POSITION_CATEGORY:
                rotateArrowUpAnimation(ivCategoryArrow);
                break;

        }
    }

    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_CATEGORY:
                rotateArrowDownAnimation(ivCategoryArrow);
                break;


        }
    }

    public static void rotateArrowUpAnimation(ImageView iv) {
        if (iv != null) {
            // Rotates about the view's center from 0 to 180 degrees in 200 ms. setFillAfter keeps
            // the final angle; without it the arrow would snap back when the animation ends.
            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    public static void rotateArrowDownAnimation(ImageView iv) {
        if (iv != null) {
            // Always starts from 180, so on an arrow that was never turned up it jumps to 180 and
            // then turns back to 0.
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }


    /**
     * 分类选项接口
     */
    public interface OnItemCategoryClickListener {
        /**
         * parentPosition is 0 for the area option and 1 for the nearby option; parentName is the
         * text now in the header.
         */
        public void onItemCategoryClick(int parentPosition, String parentName);
    }

    public OnItemCategoryClickListener onItemCategoryClickListener;

    /**
     * ButterKnife routes taps on these ids here; this needs the bind call in init to have run.
     */
    @OnClick({R.id.recommend_area_ll, R.id.recommend_nearby_ll, R.id.approve_pay_home_ll, R.id.percent_one_ll, R.id.percent_two_ll, R.id.percent_three_ll, R.id.percent_four_ll, R.id.confirm_screen_tv, R.id.recommend_ll, R.id.default_tv, R.id.star_max_tv, R.id.screen_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_area_ll:
                recommendTv.setText(recommendAreaTv.getText().toString());
                tickRecommendIv.setVisibility(View.VISIBLE);
                recommendAreaTv.setTextColor(red);
                tickNearbyIv.setVisibility(View.GONE);
                recommendNearbyTv.setTextColor(gray);
                if (onItemCategoryClickListener != null) {
                    // The listener gets the header text, which was just copied from the area
                    // label.
                    onItemCategoryClickListener.onItemCategoryClick(0,recommendTv.getText().toString());
                }
                // The panel closes after the listener has run.
                hide();
                break;
            case R.id.recommend_nearby_ll:
                recommendTv.setText("附近推荐");
                tickNearbyIv.setVisibility(View.VISIBLE);
                recommendNearbyTv.setTextColor(red);
                tickRecommendIv.setVisibility(View.GONE);
                recommendAreaTv.setTextColor(gray);
                if (onItemCategoryClickListener != null) {
                    onItemCategoryClickListener.onItemCategoryClick(1,"附近推荐");
                }
                hide();
                break;
            case R.id.approve_pay_home_ll:

                // Each tap flips the approval chip through the setiAuthColor toggle.
                setiAuthColor();
                break;
            case R.id.percent_one_ll:
                // The slot code is set first and replaced by "-1" if the tap deselects. For
                // example, with slot 1 highlighted, a second tap sets isSelect1 to false and
                // iDiscount to "-1", and setpercent grays all four slots.
                iDiscount = "1";
                if (isSelect1) {
                    isSelect1 = false;
                    iDiscount = "-1";
                } else {
                    isSelect1 = true;
                    isSelect2 = false;
                    isSelect3 = false;
                    isSelect4 = false;
                }
                setpercent();
                break;
            case R.id.percent_two_ll:
                // Same toggle as slot 1 with code "2"; slots 3 and 4 follow the same pattern.
                iDiscount = "2";
                if (isSelect2) {
                    isSelect2 = false;
                    iDiscount = "-1";
                } else {
                    isSelect2 = true;
                    isSelect1 = false;
                    isSelect3 = false;
                    isSelect4 = false;
                }
                setpercent();
                break;
            case R.id.percent_three_ll:
                iDiscount = "3";
                if (isSelect3) {
                    isSelect3 = false;
                    iDiscount = "-1";
                } else {
                    isSelect3 = true;
                    isSelect2 = false;
                    isSelect1 = false;
                    isSelect4 = false;
                }
                setpercent();
                break;
            case R.id.percent_four_ll:
                iDiscount = "4";
                if (isSelect4) {
                    isSelect4 = false;
                    iDiscount = "-1";
                } else {
                    isSelect4 = true;
                    isSelect2 = false;
                    isSelect3 = false;
                    isSelect1 = false;
                }
                setpercent();
                break;
            case R.id.confirm_screen_tv:
                // sure reads ifiauth and iDiscount before hide runs; hide leaves the screening
                // state as it is.
                sure();
                hide();
                break;
            case R.id.recommend_ll:
                //附近推荐
                viewMaskBg.setVisibility(View.VISIBLE);

                setCategory();
                filterPosition = POSITION_CATEGORY;

                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(filterPosition);
                }
                break;
            case R.id.default_tv:

                defaultTv.setTextColor(Color.parseColor("#ff4848"));
                starMaxTv.setTextColor(Color.parseColor("#616161"));
                hide();
                // hide has just reset filterPosition to -1, so code 1 is assigned after it, before
                // the listener reads it.
                filterPosition = 1;
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(filterPosition);
                }

                break;
            case R.id.star_max_tv:

                defaultTv.setTextColor(Color.parseColor("#616161"));
                starMaxTv.setTextColor(Color.parseColor("#ff4848"));
                hide();
                // Same order as the default tap, with code 2.
                filterPosition = 2;
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(filterPosition);
                }

                break;
            case R.id.screen_ll:
                viewMaskBg.setVisibility(View.VISIBLE);

                setFilter();
                // Repaints the slots from the static state, which setScreen, a clear or another
                // instance may have changed since the panel was last shown.
                setpercent();
                filterPosition = POSITION_SHAIXUAN;
                if (onItemSortClickListener != null) {
                    onItemSortClickListener.onItemSortClick(filterPosition);
                }

                break;
        }
    }

    private void setpercent() {
        // Paints from iDiscount plus the matching flag. For example, iDiscount "3" with isSelect3
        // true makes slot 3 red and the rest gray. Any other code leaves the colors unchanged.
        if (iDiscount.equals("-1")) {
            color(false, percentOneLl, percentOneTv);
            color(false, percentTwoLl, percentTwoTv);
            color(false, percentThreeLl, percentThreeTv);
            color(false, percentFourLl, percentFourTv);
        } else if (iDiscount.equals("1")) {
            color(isSelect1, percentOneLl, percentOneTv);
            color(false, percentTwoLl, percentTwoTv);
            color(false, percentThreeLl, percentThreeTv);
            color(false, percentFourLl, percentFourTv);
        } else if (iDiscount.equals("2")) {
            color(false, percentOneLl, percentOneTv);
            color(isSelect2, percentTwoLl, percentTwoTv);
            color(false, percentThreeLl, percentThreeTv);
            color(false, percentFourLl, percentFourTv);
        } else if (iDiscount.equals("3")) {
            color(false, percentOneLl, percentOneTv);
            color(false, percentTwoLl, percentTwoTv);
            color(isSelect3, percentThreeLl, percentThreeTv);
            color(false, percentFourLl, percentFourTv);
        } else if (iDiscount.equals("4")) {
            color(false, percentOneLl, percentOneTv);
            color(false, percentTwoLl, percentTwoTv);
            color(false, percentThreeLl, percentThreeTv);
            color(isSelect4, percentFourLl, percentFourTv);
        }
    }

    private void sure() {
        // Inverts ifiauth, because setiAuthColor leaves it opposite to what is shown: a
        // highlighted chip means ifiauth is false, which gives iAuth "2".
        if (!ifiauth) {
            iAuth = "2";
        } else {
            iAuth = "-1";
        }
        // The listener gets the auth code and the discount code exactly as stored; without a
        // listener, only iAuth changes.
        if (onItemFilterClickListener != null) {
            onItemFilterClickListener.onItemFilterClick(iAuth, iDiscount);
        }
    }

    private void setiAuthColor() {
        // A toggle, not a setter: it paints according to ifiauth and then flips it. The clear tap
        // and setScreen set ifiauth just before calling it; approval taps rely on the flip alone.
        if (ifiauth) {
            approvePayHomeTv.setTextColor(red);
            approvePayHomeIv.setImageResource(R.mipmap.home_pay_popu_approve);
            approvePayHomeLl.setBackgroundResource(R.drawable.home_pay_approve_popu);
            ifiauth = false;
        } else {

            approvePayHomeLl.setBackgroundResource(R.drawable.home_pay_approve_popu_gray);
            approvePayHomeTv.setTextColor(gray);
            approvePayHomeIv.setImageResource(R.mipmap.home_pay_popu_approve_no);
            ifiauth = true;
        }
    }

    private static void color(boolean percent, RelativeLayout ll, TextView tv) {
        // Static, and reads the static red and gray, so it paints with 0 until some instance has
        // run init.
        if (percent) {
            ll.setBackgroundResource(R.drawable.home_pay_approve_popu);
            tv.setTextColor(red);
        } else {
            ll.setBackgroundResource(R.drawable.home_pay_approve_popu_gray);
            tv.setTextColor(gray);
        }
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
        this.onItemCategoryClickListener = listener;
    }

    /**
     * 排序选项接口
     */
    public interface OnItemSortClickListener {
        /**
         * position is 0 for the recommend tap, 1 for default sort, 2 for star sort and 3 for
         * screening.
         */
        public void onItemSortClick(int position);
    }

    public OnItemSortClickListener onItemSortClickListener;

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        this.onItemSortClickListener = listener;
    }

    /**
     * 筛选选项接口
     */
    public interface OnItemFilterClickListener {
        /**
         * auth is "2" when the approval chip is highlighted, otherwise "-1"; discount is "-1" or
         * the highlighted slot's code "1" to "4", or whatever code setScreen stored.
         */
        public void onItemFilterClick(String auth, String discount);
    }

    public OnItemFilterClickListener onItemFilterClickListener;

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        this.onItemFilterClickListener = listener;
    }

    //隐藏完成接口
    public interface OnHideFinishListener {
        /**
         * Called at the end of each hide call, including when the panel was already closed.
         */
        public void hideFinish();
    }

    public OnHideFinishListener mOnHideFinishListener;

    public void setOnHideFinishListener(OnHideFinishListener listener) {
        mOnHideFinishListener = listener;
    }
}
