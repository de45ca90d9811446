package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 标签库实体
 */
public class TagLibBean {

    /**
     * Unlike SearchKeyHistory.addTime, addTime here is a boxed Long and stays null unless set, so
     * unboxing it can throw NullPointerException.
     */
    public Long id;
    /** 标签名称. */
    public String name;
    /** 添加时间. */
    public Long addTime;

    public TagLibBean() {
        InstantFixClassMap.get(7130, 54187);
    }

    /**
     * name and addTime stay null.
     */
    public TagLibBean(Long id) {
        InstantFixClassMap.get(7130, 54188);
        this.id = id;
    }

    /**
     * Nothing is checked, so a null name or addTime is stored exactly as passed.
     */
    public TagLibBean(Long id, String name, Long addTime) {
        InstantFixClassMap.get(7130, 54189);
        this.id = id;
        this.name = name;
        this.addTime = addTime;
    }

    public Long getId() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(7130, 54190);
        if (localIncrementalChange != null) {
            return (Long) localIncrementalChange._access$dispatch(54190, new Object[] { this });
        }
        return id;
    }

    public void setId(Long id) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(7130, 54191);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(54191, new Object[] { this, id });
            return;
        }
        this.id = id;
    }

    public String getName() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(7130, 54192);
        if (localIncrementalChange != null) {
            return (String) localIncrementalChange._access$dispatch(54192, new Object[] { this });
        }
        return name;
    }

    public void setName(String name) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(7130, 54193);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(54193, new Object[] { this, name });
            return;
        }
        this.name = name;
    }

    public Long getAddTime() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(7130, 54194);
        if (localIncrementalChange != null) {
            return (Long) localIncrementalChange._access$dispatch(54194, new Object[] { this });
        }
        return addTime;
    }

    public void setAddTime(Long addTime) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(7130, 54195);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(54195, new Object[] { this, addTime });
            return;
        }
        this.addTime = addTime;
    }

}
