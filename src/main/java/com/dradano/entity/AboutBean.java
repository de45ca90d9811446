/*
 * Carries a reply made of a msg string and a state string, plus a list of ResultBean entries that
 * each hold titles, keyword and editorValue strings. The fields are public, and the getters and
 * setters read and write them directly with no checks, so null and empty values pass through
 * unchanged. Every accessor first asks InstantFixClassMap for an IncrementalChange and, when one
 * exists, returns or applies whatever its _access$dispatch gives instead of touching the field.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class AboutBean {
    public String msg;
    /**
     * May be null or empty; getResult hands back this same list, so changes made through it show
     * in this bean.
     */
    public List<ResultBean> result;
    public String state;

    public AboutBean() {
        InstantFixClassMap.get(7111, 53919);
    }

    public String getMsg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53920);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53920, this) : this.msg;
    }

    public void setMsg(String msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53921);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53921, this, msg);
        } else {
            this.msg = msg;
        }
    }

    public String getState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53922);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53922, this) : this.state;
    }

    public void setState(String state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53923);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53923, this, state);
        } else {
            this.state = state;
        }
    }

    public List<ResultBean> getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53924);
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(53924, this) : this.result;
    }

    /**
     * Stores the given list itself rather than a copy, so later edits by the caller reach this
     * bean.
     */
    public void setResult(List<ResultBean> result) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53925);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(53925, this, result);
        } else {
            this.result = result;
        }
    }

    @Override
    public String toString() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7111, 53926);
        // Prints msg, state, then result, which differs from the declaration order; with msg "ok",
        // state "1" and result null the text is AboutBean{msg='ok', state='1', result=null}. A
        // non-null list is printed via List.toString, which calls ResultBean.toString on each
        // entry.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(53926, this) : "AboutBean{msg='" + this.msg + '\'' + ", state='" + this.state + '\'' + ", result=" + this.result + '}';
    }

    /**
     * One entry of the result list: plain strings with no validation and no link back to the outer
     * bean.
     */
    public static class ResultBean {
        public String editorValue;
        public String keyword;
        public String titles;

        public ResultBean() {
            InstantFixClassMap.get(7087, 53474);
        }

        public String getTitles() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53475);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53475, this) : this.titles;
        }

        public void setTitles(String titles) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53476);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53476, this, titles);
            } else {
                this.titles = titles;
            }
        }

        public String getKeyword() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53477);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53477, this) : this.keyword;
        }

        public void setKeyword(String keyword) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53478);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53478, this, keyword);
            } else {
                this.keyword = keyword;
            }
        }

        public String getEditorValue() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53479);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53479, this) : this.editorValue;
        }

        public void setEditorValue(String editorValue) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53480);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(53480, this, editorValue);
            } else {
                this.editorValue = editorValue;
            }
        }

        @Override
        public String toString() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7087, 53481);
            // Null fields are printed inside the quotes as the word null, so titles "A", keyword
            // null and editorValue "x" yield ResultBean{titles='A', keyword='null',
            // editorValue='x'}.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(53481, this) : "ResultBean{titles='" + this.titles + '\'' + ", keyword='" + this.keyword + '\'' + ", editorValue='" + this.editorValue + '\'' + '}';
        }
    }
}
