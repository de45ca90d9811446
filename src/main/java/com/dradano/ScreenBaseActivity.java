/*
 * Base for screens that switch between a default content fragment and a ScreenFragment filter
 * panel, with the current choice kept in isDefault. switchBtn opens the panel by clearing
 * isDefault and calling setChangeStatus. When the panel is open, switchBtn instead closes it
 * through examineDate, which checks the start and end strings and only on success restores
 * isDefault and calls setStatus. switchLayout reads isDefault to decide which fragment goes into
 * the container and which arguments it gets.
 */
package com.dradano;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradano.activity.ttdPersonal.fragment.ScreenFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenBaseActivity extends BaseActivity
{

    public String mOverDate; //结束时间
    public String date; //开始时间
    public int classify = 2;  //当前类型
    public boolean mIsShow;
    public int isAll;
    public int iRole;

    /**
     * True while the default content is shown; false while the filter panel is open.
     */
    public boolean isDefault = true;

    public void switchBtn()
    {
        if (isDefault)
        {
            isDefault = false;
            setChangeStatus();
        }
        else
        {
            examineDate();
        }
    }

    /**
     * In default mode the caller's fragment gets the date range, role, classify and isShow; in
     * filter mode the passed fragment is ignored and a ScreenFragment receives only isAll.
     */
    public void switchLayout(Fragment fragment, int id)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        if (isDefault)
        {
            bundle1.putString("startDate", getDate());
            bundle1.putString("overDate", getOverDate());
            bundle1.putInt("iRole", iRole);
            bundle1.putInt("classify", getClassify());
            bundle1.putBoolean("isShow", mIsShow);
            fragment.setArguments(bundle1);
            ft.replace(id, fragment);
        }
        else
        {
            ScreenFragment screenFragment = ScreenFragment.getInstance();
            bundle1.putInt("isAll", isAll);
            screenFragment.setArguments(bundle1);
            ft.replace(id, screenFragment);
        }
        ft.commit();
    }

    private void examineDate()
    {
        // If exactly one of the two dates is set, a prompt appears and isDefault stays false; if
        // both are empty, parsing is skipped and the panel closes.
        if (TextUtils.isEmpty(date) && !TextUtils.isEmpty(mOverDate))
        {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
        }
        else if (!TextUtils.isEmpty(date) && TextUtils.isEmpty(mOverDate))
        {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(mOverDate))
            {
                try
                {
                    String pattern = "yyyy-MM-dd HH:mm";
                    DateFormat format = new SimpleDateFormat(pattern);
                    Date startDate = format.parse(date);
                    Date overDate = format.parse(mOverDate);
                    // Equal times give timeD 0 and are rejected, the same as an end time before
                    // the start.
                    long timeD = overDate.getTime() - startDate.getTime();
                    if (timeD <= 0)
                    {
                        Toast.makeText(this, "结束时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                catch (ParseException e)
                {
                    // An unparsable string returns without changing isDefault, so the panel stays
                    // open and no message is shown.
                    e.printStackTrace();
                    return;
                }

            }
            isDefault = true;
            setStatus();
        }
    }

    /**
     * 由子类重写
     */
    public void setChangeStatus()
    {
    }

    /**
     * 由子类重写
     */
    public void setStatus()
    {
    }

    public String getDate()
    {
        return date;
    }

    public String getOverDate()
    {
        return mOverDate;
    }

    public void setOverDate(String overDate)
    {
        mOverDate = overDate;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public int getClassify()
    {
        return classify;
    }

    public void setClassify(int classify)
    {
        this.classify = classify;
    }

    @Override
    public void onDestroy()
    {
        // 释放掉
        date = null;
        super.onDestroy();
    }
}
