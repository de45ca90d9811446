/*
 * Keeps a static registry of open FragmentActivity instances and tracks which one is current.
 * Callers add and remove entries themselves, and the finish methods close activities either by
 * class or all at once. All state lives in public static fields, so any caller can read or change
 * the list directly. finishAll leaves TTDMainHomeActivity instances open and does not empty the
 * list.
 */
package com.dradano.receiver;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.dradano.fragment.TTDMainHomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityController {

    /**
     * 当前最上层的Activity
     */
    public static FragmentActivity mCurrentActivity;

    /**
     * 管理所有的Activity
     */
    public static List<FragmentActivity> mActivityList = new ArrayList<>();

    public static FragmentActivity getmCurrentActivity() {
        return mCurrentActivity;
    }

    public static void setmCurrentActivity(FragmentActivity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /**
     * 把Activity添加到ActivityController中统一进行管理
     * @param activity
     */
    public static void addActivity(FragmentActivity activity) {
        mActivityList.add(activity);
    }

    /**
     * 在ActivityController中删除指定的Activity
     * @param activity
     */
    public static void removeActivity(FragmentActivity activity){
        mActivityList.remove(activity);
    }

    /**
     * 销毁指定类型的Activity，并将其在管理的Activity中移除
     * @param tClass
     */
    public static void finishActivity(Class<?> tClass) {
        Iterator<FragmentActivity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Only the exact runtime class matches, so subclasses of tClass are left open.
            if (activity.getClass().equals(tClass)) {
                iterator.remove(); //在遍历的时候,不能用in循环,报错。迭代器里面,进行remove,使用iterator.remove()方法
                // The entry was already removed through the iterator, so the contains check in
                // finishActivity(Activity) finds nothing and the list is not modified again during
                // iteration, which would otherwise throw ConcurrentModificationException on the
                // next step.
                finishActivity(activity);
            }
        }
    }

    /**
     * 销毁指定的Activity
     * @param activity
     */
    public static void finishActivity(Activity activity){
        if(activity != null ){
            if(!activity.isFinishing()){
                activity.finish();
            }
            if (mActivityList != null && mActivityList.contains(activity) && activity.isFinishing()){//如果集合中包含当前activity,并且该activity处于isFinishing状态,则移除
                mActivityList.remove(activity);
            }
        }
    }

    /**
     * 销毁所有的Activity(退出应用程序)
     */
    public static void finishAll() {
        for (FragmentActivity activity : mActivityList) {
            // Finished activities stay in the list here; they leave it only through removeActivity
            // or finishActivity.
            if ((!activity.isFinishing()) && !(activity instanceof TTDMainHomeActivity)) {
                activity.finish();
            }
        }
    }
}
