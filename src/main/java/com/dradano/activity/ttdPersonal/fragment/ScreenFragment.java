/*
 * A filter panel that lets the user pick a category and a start and end date-time, then hands each
 * choice to the hosting activity. initView reads the "isAll" argument and the host's current date
 * and category values; onClick sends taps either to the category buttons, which set the flags
 * first, two and three and repaint through changUi, or to the date rows, which open the calendar
 * dialog built in showSelectTime. The field selectDate tells the dialog's calendar and picker
 * listeners whether they fill the start fields (0) or the end fields (1), and sure turns those
 * fields into label text and host values once the dialog's confirm button is tapped. A single
 * shared instance is kept in a static field until onDestroy clears it.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.othershe.calendarview.CalendarView;
import com.othershe.calendarview.DateBean;
import com.othershe.calendarview.listener.CalendarViewAdapter;
import com.othershe.calendarview.listener.OnMonthItemClickListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.dradano.R;
import com.dradano.ScreenBaseActivity;
import com.dradano.activity.ttdPersonal.ClassIfyInComeDetailActivity;
import com.dradano.fragment.BaseFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the calendar's onMeasureHeight callback so that the calendar can report its height to
 * setCalendarHeight, which sizes the time pane.
 */
public class ScreenFragment extends BaseFragment implements View.OnClickListener, CalendarView.onMeasureHeight {
    /**
     * Shared instance handed out by getInstance; onDestroy sets it back to null only when it still
     * points at the instance being destroyed.
     */
    public static ScreenFragment mScreenFragment;
    @BindView(R.id.tv_screen_all)
    TextView mTvScreenAll;
    @BindView(R.id.tv_screen_earnings)
    TextView mTvScreenEarnings;
    @BindView(R.id.tv_screen_expend)
    TextView mTvScreenExpend;
    @BindView(R.id.tv_screen_gone)
    TextView mTvScreenGone;
    @BindView(R.id.tv_screen_time)
    TextView mTvScreenTime;
    @BindView(R.id.tv_screen_overTime)
    TextView mTvOverTime;
    @BindView(R.id.rl_screen_select_time)
    RelativeLayout mRlScreenSelectTime;
    @BindView(R.id.rl_screen_select_overTime)
    RelativeLayout mRlOverTime;
    Unbinder unbinder;
    @BindView(R.id.bt_screen_reset)
    Button mBtScreenReset;

    /**
     * Each of these marks one highlighted button: first for all, two for earnings, three for
     * expend. Every branch that sets one clears the other two and sets type to the matching code:
     * first 2, two 0, three 1.
     */
    private boolean first, two, three;
    /**
     * Category code taken from the host; initView's switch maps 0, 1 and 2 to the earnings, expend
     * and all buttons.
     */
    private int mClassify;

    /**
     * Category code that changUi passes to ScreenBaseActivity.setClassify when mIsAll is 1.
     */
    private int type;
    private String mDate;
    private String mOverDate;
    private CalendarView mCalendarView;
    private TextView mTitle;
    private TextView mTitleMonth;
    /**
     * Working start date. It is seeded from the calendar's initial date on first open, changed by
     * the pager and day-click listeners, and read by sure; the mOver fields below do the same for
     * the end date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mOverYear;
    private int mOverMonth;
    private int mOverDay;
    private Dialog mDialog;
    private LinearLayout mTime_centent;
    /**
     * Natural height of the dialog layout, measured before the dialog is shown; setCalendarHeight
     * uses it.
     */
    private int mV_height;
    /**
     * 45dp in pixels plus 0.5 for rounding, for example 135.5 at density 3.
     */
    private float mTitle_height;
    private PickerView mPv_date;
    private PickerView mPv_time;
    /**
     * Current time as two strings, for example "09:05" splits into "09" and "05".
     */
    private String[] mSplit;
    private TextView mTv_time_hour;
    private TextView mTv_time_min;
    private TextView mTv_date;
    private View mV_date;
    private View mV_time;
    /**
     * Mode from the "isAll" argument, default 1: 1 reads and writes a ScreenBaseActivity host, and
     * 2 reads from a ClassIfyInComeDetailActivity host and hides some buttons.
     */
    private int mIsAll;

    /**
     * Creates the instance on the first call and returns that same one until onDestroy clears it.
     */
    public static ScreenFragment getInstance() {
        if (mScreenFragment == null) {
            mScreenFragment = new ScreenFragment();
        }
        return mScreenFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_screen, null);
        // Binding must come before initView and initEvent, because both touch the bound views.
        unbinder = ButterKnife.bind(this, inflate);

