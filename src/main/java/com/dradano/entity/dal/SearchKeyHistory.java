/*
 * Holds one saved search keyword with its add time and a sign that separates keyword kinds,
 * exposed through public fields and getter/setter pairs. Each accessor can be redirected: if
 * InstantFixClassMap.get returns an IncrementalChange, the call goes to _access$dispatch and the
 * local body is skipped.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SearchKeyHistory {

    /**
     * Only id is a wrapper type; addTime and sign are primitives that default to 0 rather than
     * null, so a record built with the no-argument constructor reads as sign 0, the friend-keyword
     * value.
     */
    public Long id;
    /** 历史记录内容. */
    public String historyKeyContent;
    /** 添加时间. */
    public long addTime;
    /** 标记,0:搜索好友关键字  1:搜索单条群聊 关键字 */
    public int sign;

    public SearchKeyHistory() {
        InstantFixClassMap.get(7145, 54362);
    }

    public SearchKeyHistory(Long id) {
        InstantFixClassMap.get(7145, 54363);
        this.id = id;
    }

    public SearchKeyHistory(Long id, String historyKeyContent, long addTime, int sign) {
        InstantFixClassMap.get(7145, 54364);
        this.id = id;
        this.historyKeyContent = historyKeyContent;
        this.addTime = addTime;
        this.sign = sign;
    }
    
    public Long getId() {
        IncrementalChange change = InstantFixClassMap.get(7145, 54365);
        if (change != null) {
            return (Long) change._access$dispatch(54365, new Object[] { this });
        }
        return id;
    }

    public void setId(Long id) {
        IncrementalChange change = InstantFixClassMap.get(7145, 54366);
        if (change != null) {
            change._access$dispatch(54366, new Object[] { this, id });
            return;
        }
        this.id = id;
    }

    public String getHistoryKeyContent() {
        IncrementalChange change = InstantFixClassMap.get(7145, 54367);
        if (change != null) {
            return (String) change._access$dispatch(54367, new Object[] { this });
        }
        return historyKeyContent;
    }

    public void setHistoryKeyContent(String historyKeyContent) {
        IncrementalChange change = InstantFixClassMap.get(7145, 54368);
        if (change != null) {
            change._access$dispatch(54368, new Object[] { this, historyKeyContent });
            return;
        }
        this.historyKeyContent = historyKeyContent;
    }

    public long getAddTime() {
        IncrementalChange change = InstantFixClassMap.get(7145, 54369);
        if (change != null) {
            // The redirected result comes back as an Object, so it is cast to Number and narrowed
            // with longValue to fit the primitive return type; a null result would throw
            // NullPointerException.
            return ((Number) change._access$dispatch(54369, new Object[] { this })).longValue();
        }
        return addTime;
    }

    public void setAddTime(long addTime) {
        IncrementalChange change = InstantFixClassMap.get(7145, 54370);
        if (change != null) {
            // The primitive is boxed with new Long because _access$dispatch takes its arguments as
            // an Object array; setSign does the same with new Integer.
            change._access$dispatch(54370, new Object[] { this, new Long(addTime) });
            return;
        }
        this.addTime = addTime;
    }

    public int getSign() {
        IncrementalChange change = InstantFixClassMap.get(7145, 54371);
        if (change != null) {
            return ((Number) change._access$dispatch(54371, new Object[] { this })).intValue();
        }
        return sign;
    }

    public void setSign(int sign) {
        IncrementalChange change = InstantFixClassMap.get(7145, 54372);
        if (change != null) {
            change._access$dispatch(54372, new Object[] { this, new Integer(sign) });
            return;
        }
        this.sign = sign;
    }

}
