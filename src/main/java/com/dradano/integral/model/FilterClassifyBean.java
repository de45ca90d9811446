/*
 * Holds one group label and the list of child strings that belong under it, as a plain data holder
 * with public fields and matching getters and setters. Each method first asks InstantFixClassMap
 * for a change object; in the accessors a non-null result takes over the call, and the plain field
 * access is skipped.
 */
package com.dradano.integral.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class FilterClassifyBean {
    public String groupStr;
    public List<String> childList;

    /**
     * Leaves both fields null, so getChildList returns null until setChildList or the two-argument
     * constructor fills it.
     */
    public FilterClassifyBean(){
        InstantFixClassMap.get(8121, 60803);
    }

    public FilterClassifyBean(String groupStr, List<String> childList)
    {
        InstantFixClassMap.get(8121, 60804);

        // The caller's list reference is stored as is, not copied, so later edits to that list
        // show through this bean.
        this.groupStr = groupStr;
        this.childList = childList;
    }

    public String getGroupStr()
    {
        IncrementalChange change = InstantFixClassMap.get(8121, 60805);
        if (change != null) {
            return (String)change._access$dispatch(60805, new Object[] { this });
        }

        return this.groupStr;
    }

    public void setGroupStr(String groupStr)
    {
        IncrementalChange change = InstantFixClassMap.get(8121, 60806);
        if (change != null) {
            change._access$dispatch(60806, new Object[] { this, groupStr });
            return;
        }

        this.groupStr = groupStr;
    }

    public List<String> getChildList()
    {
        IncrementalChange change = InstantFixClassMap.get(8121, 60807);
        if (change != null) {
            return (List)change._access$dispatch(60807, new Object[] { this });
        }

        return this.childList;
    }

    public void setChildList(List<String> childList)
    {
        IncrementalChange change = InstantFixClassMap.get(8121, 60808);
        if (change != null) {
            change._access$dispatch(60808, new Object[] { this, childList });
            return;
        }

        this.childList = childList;
    }
}
