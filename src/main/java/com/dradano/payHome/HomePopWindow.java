/*
 * Builds and shows two drop-down popups for a pay home screen and reports the choices back through
 * one shared Ipopwindow callback. initPopWindow offers an area (city) or a nearby recommendation.
 * It marks the current option from the PayHomeFragment.recommendB and nearbyB flags, flips those
 * flags on a pick and dismisses. screenPopWindow offers a filter with an auth toggle and four
 * mutually exclusive discount tiles; bindViewScreen wires its clicks. Static fields hold both the
 * in-progress choice (iAuth, iDiscount, ifiauth, isClick) and the last confirmed one (ifiauthOK,
 * onDismissOK). Confirm copies the in-progress choice into the confirmed fields and reports it,
 * while any other dismissal rolls the in-progress fields back.
 */
package com.dradano.payHome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;

/**
 * All popup state lives in static fields, so one copy of each popup is tracked at a time, and a
 * later open overwrites the views and callback of an earlier one.
 */
public class HomePopWindow {

    /**
     * Callbacks to the screen that opened a popup; both popups store it in the single ipopwindow
     * field, so whichever popup was opened last receives the events.
     */
    interface Ipopwindow {
        void iNearby(String text);

        void iRecommend(String city);

        /**
         * Called only by the filter's confirm button: iAuth is "2" when auth is on, else "-1";
         * iDiscount is "1" to "4" for the chosen tile, or "-1" for none.
         */
        void iEnumProportion(String iAuth, String iDiscount);
    }

    /**
     * Set by screenPopWindow and used there only to resolve the two highlight colors.
     */
    public static Context contextt;
    /**
     * Kept so that the click listeners inside each popup can dismiss the popup they belong to.
     */
    public static PopupWindow popInitWindow;
    public static PopupWindow screenPopwindow;
    public static HomePopWindow.Ipopwindow ipopwindow;
    public static TextView recommend_area_tv, recommend_nearby_tv;
    public static RelativeLayout recommend_area_ll, recommend_nearby_ll;
    public static ImageView tick_recommend_iv, tick_nearby_iv;
    /**
     * Highlight and normal colors, resolved again on each open before any view is painted with
     * them.
     */
    public static int red;
    public static int gray;
    // 筛选各个控件
    public static TextView commit, percent_one_tv, percent_two_tv, percent_three_tv, percent_four_tv, clear_screen_tv,
            commitTv;
    public static RelativeLayout approve, percent_one_ll, percent_two_ll, percent_three_ll, percent_four_ll;
    public static ImageView approve_pay_home_iv;
    // 选择的iAuth and iDiscount
    public static String iDiscount = "-1";
    public static String iAuth = "-1";
    /**
     * Last confirmed discount, "-1" for none; it decides which tile is red when the filter reopens
     * and what iDiscount rolls back to on a cancel.
     */
    public static String onDismissOK = "-1";
    /**
     * Last confirmed auth value, "2" when on; it decides the auth button's look and the starting
     * ifiauth on reopen, and is what iAuth rolls back to.
     */
    public static String ifiauthOK = "-1";
    /**
     * True only between a confirm click and the dismiss it triggers, telling the dismiss listener
     * to keep the new values instead of rolling back.
     */
    public static boolean isOktotal = false;
    // 判断Auth是否点了
    public static boolean ifiauth = true;
    public static boolean isOkfiauth = false;
    /**
     * True after clear until a tile is picked or auth is turned on; while it is set, confirm sends
     * "-1" for both filters.
     */
    public static boolean isClick = false;

