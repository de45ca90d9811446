/*
 * Holds one tag-library entry, a name and its add time keyed by a Long id, with getter/setter
 * pairs over public fields. Each accessor forwards to _access$dispatch when InstantFixClassMap.get
 * returns an IncrementalChange, and otherwise reads or writes the field.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 标签库实体
 */
public class TagLibBean {

    /**
     * All three fields are wrappers, so the no-argument constructor leaves each null and the
     * id-only one leaves name and addTime null.
     */
    public Long id;
    /** 标签名称. */
    public String name;
    /** 添加时间. */
    public Long addTime;

    public TagLibBean() {
        InstantFixClassMap.get(7130, 54187);
    }

    public TagLibBean(Long id) {
        InstantFixClassMap.get(7130, 54188);
        this.id = id;
    }

    /**
     * Constructors call InstantFixClassMap.get without using its result, so they always run their
     * own assignments.
     */
    public TagLibBean(Long id, String name, Long addTime) {
        InstantFixClassMap.get(7130, 54189);
        this.id = id;
        this.name = name;
        this.addTime = addTime;
    }

    public Long getId() {
        IncrementalChange change = InstantFixClassMap.get(7130, 54190);
        if (change != null) {
            return (Long) change._access$dispatch(54190, new Object[] { this });
        }
        return id;
    }

    public void setId(Long id) {
        IncrementalChange change = InstantFixClassMap.get(7130, 54191);
        if (change != null) {
            change._access$dispatch(54191, new Object[] { this, id });
            return;
        }
        this.id = id;
    }

    public String getName() {
        IncrementalChange change = InstantFixClassMap.get(7130, 54192);
        if (change != null) {
            return (String) change._access$dispatch(54192, new Object[] { this });
        }
        return name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(7130, 54193);
        if (change != null) {
            change._access$dispatch(54193, new Object[] { this, name });
            return;
        }
        this.name = name;
    }

    public Long getAddTime() {
        IncrementalChange change = InstantFixClassMap.get(7130, 54194);
        if (change != null) {
            // The redirected result is cast straight to Long, so a null from the redirect passes
            // through as a null addTime instead of failing as a primitive unboxing would.
            return (Long) change._access$dispatch(54194, new Object[] { this });
        }
        return addTime;
    }

    public void setAddTime(Long addTime) {
        IncrementalChange change = InstantFixClassMap.get(7130, 54195);
        if (change != null) {
            change._access$dispatch(54195, new Object[] { this, addTime });
            return;
        }
        this.addTime = addTime;
    }

}
