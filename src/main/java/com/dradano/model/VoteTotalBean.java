/*
 * Models a top-level object with a state, message and result. The result carries a photoUrl string
 * and a list of entries, each with an int id, count and industry, a name and a boolean isVote
 * flag. Its shape matches VoteDataBean except for photoUrl and the entry fields. It follows the
 * same accessor routine: each getter and setter asks InstantFixClassMap.get for an
 * IncrementalChange, forwards the call to _access$dispatch with boxed arguments when one exists,
 * and otherwise touches the field directly. Public fields let callers bypass that routine
 * entirely.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class VoteTotalBean {

    /**
     * Null until assigned, so getResult must be checked before reaching photoUrl or list.
     */
    public ResultBean result;
    public String msg;
    /**
     * Plain int with default 0; any value is stored unchanged by setState.
     */
    public int state;

    public VoteTotalBean() {
        InstantFixClassMap.get(7842, 59047);
    }

    public ResultBean getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7842, 59048);
        // Returns the dispatch result cast to ResultBean when an IncrementalChange exists;
        // otherwise it returns the field, which may be null.
        return incrementalChange != null ? (ResultBean) incrementalChange._access$dispatch(59048, this) : result;
    }

    public void setResult(ResultBean result) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7842, 59049);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59049, this, result);
        } else {
            this.result = result;
        }
    }

    public String getMsg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7842, 59050);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(59050, this) : msg;
    }

    public void setMsg(String msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7842, 59051);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59051, this, msg);
        } else {
            this.msg = msg;
        }
    }

    public int getState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7842, 59052);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(59052, this)).intValue() : state;
    }

    public void setState(int state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7842, 59053);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59053, this, new Integer(state));
        } else {
            // Reached only when InstantFixClassMap.get returned null for this setter.
            this.state = state;
        }
    }

    /**
     * Static nested class that can be created on its own; photoUrl and list both start null.
     */
    public static class ResultBean {

        public String photoUrl;
        public List<ListBean> list;

        public ResultBean() {
            InstantFixClassMap.get(7777, 57978);
        }

        public String getPhotoUrl() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7777, 57979);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(57979, this) : photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7777, 57980);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(57980, this, photoUrl);
            } else {
                this.photoUrl = photoUrl;
            }
        }

        public List<ListBean> getList() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7777, 57981);
            // The raw List cast leaves element types unchecked, so a mismatch only surfaces as
            // ClassCastException when an element is used as ListBean.
            return incrementalChange != null ? (List) incrementalChange._access$dispatch(57981, this) : list;
        }

        public void setList(List<ListBean> list) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7777, 57982);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(57982, this, list);
            } else {
                // Keeps the caller's reference, not a copy, so the caller and this object share
                // the same list.
                this.list = list;
            }
        }

        public static class ListBean {

            public int id;
            public int count;
            public String name;
            public int industry;
            /**
             * Defaults to false, just as the int fields default to 0; it is read through isIsVote
             * and written through setIsVote.
             */
            public boolean isVote;

            /**
             * Only calls InstantFixClassMap.get, leaving id, count and industry at 0, name null
             * and isVote false.
             */
            public ListBean() {
                InstantFixClassMap.get(7829, 58839);
            }

            public int getId() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58840);
                return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58840, this)).intValue() : id;
            }

            public void setId(int id) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58841);
                if (incrementalChange != null) {
                    // Boxes id as an Integer because _access$dispatch takes Object arguments; only
                    // the else branch writes the field.
                    incrementalChange._access$dispatch(58841, this, new Integer(id));
                } else {
                    this.id = id;
                }
            }

            public int getCount() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58842);
                return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58842, this)).intValue() : count;
            }

            public void setCount(int count) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58843);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58843, this, new Integer(count));
                } else {
                    this.count = count;
                }
            }

            public String getName() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58844);
                return incrementalChange != null ? (String) incrementalChange._access$dispatch(58844, this) : name;
            }

            public void setName(String name) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58845);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58845, this, name);
                } else {
                    this.name = name;
                }
            }

            public int getIndustry() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58846);
                return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58846, this)).intValue() : industry;
            }

            public void setIndustry(int industry) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58847);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(58847, this, new Integer(industry));
                } else {
                    this.industry = industry;
                }
            }

            public boolean isIsVote() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58848);
                // The dispatch result is cast to Boolean and unboxed, so a null returned by
                // _access$dispatch would throw NullPointerException.
                return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(58848, this)).booleanValue() : isVote;
            }

            public void setIsVote(boolean isVote) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7829, 58849);
                if (incrementalChange != null) {
                    // new Boolean boxes the flag for the Object argument of _access$dispatch; on
                    // this branch the field is not assigned by this method.
                    incrementalChange._access$dispatch(58849, this, new Boolean(isVote));
                } else {
                    this.isVote = isVote;
                }
            }
        }
    }
}
