/*
 * Models a three-level structure: a top-level object with a state, a message and a result, the
 * result holding a list, and each list entry carrying an id, name, url, num and count. Every
 * getter and setter at each level runs the same check. InstantFixClassMap.get returns an
 * IncrementalChange or null; a non-null one receives the call through _access$dispatch with
 * primitives boxed, and null falls back to plain field access. Nothing here fills the objects, so
 * callers assign fields or use setters, and unset references stay null.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class VoteDataBean {

    /**
     * Starts as null after the no-argument constructor, so chained calls such as
     * getResult().getList() throw NullPointerException until a result is set.
     */
    public ResultBean result;
    public String msg;
    /**
     * Defaults to 0; no value is checked or interpreted anywhere in this class.
     */
    public int state;

    /**
     * Only calls InstantFixClassMap.get; every field keeps its Java default of null or 0.
     */
    public VoteDataBean() {
        InstantFixClassMap.get(7798, 58355);
    }

    public ResultBean getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7798, 58356);
        return incrementalChange != null ? (ResultBean) incrementalChange._access$dispatch(58356, this) : result;
    }

    public void setResult(ResultBean result) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7798, 58357);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58357, this, result);
        } else {
            this.result = result;
        }
    }

    public String getMsg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7798, 58358);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(58358, this) : msg;
    }

    public void setMsg(String msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7798, 58359);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58359, this, msg);
        } else {
            this.msg = msg;
        }
    }

    public int getState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7798, 58360);
        // The boxed dispatch result is cast to Number before intValue, so any numeric box type is
        // accepted; a null would throw NullPointerException.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58360, this)).intValue() : state;
    }

    public void setState(int state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7798, 58361);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58361, this, new Integer(state));
        } else {
            this.state = state;
        }
    }

    /**
     * Static nested class, so it can be created without a VoteDataBean instance; its list is null
     * until set.
     */
    public static class ResultBean {
        public List<ListBean> list;

        public ResultBean() {
            InstantFixClassMap.get(7772, 57913);
        }

        public List<ListBean> getList() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7772, 57914);
            // The cast is to raw List, so the element type is not checked here; a wrong element
            // only fails with ClassCastException when an entry is read as ListBean.
            return incrementalChange != null ? (List) incrementalChange._access$dispatch(57914, this) : list;
        }

        public void setList(List<ListBean> list) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7772, 57915);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(57915, this, list);
            } else {
                // Stores the caller's list reference itself, so later changes the caller makes to
                // that list show through getList.
                this.list = list;
            }
        }

        /**
         * Static nested entry type; its three int fields default to 0 and its two strings to null
         * until set.
         */
        public static class ListBean {

            public int id;
            public String name;
            public String url;
            public int num;
            public int count;

            public ListBean() {
                InstantFixClassMap.get(7832, 58896);
            }

            public int getId() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58897);
                return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58897, this)).intValue() : id;
            }

            public void setId(int id) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58898);
                if (incrementalChange != null) {
                    // The int is wrapped in an Integer because _access$dispatch takes Object
                    // arguments; this branch does not write the field itself.
                    incrementalChange._access$dispatch(58898, this, new Integer(id));
                } else {
                    this.id = id;
                }
            }

            public String getName() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58899);
                return incrementalChange != null ? (String) incrementalChange._access$dispatch(58899, this) : name;
            }

            public void setName(String name) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58900);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58900, this, name);
                } else {
                    this.name = name;
                }
            }

            public String getUrl() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58901);
                return incrementalChange != null ? (String) incrementalChange._access$dispatch(58901, this) : url;
            }

            public void setUrl(String url) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58902);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58902, this, url);
                } else {
                    this.url = url;
                }
            }

            public int getNum() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58903);
                return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58903, this)).intValue() : num;
            }

            public void setNum(int num) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58904);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58904, this, new Integer(num));
                } else {
                    this.num = num;
                }
            }

            public int getCount() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58905);
                return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58905, this)).intValue() : count;
            }

            public void setCount(int count) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7832, 58906);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58906, this, new Integer(count));
                } else {
                    this.count = count;
                }
            }
        }
    }
}
