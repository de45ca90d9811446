/*
 * Serializable record of three strings, a message time, content and an operator, each with a
 * getter and a setter. Every accessor looks up an IncrementalChange under class key 7785 and its
 * own method key. It forwards the call to _access$dispatch when one exists, and otherwise reads or
 * writes the public field.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class JdTracesModel implements Serializable {
    /**
     * The lookup result is ignored, so all three fields start null.
     */
    public JdTracesModel() {
        InstantFixClassMap.get(7785, 58113);
    }

    public String msgTime;
    public String content;
    public String operator;

    /**
     * Assigns the strings unchanged; null and empty values are accepted, and msgTime is neither
     * parsed nor checked.
     */
    public JdTracesModel(String msgTime, String content, String operator) {
        InstantFixClassMap.get(7785, 58114);
        this.msgTime = msgTime;
        this.content = content;
        this.operator = operator;
    }

    public String getMsgTime() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7785, 58115);
        // The dispatched value is cast to String, so a target that returns another type fails here
        // with ClassCastException.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58115, this) : msgTime;
    }

    public void setMsgTime(String msgTime) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7785, 58116);
        if (incrementalChange != null) {
            // On dispatch the field is left untouched here; any assignment is up to the target.
            incrementalChange._access$dispatch(58116, this, msgTime);
        } else {
            this.msgTime = msgTime;
        }
    }

    public String getContent() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7785, 58117);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58117, this) : content;
    }

    public void setContent(String content) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7785, 58118);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58118, this, content);
        } else {
            this.content = content;
        }
    }

    public String getOperator() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7785, 58119);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58119, this) : operator;
    }

    public void setOperator(String operator) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7785, 58120);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58120, this, operator);
        } else {
            this.operator = operator;
        }
    }
}
