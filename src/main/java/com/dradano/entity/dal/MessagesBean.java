/*
 * Holds one message's values in public fields with getters and setters, and has no database code
 * of its own. Its thirteen fields mix text, an Integer type, primitive flags and counters, and a
 * list of maps; the constructors set at most five of them. Each accessor checks InstantFixClassMap
 * first and, when a change is registered, forwards the call to _access$dispatch instead of
 * touching the field.
 */
package com.dradano.entity.dal;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;
import java.util.List;

/**
 * Unlike GroupsBean, it does not implement Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException.
 */
public class MessagesBean {

    public String sKey;
    /**
     * A time value kept as text; ordering or arithmetic on it needs parsing first.
     */
    public String lAddTime;
    public String lSendId;
    public String sContent;
    /**
     * Boxed, so it can be null, while iSubType is a primitive int defaulting to 0. Unboxing
     * getIType() on an instance built with the no-argument or one-argument constructor throws
     * NullPointerException.
     */
    public Integer iType;
    /**
     * Defaults to false. It is exposed through isShow() and setShow(boolean), so under JavaBeans
     * naming the property is called show.
     */
    public boolean isShow;
    public String sTitle;
    public int iSubType;
    /**
     * The HashMap elements are raw, with no key or value types, so readers must cast whatever they
     * take out.
     */
    public List<HashMap> datas;
    public String product_mark_id;
    public int sp_welfare;
    /**
     * Separate from sContent; nothing in this class copies one into the other.
     */
    public String content;
    public String sColor;

    /**
     * Leaves every reference field null, isShow false, and iSubType and sp_welfare 0. The lookup
     * result is ignored, so construction is never forwarded.
     */
    public MessagesBean() {
        InstantFixClassMap.get(7126, 54123);
    }

    public MessagesBean(String sKey) {
        InstantFixClassMap.get(7126, 54124);
        this.sKey = sKey;
    }

    /**
     * Fills only the first five fields; the rest keep the defaults of the no-argument constructor.
     */
    public MessagesBean(String sKey, String lAddTime, String lSendId, String sContent, Integer iType) {
        InstantFixClassMap.get(7126, 54125);
        this.sKey = sKey;
        this.lAddTime = lAddTime;
        this.lSendId = lSendId;
        this.sContent = sContent;
        this.iType = iType;
    }

    public String getSKey() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54126);
        if (change != null) {
            return (String) change._access$dispatch(54126, this);
        }
        return this.sKey;
    }

    public void setSKey(String sKey) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54127);
        if (change != null) {
            change._access$dispatch(54127, this, sKey);
            return;
        }
        this.sKey = sKey;
    }

    public String getLAddTime() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54128);
        if (change != null) {
            return (String) change._access$dispatch(54128, this);
        }
        return this.lAddTime;
    }

    public void setLAddTime(String lAddTime) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54129);
        if (change != null) {
            change._access$dispatch(54129, this, lAddTime);
            return;
        }
        this.lAddTime = lAddTime;
    }

    public String getLSendId() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54130);
        if (change != null) {
            return (String) change._access$dispatch(54130, this);
        }
        return this.lSendId;
    }

    public void setLSendId(String lSendId) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54131);
        if (change != null) {
            change._access$dispatch(54131, this, lSendId);
            return;
        }
        this.lSendId = lSendId;
    }

    public String getSContent() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54132);
        if (change != null) {
            return (String) change._access$dispatch(54132, this);
        }
        return this.sContent;
    }

    public void setSContent(String sContent) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54133);
        if (change != null) {
            change._access$dispatch(54133, this, sContent);
            return;
        }
        this.sContent = sContent;
    }

    public Integer getIType() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54134);
        if (change != null) {
            return (Integer) change._access$dispatch(54134, this);
        }
        return this.iType;
    }

    public void setIType(Integer iType) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54135);
        if (change != null) {
            change._access$dispatch(54135, this, iType);
            return;
        }
        this.iType = iType;
    }

    public boolean isShow() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54136);
        if (change != null) {
            // The forwarded result arrives as an Object and is cast to Boolean and unboxed, so a
            // null result would throw NullPointerException.
            return ((Boolean) change._access$dispatch(54136, this)).booleanValue();
        }
        return this.isShow;
    }

    public void setShow(boolean show) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54137);
        if (change != null) {
            // Boxes the flag because _access$dispatch takes object arguments.
            change._access$dispatch(54137, this, new Boolean(show));
            return;
        }
        this.isShow = show;
    }

    public String getsTitle() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54138);
        if (change != null) {
            return (String) change._access$dispatch(54138, this);
        }
        return this.sTitle;
    }

    public void setsTitle(String sTitle) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54139);
        if (change != null) {
            change._access$dispatch(54139, this, sTitle);
            return;
        }
        this.sTitle = sTitle;
    }

    public int getiSubType() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54140);
        if (change != null) {
            // Casts to Number rather than Integer, so any numeric result works, e.g. a Long 3L
            // becomes int 3 through intValue().
            return ((Number) change._access$dispatch(54140, this)).intValue();
        }
        return this.iSubType;
    }

    public void setiSubType(int iSubType) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54141);
        if (change != null) {
            change._access$dispatch(54141, this, new Integer(iSubType));
            return;
        }
        this.iSubType = iSubType;
    }

    public List<HashMap> getDatas() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54142);
        if (change != null) {
            return (List) change._access$dispatch(54142, this);
        }
        // Returns the stored list itself, not a copy, so changes made through the returned list
        // show up in this bean.
        return this.datas;
    }

    public void setDatas(List<HashMap> datas) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54143);
        if (change != null) {
            change._access$dispatch(54143, this, datas);
            return;
        }
        // Stores the caller's list by reference. A null list is accepted, and getDatas() then
        // returns null.
        this.datas = datas;
    }

    public String getProduct_mark_id() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54144);
        if (change != null) {
            return (String) change._access$dispatch(54144, this);
        }
        return this.product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54145);
        if (change != null) {
            change._access$dispatch(54145, this, product_mark_id);
            return;
        }
        this.product_mark_id = product_mark_id;
    }

    public int getSp_welfare() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54146);
        if (change != null) {
            // Same Number-to-int unboxing as getiSubType.
            return ((Number) change._access$dispatch(54146, this)).intValue();
        }
        return this.sp_welfare;
    }

    public void setSp_welfare(int sp_welfare) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54147);
        if (change != null) {
            change._access$dispatch(54147, this, new Integer(sp_welfare));
            return;
        }
        this.sp_welfare = sp_welfare;
    }

    public String getContent() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54148);
        if (change != null) {
            return (String) change._access$dispatch(54148, this);
        }
        return this.content;
    }

    public void setContent(String content) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54149);
        if (change != null) {
            change._access$dispatch(54149, this, content);
            return;
        }
        this.content = content;
    }

    public String getsColor() {
        IncrementalChange change = InstantFixClassMap.get(7126, 54150);
        if (change != null) {
            return (String) change._access$dispatch(54150, this);
        }
        return this.sColor;
    }

    public void setsColor(String sColor) {
        IncrementalChange change = InstantFixClassMap.get(7126, 54151);
        if (change != null) {
            change._access$dispatch(54151, this, sColor);
            return;
        }
        // Plain assignment with no checks; any string, null included, is kept as given.
        this.sColor = sColor;
    }
}