    /**
     * Shows the recommendation popup under view with sBackCity as the area label; the callback is
     * stored first so both item clicks report to ipopws.
     */
    public static void initPopWindow(View view, Context context, final String sBackCity, HomePopWindow
            .Ipopwindow
            ipopws) {
        ipopwindow = ipopws;
        red = context.getResources().getColor(R.color.cff4848);
        gray = context.getResources().getColor(R.color.pay_font_616161);
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_pay_home_popu_rd, null, false);
        popInitWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        popInitWindow.setAnimationStyle(R.anim.home_anim_pop);
        // 设置PopupWindow可触摸
        popInitWindow.setTouchable(true);
        popInitWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截touch事件
                return false;
            }
        });
        // A background drawable lets the popup be dismissed by touching outside it.
        popInitWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 以下拉方式显示popupwindow
        popInitWindow.showAsDropDown(view, 0, 0);

        recommend_area_tv = (TextView) contentView.findViewById(R.id.recommend_area_tv);
        recommend_nearby_tv = (TextView) contentView.findViewById(R.id.recommend_nearby_tv);
        recommend_area_ll = (RelativeLayout) contentView.findViewById(R.id.recommend_area_ll);
        recommend_nearby_ll = (RelativeLayout) contentView.findViewById(R.id.recommend_nearby_ll);
        tick_recommend_iv = (ImageView) contentView.findViewById(R.id.tick_recommend_iv);
        tick_nearby_iv = (ImageView) contentView.findViewById(R.id.tick_nearby_iv);

        recommend_area_tv.setText(sBackCity);

        // A false flag marks the current choice: for example, recommendB false shows the area tick
        // and turns its text red, while true hides the tick and grays it.
        if (PayHomeFragment.recommendB) {
            tick_recommend_iv.setVisibility(View.GONE);
            recommend_area_tv.setTextColor(gray);
        } else {
            tick_recommend_iv.setVisibility(View.VISIBLE);
            recommend_area_tv.setTextColor(red);
        }

        if (PayHomeFragment.nearbyB) {
            tick_nearby_iv.setVisibility(View.GONE);
            recommend_nearby_tv.setTextColor(gray);
        } else {
            tick_nearby_iv.setVisibility(View.VISIBLE);
            recommend_nearby_tv.setTextColor(red);
        }

        // 选择附近推荐
        recommend_nearby_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are set so that nearby shows as current on the next open; the popup
                // closes only after the callback returns.
                PayHomeFragment.nearbyB = false;
                PayHomeFragment.recommendB = true;
                recommend_nearby_tv.setText("附近推荐");
                ipopwindow.iNearby("附近推荐");
                popInitWindow.dismiss();
            }
        });
        // 选择区域推荐
        recommend_area_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks area as current and passes the city given when the popup was opened, not
                // the label's text.
                PayHomeFragment.recommendB = false;
                PayHomeFragment.nearbyB = true;
                ipopwindow.iRecommend(sBackCity);
                popInitWindow.dismiss();
            }
        });
    }
    // //////////////////////////////////// 第二个弹出////////////////////////////////////////////////////////////

    public static void screenPopWindow(View v, Context context, HomePopWindow.Ipopwindow ipopw) {
        // Opens the filter popup under v and replaces the shared callback with ipopw.
        ipopwindow = ipopw;
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_pay_home_popu_sc, null, false);
        screenPopwindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        screenPopwindow.setAnimationStyle(R.anim.home_anim_pop);
        // 设置PopupWindow可触摸
        screenPopwindow.setTouchable(true);
        screenPopwindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截touch事件
                return false;
            }
        });
        screenPopwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 以下拉方式显示popupwindow
        screenPopwindow.showAsDropDown(v, 0, 0);

        // Colors must be resolved before bindViewScreen, because it paints the auth button and the
        // tiles with them straight away.
        contextt = context;
        red = contextt.getResources().getColor(R.color.cff4848);
        gray = contextt.getResources().getColor(R.color.pay_font_616161);

        bindViewScreen(contentView);

        screenPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Example: confirmed discount "3" and auth "2", the user taps tile one (iDiscount
                // "1") and then touches outside; isOktotal is false, so iDiscount goes back to "3"
                // and iAuth to "2". After a confirm, only the flag is reset.
                if (isOktotal == true) {
                    isOktotal = false;
                } else {
                    iDiscount = onDismissOK;
                    iAuth = ifiauthOK;
                }
            }
        });
    }

    /**
     * Finds the filter views, paints them from the confirmed fields and installs the click
     * handlers that edit the in-progress state.
     */
    private static void bindViewScreen(View contentView) {
        // Reset on every open, so a clear from an earlier session does not wipe this session's
        // confirm, and auth and discount start as the last confirmed choice that is drawn below.
        isClick = false;
        // A confirmed "2" gives false here, meaning auth is already on, so the first tap on the
        // auth button turns it off.
        ifiauth = !ifiauthOK.equals("2");
        iDiscount = onDismissOK;
        commit = (TextView) contentView.findViewById(R.id.confirm_screen_tv);
        commitTv = (TextView) contentView.findViewById(R.id.approve_pay_home_tv);
        percent_one_tv = (TextView) contentView.findViewById(R.id.percent_one_tv);
        percent_two_tv = (TextView) contentView.findViewById(R.id.percent_two_tv);
        percent_three_tv = (TextView) contentView.findViewById(R.id.percent_three_tv);
        percent_four_tv = (TextView) contentView.findViewById(R.id.percent_four_tv);
        clear_screen_tv = (TextView) contentView.findViewById(R.id.clear_screen_tv);
        approve_pay_home_iv = (ImageView) contentView.findViewById(R.id.approve_pay_home_iv);
        approve = (RelativeLayout) contentView.findViewById(R.id.approve_pay_home_ll);
        percent_one_ll = (RelativeLayout) contentView.findViewById(R.id.percent_one_ll);
        percent_two_ll = (RelativeLayout) contentView.findViewById(R.id.percent_two_ll);
        percent_three_ll = (RelativeLayout) contentView.findViewById(R.id.percent_three_ll);
        percent_four_ll = (RelativeLayout) contentView.findViewById(R.id.percent_four_ll);

        if (ifiauthOK.equals("2")) {
            approve.setBackgroundResource(R.drawable.home_pay_approve_popu);
            commitTv.setTextColor(red);
            approve_pay_home_iv.setImageResource(R.mipmap.home_pay_popu_approve);
        } else {
            approve.setBackgroundResource(R.drawable.home_pay_approve_popu_gray);
            commitTv.setTextColor(gray);
            approve_pay_home_iv.setImageResource(R.mipmap.home_pay_popu_approve_no);
        }
        commitTv.setText("认证");

        // 点击确定按钮
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before dismiss so that the dismiss listener keeps the values stored below
                // instead of restoring the old ones.
                isOktotal = true;
                // ifiauth false means auth is on, so it maps to "2".
                if (!ifiauth) {
                    iAuth = "2";
                } else {
                    iAuth = "-1";
                }

                // If clear was the last choice made since the popup opened, both filters go out
                // as "-1".
                if (isClick) {
                    iDiscount = "-1";
                    iAuth = "-1";
                    isOkfiauth = false;
                }

                // Storing the sent values makes them the state painted on the next open and the
                // target of any later rollback.
                onDismissOK = iDiscount;
                ifiauthOK = iAuth;

                ipopwindow.iEnumProportion(iAuth, iDiscount);
                // Dismissing runs the dismiss listener, which resets isOktotal to false.
                screenPopwindow.dismiss();
            }
        });
        // 点击认证按钮
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips auth between on and off.
                setiAuthColor();
            }
        });
        // 点击百分比
        percent_one_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tiles are exclusive: the chosen one turns red and the other three gray, and
                // color(true, ...) also cancels a pending clear.
                iDiscount = "1";
                color(true, percent_one_ll, percent_one_tv);
                color(false, percent_two_ll, percent_two_tv);
                color(false, percent_three_ll, percent_three_tv);
                color(false, percent_four_ll, percent_four_tv);
            }
        });
        percent_two_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDiscount = "2";
                color(false, percent_one_ll, percent_one_tv);
                color(true, percent_two_ll, percent_two_tv);
                color(false, percent_three_ll, percent_three_tv);
                color(false, percent_four_ll, percent_four_tv);
            }
        });
        percent_three_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDiscount = "3";
                color(false, percent_one_ll, percent_one_tv);
                color(false, percent_two_ll, percent_two_tv);
                color(true, percent_three_ll, percent_three_tv);
                color(false, percent_four_ll, percent_four_tv);
            }
        });
        percent_four_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDiscount = "4";
                color(false, percent_one_ll, percent_one_tv);
                color(false, percent_two_ll, percent_two_tv);
                color(false, percent_three_ll, percent_three_tv);
                color(true, percent_four_ll, percent_four_tv);
            }
        });
        // 清空按钮
        clear_screen_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting ifiauth false first forces setiAuthColor into its off branch, so clear
                // always leaves auth off with ifiauth true, whatever it was before.
                color(false, percent_one_ll, percent_one_tv);
                color(false, percent_two_ll, percent_two_tv);
                color(false, percent_three_ll, percent_three_tv);
                color(false, percent_four_ll, percent_four_tv);
                ifiauth = false;
                setiAuthColor();
                iDiscount = "-1";
                // Marks the clear so that confirm sends ("-1", "-1") unless a tile is picked or
                // auth is turned on first; turning auth off afterwards keeps the mark.
                isClick = true;
            }
        });

        // 当onDismiss时，显示上一次的状态
        if (onDismissOK.equals("-1")) {
            // A stored value other than "-1" or "1" to "4" matches no branch and leaves the tiles
            // as inflated.
            color(false, percent_one_ll, percent_one_tv);
            color(false, percent_two_ll, percent_two_tv);
            color(false, percent_three_ll, percent_three_tv);
            color(false, percent_four_ll, percent_four_tv);
        } else if (onDismissOK.equals("1")) {
            color(true, percent_one_ll, percent_one_tv);
            color(false, percent_two_ll, percent_two_tv);
            color(false, percent_three_ll, percent_three_tv);
            color(false, percent_four_ll, percent_four_tv);
        } else if (onDismissOK.equals("2")) {
            color(false, percent_one_ll, percent_one_tv);
            color(true, percent_two_ll, percent_two_tv);
            color(false, percent_three_ll, percent_three_tv);
            color(false, percent_four_ll, percent_four_tv);
        } else if (onDismissOK.equals("3")) {
            color(false, percent_one_ll, percent_one_tv);
            color(false, percent_two_ll, percent_two_tv);
            color(true, percent_three_ll, percent_three_tv);
            color(false, percent_four_ll, percent_four_tv);
        } else if (onDismissOK.equals("4")) {
            color(false, percent_one_ll, percent_one_tv);
            color(false, percent_two_ll, percent_two_tv);
            color(false, percent_three_ll, percent_three_tv);
            color(true, percent_four_ll, percent_four_tv);
        }
    }

    // 认证的页面变色
    private static void setiAuthColor() {
        // Turning auth on also cancels a pending clear; turning it off leaves isClick unchanged.
        if (ifiauth) {
            commitTv.setTextColor(red);
            approve_pay_home_iv.setImageResource(R.mipmap.home_pay_popu_approve);
            approve.setBackgroundResource(R.drawable.home_pay_approve_popu);
            ifiauth = false;
            isOkfiauth = true; // 当认证点了之后
            isClick = false;
        } else {
            approve.setBackgroundResource(R.drawable.home_pay_approve_popu_gray);
            commitTv.setTextColor(gray);
            approve_pay_home_iv.setImageResource(R.mipmap.home_pay_popu_approve_no);
            ifiauth = true;
            isOkfiauth = false;
        }
    }

    /**
     * own chooses red or gray styling; only the red case resets isClick, so selecting any tile
     * cancels a pending clear.
     */
    private static void color(boolean own, RelativeLayout relayout, TextView tv) {
        if (own) {
            relayout.setBackgroundResource(R.drawable.home_pay_approve_popu);
            tv.setTextColor(red);
            isClick = false;
        } else {
            relayout.setBackgroundResource(R.drawable.home_pay_approve_popu_gray);
            tv.setTextColor(gray);
        }
    }
}
