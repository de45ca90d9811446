/*
 * Fetches the tags added on the server since the last saved add time, stores the new ones in the
 * local tag library, then stops itself. onStartCommand passes the stored time to
 * MallBc.getTagList. When the state is "0" and the result array is non-empty, a background thread
 * inserts each tag that is not already present. If any tag was inserted, it saves the add_time of
 * the last array element as the new starting point. Every path ends in stopSelf(startId), so each
 * start request is released once its response is handled.
 */
package com.dradano.bz;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lzy.okgo.OkGo;
import com.dradano.dal.TagLibDao;
import com.dradano.entity.dal.TagLibBean;
import com.dradano.utils.TTDSharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagsService extends Service {
    /**
     * Created in onCreate, then used from the request callback and from the worker thread to read
     * and save the tag add time.
     */
    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    public Context mContext;

    public TagsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means this service cannot be bound; it runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // 请求服务器获取新增的标签
        MallBc.getTagList(ttdSharedPreferencesUtil.getTagAddTime(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(final String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a state of "0" counts as success. Any other state, a missing key or
                    // unparsable JSON reaches the stopSelf(startId) after the catch.
                    if ("0".equals(jsonObject.getString("state"))) {
                        // 返回正常
                        final JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {
                            // Inserts run on a separate thread. The return below stops the outer
                            // stopSelf from firing while this thread is still working, so the
                            // thread calls stopSelf itself when it finishes.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 保存换取到的标签
                                    int size = resultArray.length();
                                    boolean bSign = false;
                                    for (int i = 0; i < size; i++) {
                                        try {
                                            // A malformed element is logged and skipped, and the
                                            // loop goes on with the remaining elements.
                                            JSONObject resObj = resultArray.getJSONObject(i);
                                            String tagName = resObj.getString("name");
                                            long lAddTime = resObj.getLong("add_time");
                                            TagLibBean tagLibBean = new TagLibBean();
                                            tagLibBean.setName(tagName);
                                            tagLibBean.setAddTime(lAddTime);
                                            // A tag is inserted only when isExists returns zero or
                                            // less for its name, so downloading the same name
                                            // again does not add a second row.
                                            if (TagLibDao.isExists(tagName) <= 0) {
                                                // 当前标签不存在
                                                TagLibDao.addTag(tagLibBean);
                                                bSign = true;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The saved time comes from the last array element, whatever
                                    // its value. For example, add_time values 100, 250 and 180
                                    // store 180. If no tag was new, the stored time stays
                                    // unchanged.
                                    if (bSign) {
                                        long lAddTime = 0;
                                        try {
                                            lAddTime = resultArray.getJSONObject(resultArray.length() - 1).getLong("add_time");
                                            ttdSharedPreferencesUtil.setTagAddTime(lAddTime);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    stopSelf(startId);

                                }
                            }).start();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopSelf(startId);
            }

            @Override
            public void onError(String s) {
                // A failed request stops this start without changing the stored time, so the next
                // start asks from the same point.
                stopSelf(startId);
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until another start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests registered under this service's context as their tag.
        OkGo.getInstance().cancelTag(mContext);
        stopSelf();
    }
}
