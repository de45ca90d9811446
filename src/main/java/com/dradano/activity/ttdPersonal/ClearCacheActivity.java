/*
 * Offers three confirmed clean-up actions on one screen and shows the current cache size.
 * ClearCache, ClearAllChat and ClearNearChat each open a CommonMethod dialog whose left button
 * cancels and whose right button does the work. That work is wiping the cache through
 * DataCleanManager, deleting all single and group chat records, or deleting the recent chat list.
 * The size label is filled by clearChache, which only reads and displays the size. It runs on
 * every onResume and again after a successful cache wipe.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.utils.CommonMethod;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCleanManager;

public class ClearCacheActivity extends BaseActivity {
    /**
     * Label for the cache size; assigned in onCreate, which runs before the first onResume reads
     * it.
     */
    public TextView tV_cachesize;

    public ClearCacheActivity() {
        InstantFixClassMap.get(6090, 48104);
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        IncrementalChange change = InstantFixClassMap.get(6090, 48105);
        if (change != null) {
            change._access$dispatch(48105, this, savedInstanceState);
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_clear_cache);
            setNavTitle("清除缓存");
            tV_cachesize = (TextView) $(R.id.tV_cachesize);
        }
    }

    /**
     * The View argument is not read; the method only opens the confirmation dialog.
     */
    public void ClearCache ( View v ) {
        IncrementalChange change = InstantFixClassMap.get(6090, 48106);
        if (change != null) {
            change._access$dispatch(48106, this, v);
        }
        else {
            // After the message come an empty string and then the cancel and clear labels, which
            // map to DialogLeft and DialogRight in that order.
            CommonMethod.setDialog(this, "", "确定要清除缓存吗？", "", "取消", "清除", new CommonMethod.DialogListener() {
                {
                    InstantFixClassMap.get(5801, 46634);
                }

                @Override
                public void DialogLeft () {
                    // The cancel side does no local work.
                    IncrementalChange change = InstantFixClassMap.get(5801, 46635);
                    if (change != null) {
                        change._access$dispatch(46635, this);
                    }
                }

                @Override
                public void DialogRight () {
                    IncrementalChange change = InstantFixClassMap.get(5801, 46636);
                    if (change != null) {
                        change._access$dispatch(46636, this);
                    }
                    else {
                        // clearAllCache reports success as a boolean; the size label is refreshed
                        // only on true, so after a failure the old size stays on screen.
                        boolean isCache = DataCleanManager.clearAllCache(ClearCacheActivity.this);
                        if (isCache) {
                            CommonUtil.showToast(ClearCacheActivity.this, "清除缓存成功");
                            clearChache();
                        }
                        else {
                            CommonUtil.showToast(ClearCacheActivity.this, "清除缓存失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * 清空全部聊天
     */
    public void ClearAllChat ( View v ) {
        IncrementalChange change = InstantFixClassMap.get(6090, 48107);
        if (change != null) {
            change._access$dispatch(48107, this, v);
        }
        else {
            CommonMethod.setDialog(this, "", "确定要清空全部聊天信息吗？", "", "取消", "清空", new CommonMethod.DialogListener() {
                {
                    InstantFixClassMap.get(5883, 47083);
                }

                @Override
                public void DialogLeft () {
                    IncrementalChange change = InstantFixClassMap.get(5883, 47084);
                    if (change != null) {
                        change._access$dispatch(47084, this);
                    }
                }

                @Override
                public void DialogRight () {
                    IncrementalChange change = InstantFixClassMap.get(5883, 47085);
                    if (change != null) {
                        change._access$dispatch(47085, this);
                    }
                    else {
                        // Group chats are removed before single chats; neither result is checked,
                        // so the success toast is shown whenever both calls return.
                        GroupChatDao.deleteAllGroupChat();
                        ChatDao.deleteAllChat();
                        CommonUtil.showToast(ClearCacheActivity.this, "已清空全部聊天信息");
                    }
                }
            });
        }
    }

    /**
     * 清空最近聊天
     */
    public void ClearNearChat ( View v ) {
        IncrementalChange change = InstantFixClassMap.get(6090, 48108);
        if (change != null) {
            change._access$dispatch(48108, this, v);
        }
        else {
            CommonMethod.setDialog(this, "", "确定要清空最近聊天列表吗？", "", "取消", "清空", new CommonMethod.DialogListener() {
                {
                    InstantFixClassMap.get(5773, 46503);
                }

                @Override
                public void DialogLeft () {
                    IncrementalChange change = InstantFixClassMap.get(5773, 46504);
                    if (change != null) {
                        change._access$dispatch(46504, this);
                    }
                }

                @Override
                public void DialogRight () {
                    IncrementalChange change = InstantFixClassMap.get(5773, 46505);
                    if (change != null) {
                        change._access$dispatch(46505, this);
                    }
                    else {
                        // Only the recent chat list in ChatInfosDao is cleared; the chat records
                        // removed by ClearAllChat are left in place.
                        ChatInfosDao.deleteAllChatinfo();
                        CommonUtil.showToast(ClearCacheActivity.this, "已清空最近聊天列表");
                    }
                }
            });
        }
    }

    @Override
    public void onResume () {
        IncrementalChange change = InstantFixClassMap.get(6090, 48109);
        if (change != null) {
            change._access$dispatch(48109, this);
        }
        else {
            // super runs first, then the size is re-read each time the screen comes back to the
            // foreground.
            super.onResume();
            clearChache();
        }
    }

    /**
     * Despite its name it clears nothing: it asks DataCleanManager for the total size text and
     * puts that text in the label.
     */
    private void clearChache () {
        IncrementalChange change = InstantFixClassMap.get(6090, 48110);
        if (change != null) {
            change._access$dispatch(48110, this);
        }
        else {
            try {
                String size = DataCleanManager.getTotalCacheSize(this);
                tV_cachesize.setText(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