        initView();
        initEvent();

        return inflate;
    }

    private void initView() {
        // Needs an arguments Bundle set before the view is created, since getArguments returns
        // null when none was set.
        mIsAll = getArguments().getInt("isAll", 1);
        if (mIsAll == 1) {
            mDate = ((ScreenBaseActivity)getActivity()).getDate();
            mOverDate = ((ScreenBaseActivity)getActivity()).getOverDate();
            mClassify = ((ScreenBaseActivity)getActivity()).getClassify();
        } else if (mIsAll == 2) {
            mDate = ((ClassIfyInComeDetailActivity)getActivity()).getDate();
            mOverDate = ((ClassIfyInComeDetailActivity)getActivity()).getOverDate();
            mTvScreenAll.setVisibility(View.GONE);
            mTvScreenExpend.setVisibility(View.INVISIBLE);
            mTvScreenGone.setVisibility(View.INVISIBLE);
            mClassify = 0;
        }

        // Both placeholder texts contain the substring that showSelectTime checks to decide
        // isInit.
        if (!TextUtils.isEmpty(mDate)) {
            mTvScreenTime.setText(mDate);
        } else {
            mTvScreenTime.setText("选择开始时间");
        }
        if (!TextUtils.isEmpty(mOverDate)) {
            mTvOverTime.setText(mOverDate);
        } else {
            mTvOverTime.setText("选择结束时间");
        }

        // A code outside 0 to 2 leaves the flags and type as they were.
        switch (mClassify) {
            case 0:
                first = false;
                two = true;
                three = false;
                type = 0;
                break;
            case 1:
                first = false;
                two = false;
                three = true;
                type = 1;
                break;
            case 2:
                first = true;
                two = false;
                three = false;
                type = 2;
                break;
        }
        // In mode 1 this also writes type back to the host. For example, a classify of 1 sets
        // three, so setClassify(1) is called.
        changUi();
    }

    private void initEvent() {
        mRlScreenSelectTime.setOnClickListener(this);
        mRlOverTime.setOnClickListener(this);
        mTvScreenAll.setOnClickListener(this);
        mTvScreenEarnings.setOnClickListener(this);
        mTvScreenExpend.setOnClickListener(this);
        mBtScreenReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles both the fragment's own buttons and the dialog controls that showSelectTime
        // registers with this same listener.
        switch (v.getId()) {
            case R.id.rl_screen_select_time:
                if (!CommonUtil.isFastDoubleClick()) {
                    // selectDate must be set before showSelectTime, because that method and all of
                    // its listeners branch on it.
                    selectDate = 0;
                    showSelectTime();
                }
                break;
            case R.id.rl_screen_select_overTime:
                if (!CommonUtil.isFastDoubleClick()) {
                    selectDate = 1;
                    showSelectTime();
                }
                break;
            case R.id.tv_screen_all:
                // Tapping the button that is already selected does nothing, so the host is not
                // told again.
                if (!first) {
                    first = true;
                    two = false;
                    three = false;
                    type = 2;
                    changUi();
                }
                break;
            case R.id.tv_screen_earnings:
                if (!two) {
                    two = true;
                    first = false;
                    three = false;
                    type = 0;
                    changUi();
                }
                break;
            case R.id.tv_screen_expend:
                if (!three) {
                    three = true;
                    first = false;
                    two = false;
                    type = 1;
                    changUi();
                }
                break;
            case R.id.bt_screen_reset:
                reset();
                break;
            case R.id.tv_sure:
                // sure reads only the stored fields, not the dialog, so closing the dialog first
                // does not lose the choice.
                mDialog.dismiss();
                sure();
                break;
            case R.id.lastYear:
                // Acts on the calendar of the most recently built dialog.
                mCalendarView.lastYear();
                break;
            case R.id.nextYear:
                mCalendarView.nextYear();
                break;
            case R.id.lastMonth:
                mCalendarView.lastMonth();
                break;
            case R.id.nextMonth:
                mCalendarView.nextMonth();
                break;
        }
    }

    /**
     * The selected button gets white text on the red shape and the other two get dark text on the
     * gray stroke. If no flag is set, nothing is repainted.
     */
    private void changUi() {
        if (first) {
            mTvScreenAll.setTextColor(getResources().getColor(R.color.white));
            mTvScreenAll.setBackgroundResource(R.drawable.shape_radius2_red_bg);
            mTvScreenEarnings.setTextColor(Color.parseColor("#1A273F"));
            mTvScreenEarnings.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
            mTvScreenExpend.setTextColor(Color.parseColor("#1A273F"));
            mTvScreenExpend.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
        }
        if (two) {
            mTvScreenEarnings.setTextColor(getResources().getColor(R.color.white));
            mTvScreenEarnings.setBackgroundResource(R.drawable.shape_radius2_red_bg);
            mTvScreenAll.setTextColor(Color.parseColor("#1A273F"));
            mTvScreenAll.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
            mTvScreenExpend.setTextColor(Color.parseColor("#1A273F"));
            mTvScreenExpend.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
        }
        if (three) {
            mTvScreenExpend.setTextColor(getResources().getColor(R.color.white));
            mTvScreenExpend.setBackgroundResource(R.drawable.shape_radius2_red_bg);
            mTvScreenAll.setTextColor(Color.parseColor("#1A273F"));
            mTvScreenAll.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
            mTvScreenEarnings.setTextColor(Color.parseColor("#1A273F"));
            mTvScreenEarnings.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
        }
        if (mIsAll==1) {
            //改变Activity的类型
            ((ScreenBaseActivity)getActivity()).setClassify(type);
        }
    }
    /**
     * 0 targets the start fields and 1 targets the end fields, in every listener and in sure.
     */
    private int selectDate;
    /**
     * True while the target label still shows its placeholder, meaning no date has been confirmed
     * since initView or reset.
     */
    private boolean isInit;
    /**
     * The year, month and day copies are passed to the calendar adapter; the int hour and minute
     * values preselect the pickers.
     */
    private int year, month, day, iHour, iMin, iOverHour, iOverMin;
    private String mHour, mMin, mOverHour, mOverMin;
    /**
     * Builds a new dialog, calendar and pickers on each call, so the view fields always refer to
     * the latest dialog.
     */
    private void showSelectTime() {
        //设置当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        mSplit = sdf.format(new Date()).split(":");
        mDialog = new Dialog(getActivity(), R.style.ShareDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.calendar_dialog_layout, null);
        mCalendarView = view.findViewById(R.id.calendar);
        mTitle = view.findViewById(R.id.title);
        mTitleMonth = view.findViewById(R.id.title_month);

        LinearLayout date = view.findViewById(R.id.ll_date_dalog);
        LinearLayout time = view.findViewById(R.id.ll_time_dialog);
        RelativeLayout lastYear = view.findViewById(R.id.lastYear);
        RelativeLayout nextYear = view.findViewById(R.id.nextYear);
        RelativeLayout lastMonth = view.findViewById(R.id.lastMonth);
        RelativeLayout nextMonth = view.findViewById(R.id.nextMonth);
        TextView sure = view.findViewById(R.id.tv_sure);

        lastYear.setOnClickListener(this);
        nextYear.setOnClickListener(this);
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        sure.setOnClickListener(this);

        final LinearLayout date_centent = view.findViewById(R.id.ll_date_centent);
        mTime_centent = view.findViewById(R.id.ll_time_centent);

        mCalendarView.setOnmeasureHeight(this);

        // UNSPECIFIED specs let the layout report its full natural height before it is attached to
        // any window.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        mV_height = view.getMeasuredHeight();
        mTitle_height = ((45) * getActivity().getResources().getDisplayMetrics().density + 0.5f);

        mPv_date = view.findViewById(R.id.pv_date_dialog);
        mPv_time = view.findViewById(R.id.pv_time_dialog);
        mTv_date = view.findViewById(R.id.tv_date_dialog);
        mTv_time_hour = view.findViewById(R.id.tv_time_hour_dialog);
        mTv_time_min = view.findViewById(R.id.tv_time_min_dialog);
        mV_date = view.findViewById(R.id.v_date_dialog);
        mV_time = view.findViewById(R.id.v_time_dialog);

        // The date tab opens first: its indicator is shown and the time indicator is hidden.
        mV_date.setVisibility(View.VISIBLE);
        mV_time.setVisibility(View.INVISIBLE);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mV_date.setVisibility(View.VISIBLE);
                mV_time.setVisibility(View.INVISIBLE);
                date_centent.setVisibility(View.VISIBLE);
                mTime_centent.setVisibility(View.GONE);
            }
        });
        // Before the first pick these stored fields are still 0, and isInit is then true because
        // the label shows its placeholder.
        if (selectDate == 0) {
            year = mYear;
            month = mMonth;
            day = mDay;
            isInit = mTvScreenTime.getText().toString().contains("选择");
        } else if (selectDate == 1) {
            year = mOverYear;
            month = mOverMonth;
            day = mOverDay;
            isInit = mTvOverTime.getText().toString().contains("选择");
        }
        mCalendarView.setOnCalendarViewAdapter(isInit,year,month,day,R.layout.calendar_item_layout, new CalendarViewAdapter() {

            @Override
            public TextView[] convertView(View view, DateBean date) {
                // Each calendar cell gives the calendar two TextViews, one for the solar day and
                // one for the lunar day.
                TextView solarDay = (TextView) view.findViewById(R.id.solar_day);
                TextView lunarDay = (TextView) view.findViewById(R.id.lunar_day);
                return new TextView[]{solarDay, lunarDay};
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mV_date.setVisibility(View.INVISIBLE);
                mV_time.setVisibility(View.VISIBLE);
                date_centent.setVisibility(View.GONE);
                mTime_centent.setVisibility(View.VISIBLE);

            }
        });
        // Read after the adapter is set, since the initial date comes from that setup.
        DateBean d = mCalendarView.getDateInit();
        // Only while the label shows its placeholder are the date fields reseeded from the
        // calendar's initial date and the time from the current clock. After a confirmed pick, the
        // earlier values stay.
        if (isInit) {
            //初始化时间
            if (selectDate == 0) {
                mYear = d.getSolar()[0];
                mMonth = d.getSolar()[1];
                mDay = d.getSolar()[2];
                mHour = mSplit[0];
                mMin = mSplit[1];
                // parseInt drops the leading zero, so "09" becomes 9.
                iHour = Integer.parseInt(mSplit[0]);
                iMin = Integer.parseInt(mSplit[1]);
            } else if (selectDate == 1) {
                mOverYear = d.getSolar()[0];
                mOverMonth = d.getSolar()[1];
                mOverDay = d.getSolar()[2];
                mOverHour = mSplit[0];
                mOverMin = mSplit[1];
                iOverHour = Integer.parseInt(mSplit[0]);
                iOverMin = Integer.parseInt(mSplit[1]);
            }
        }
        if (selectDate == 0) {
            mTv_time_hour.setText(mHour + ":");
            mTv_time_min.setText(mMin);
            mTv_date.setText(mYear + "年" + mMonth + "月" + mDay + "日");
            //title初始化
            mTitle.setText(mYear + "年");
            mTitleMonth.setText(mMonth + "月");

        } else if (selectDate == 1) {
            mTv_time_hour.setText(mOverHour + ":");
            mTv_time_min.setText(mOverMin);
            mTv_date.setText(mOverYear + "年" + mOverMonth + "月" + mOverDay + "日");
            //title初始化
            mTitle.setText(mOverYear + "年");
            mTitleMonth.setText(mOverMonth + "月");
        }


        // Must run after the hour and minute fields are seeded, because setData preselects the
        // pickers from them.
        setData();
        mCalendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Paging the calendar also moves the target date to the reported year, month and
                // day in date[0] to date[2].
                if (selectDate == 0) {
                    mYear = date[0];
                    mMonth = date[1];
                    mDay = date[2];
                } else if (selectDate == 1) {
                    mOverYear = date[0];
                    mOverMonth = date[1];
                    mOverDay = date[2];
                }
                mTv_date.setText(date[0] + "年" + date[1] + "月" + date[2] + "日");

                mTitle.setText(date[0] + "年");

                mTitleMonth.setText(date[1] + "月");

            }
        });
        mCalendarView.setOnItemClickListener(new OnMonthItemClickListener() {
            @Override
            public void onMonthItemClick(View view, DateBean date) {
                // Tapping a day stores its solar year, month and day in the target fields and
                // updates the labels.
                if (selectDate == 0) {
                    mYear = date.getSolar()[0];
                    mMonth = date.getSolar()[1];
                    mDay = date.getSolar()[2];
                } else if (selectDate == 1) {
                    mOverYear = date.getSolar()[0];
                    mOverMonth = date.getSolar()[1];
                    mOverDay = date.getSolar()[2];
                }
                mTv_date.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");

                mTitle.setText(date.getSolar()[0] + "年");

                mTitleMonth.setText(date.getSolar()[1] + "月");
            }
        });
        mDialog.setContentView(view);
        // Touching outside does not close the dialog; the confirm button closes it through
        // onClick.
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The attributes are read and set back unchanged, so only the bottom gravity changes.
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Despite its name, mPv_date shows the hours "00" to "23", and mPv_time shows the minutes "00"
     * to "59".
     */
    private void setData() {
        List<String> data = new ArrayList<>();
        List<String> seconds = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            data.add(i < 10 ? "0" + i : "" + i);
        }

        for (int i = 0; i < 60; i++) {
            seconds.add(i < 10 ? "0" + i : "" + i);
        }

        mPv_date.setData(data);
        mPv_date.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (selectDate == 0) {
                    mHour = text;
                    // Stores both forms: the string is used for display and by sure, and the int
                    // is used to preselect the picker. For example, "07" becomes 7.
                    iHour = Integer.valueOf(text);
                } else if (selectDate == 1) {
                    mOverHour = text;
                    iOverHour=Integer.valueOf(text);
                }
                mTv_time_hour.setText(text + ":");
            }
        });
        mPv_time.setData(seconds);
        mPv_time.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (selectDate == 0) {
                    mMin = text;
                    iMin =  Integer.valueOf(text);
                } else if (selectDate == 1) {
                    mOverMin = text;
                    iOverMin = Integer.valueOf(text);
                }
                mTv_time_min.setText(text);
            }
        });
        // The lists start at "00", so the index equals the value; iHour 9 selects "09".
        if (selectDate == 0) {
            mPv_date.setSelected(iHour);
            mPv_time.setSelected(iMin);
        } else if (selectDate == 1) {
            mPv_date.setSelected(iOverHour);
            mPv_time.setSelected(iOverMin);
        }
    }

    @Override
    public void setCalendarHeight(int calendarHeight) {
        // Called back by the calendar. The time pane height is calendarHeight + mV_height -
        // mTitle_height, truncated to an int. For example, 900 + 1200 - 135.5 = 1964.5 gives 1964.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTime_centent.getLayoutParams();
        layoutParams.height = (int) ((calendarHeight) + (mV_height-mTitle_height));
        mTime_centent.setLayoutParams(layoutParams);
    }
    private void sure() {
        if (selectDate == 0) {
            // Month and day are not padded while the hour and minute keep their zeros: mMonth 3,
            // mDay 7, "09", "05" give "-3-7 09:05" after the year.
            mTvScreenTime.setText(mYear + "-" + mMonth + "-" + mDay + " " + mHour + ":" + mMin);
            if (mIsAll==1) {
                //改变Activity的数据
                ((ScreenBaseActivity)getActivity()).setDate(mTvScreenTime.getText().toString());
            } else if (mIsAll == 2) {
                ((ScreenBaseActivity)getActivity()).setDate(mTvScreenTime.getText().toString());
            }
        } else if (selectDate == 1) {
            // Same format for the end time. The host receives exactly the label text.
            mTvOverTime.setText(mOverYear + "-" + mOverMonth + "-" + mOverDay + " " + mOverHour + ":" + mOverMin);
            if (mIsAll==1) {
                ((ScreenBaseActivity)getActivity()).setOverDate(mTvOverTime.getText().toString());
            } else {
                ((ScreenBaseActivity)getActivity()).setOverDate(mTvOverTime.getText().toString());
            }
        }
    }
    /**
     * Restores both placeholders, so the next dialog reseeds from the current date and clock. It
     * also clears the host's dates with empty strings.
     */
    private void reset(){
        mTvScreenTime.setText("选择开始时间");
        mTvOverTime.setText("选择结束时间");
        if (mIsAll==1) {
            ((ScreenBaseActivity)getActivity()).setDate("");
            ((ScreenBaseActivity)getActivity()).setOverDate("");
            // Mode 1 goes back to the all button, type 2; mode 2 goes back to earnings, type 0.
            first = true;
            two = false;
            three = false;
            type = 2;
        } else if (mIsAll == 2) {
            ((ScreenBaseActivity)getActivity()).setDate("");
            ((ScreenBaseActivity)getActivity()).setOverDate("");
            first = false;
            two = true;
            three = false;
            type = 0;
        }
        changUi();
    }

    /**
     * 按年月格式化日期
     *
     * @return
     */
    private String getTime(Date date) {
        // The yyyy-MM pattern pads the month to two digits, unlike the text built in sure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still on screen is dismissed here, since it was created with this fragment's
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The static field is cleared only when it still refers to this instance, so a newer
        // instance is left in place.
        if (mScreenFragment == this) {
            mScreenFragment = null;
        }
    }
}
