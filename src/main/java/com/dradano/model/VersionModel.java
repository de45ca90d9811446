/*
 * Holds one version record in four public fields (id, version, date, content) and supports
 * standard Java serialization. Each getter and setter first asks InstantFixClassMap.get for an
 * IncrementalChange. When one is returned, the call is handed to its _access$dispatch with the
 * same second number given to get. Only when none is returned does the accessor read or write the
 * field itself.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * 版本model
 */
public class VersionModel implements Serializable{

    /**
     * The fields are public, so code that reads or writes them directly never consults
     * InstantFixClassMap and skips any dispatch the accessors would do.
     */
    public int id;
    public String version;
    public long date;
    public String content;

    public VersionModel() {
        InstantFixClassMap.get(7846, 59118);
    }

    /**
     * Assigns all four fields directly, with no dispatch check; a null version or content is
     * stored as given.
     */
    public VersionModel(int id, String version, long date, String content) {
        InstantFixClassMap.get(7846, 59119);
        this.id = id;
        this.version = version;
        this.date = date;
        this.content = content;
    }

    public int getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59120);
        // _access$dispatch returns an Object, so the int comes back boxed and is unboxed through
        // Number; a null result would throw NullPointerException here.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59120, this)).intValue() : id;
    }

    public void setId(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59121);
        if (incrementalChange != null) {
            // The primitive is boxed because _access$dispatch takes Object arguments; on this
            // branch the method does not assign the field itself.
            incrementalChange._access$dispatch(59121, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public String getVersion() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59122);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59122, this) : version;
    }

    public void setVersion(String version) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59123);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59123, this, version);
        } else {
            this.version = version;
        }
    }

    public long getDate() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59124);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59124, this)).longValue() : date;
    }

    public void setDate(long date) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59125);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59125, this, new Long(date));
        } else {
            this.date = date;
        }
    }

    public String getContent() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59126);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59126, this) : content;
    }

    public void setContent(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7846, 59127);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59127, this, content);
        } else {
            this.content = content;
        }
    }
}
