/*
 * Models a named entry with a list of named sub-entries, one level deep. SelCityBean holds a name
 * and a list of SubBean, and each SubBean holds only a name. Both classes have public fields plus
 * getters and setters. Each accessor hands the call to the change object from InstantFixClassMap
 * when one is returned, and then returns early without touching the field.
 */
package com.dradano.integral.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class SelCityBean {
    public String name;
    public List<SubBean> sub;

    /**
     * Static, so a SubBean is created without an enclosing SelCityBean and keeps no reference to
     * one.
     */
    public static class SubBean {
        public String name;

        public SubBean() {
            InstantFixClassMap.get(8119, 60795);
        }

        public String getName()
        {
            IncrementalChange change = InstantFixClassMap.get(8119, 60796);
            if (change != null) {
                return (String)change._access$dispatch(60796, new Object[] { this });
            }
            return this.name;
        }

        public void setName(String name) {
            IncrementalChange change = InstantFixClassMap.get(8119, 60797);
            if (change != null) {
                change._access$dispatch(60797, new Object[] { this, name });
                return;
            }
            this.name = name;
        }
    }

    /**
     * Fields start null, so getSub returns null until setSub is called.
     */
    public SelCityBean(){
        InstantFixClassMap.get(8120, 60798);
    }

    public String getName()
    {
        IncrementalChange change = InstantFixClassMap.get(8120, 60799);
        if (change != null) {
            return (String)change._access$dispatch(60799, new Object[] { this });
        }
        return this.name;
    }

    public void setName(String name) {
        IncrementalChange change = InstantFixClassMap.get(8120, 60800);
        if (change != null) {
            change._access$dispatch(60800, new Object[] { this, name });
            return;
        }
        this.name = name;
    }

    public List<SubBean> getSub()
    {
        IncrementalChange change = InstantFixClassMap.get(8120, 60801);
        if (change != null) {
            return (List)change._access$dispatch(60801, new Object[] { this });
        }
        return this.sub;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list are
     * visible here.
     */
    public void setSub(List<SubBean> sub) {
        IncrementalChange change = InstantFixClassMap.get(8120, 60802);
        if (change != null) {
            change._access$dispatch(60802, new Object[] { this, sub });
            return;
        }
        this.sub = sub;
    }
}
