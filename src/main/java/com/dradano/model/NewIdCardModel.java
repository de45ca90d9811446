/*
 * Holds one identity card entry as public serializable fields: two int ids, name, card number, the
 * strings correct and opposite, an int default flag and a deadline string, plus a selection flag.
 * An empty constructor leaves the fields at their defaults, and a second one fills all eight data
 * fields at once. Every accessor looks up a replacement by class id and method id in
 * InstantFixClassMap. It forwards the call with boxed arguments when one is found, and otherwise
 * reads or writes the field directly.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * There are no transient fields, so isSelected is serialized together with the card data.
 */
public class NewIdCardModel implements Serializable {
    public int id;
    public int user_id;
    public String name;
    public String card_number;
    public String correct;
    public String opposite;
    /**
     * Kept as an int, not a boolean, so any value can be stored; this class never maps it to true
     * or false.
     */
    public int is_default;
    public String deadline;

    /**
     * Starts false under both constructors, because the field initializer runs before either
     * constructor body and neither takes a value for it.
     */
    public boolean isSelected = false;

    public NewIdCardModel() {
        InstantFixClassMap.get(7774, 57919);
    }

    /**
     * Copies the eight arguments into the fields in declaration order with no null or format
     * checks, so a null name or card number is accepted as is.
     */
    public NewIdCardModel(int iId, int iUser_id, String sName, String sCard_number, String sCorrect, String sOpposite, int iIs_default, String sDeadline) {
        InstantFixClassMap.get(7774, 57920);
        this.id = iId;
        this.user_id = iUser_id;
        this.name = sName;
        this.card_number = sCard_number;
        this.correct = sCorrect;
        this.opposite = sOpposite;
        this.is_default = iIs_default;
        this.deadline = sDeadline;
    }

    public int getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57921);
        // The result is accepted as any Number and narrowed with intValue, so a Long 5 yields 5; a
        // null result throws NullPointerException.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(57921, this)).intValue() : this.id;
    }

    public void setId(int id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57922);
        if (incrementalChange != null) {
            // When a replacement handles the call, the boxed id is passed to it and this.id is not
            // assigned by this method.
            incrementalChange._access$dispatch(57922, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public int getUser_id() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57923);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(57923, this)).intValue() : this.user_id;
    }

    public void setUser_id(int user_id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57924);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57924, this, new Integer(user_id));
        } else {
            this.user_id = user_id;
        }
    }

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57925);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57925, this) : this.name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57926);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57926, this, name);
        } else {
            this.name = name;
        }
    }

    public String getCard_number() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57927);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57927, this) : this.card_number;
    }

    public void setCard_number(String card_number) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57928);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57928, this, card_number);
        } else {
            this.card_number = card_number;
        }
    }

    public String getCorrect() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57929);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57929, this) : this.correct;
    }

    public void setCorrect(String correct) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57930);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57930, this, correct);
        } else {
            this.correct = correct;
        }
    }

    public String getOpposite() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57931);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57931, this) : this.opposite;
    }

    public void setOpposite(String opposite) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57932);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57932, this, opposite);
        } else {
            this.opposite = opposite;
        }
    }

    public int getIs_default() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57933);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(57933, this)).intValue() : this.is_default;
    }

    public void setIs_default(int is_default) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57934);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57934, this, new Integer(is_default));
        } else {
            this.is_default = is_default;
        }
    }

    public String getDeadline() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57935);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57935, this) : this.deadline;
    }

    public void setDeadline(String deadline) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57936);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57936, this, deadline);
        } else {
            this.deadline = deadline;
        }
    }

    public boolean isSelected() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57937);
        // A replacement must return a Boolean, or the cast throws ClassCastException; without one
        // the flag is returned directly.
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(57937, this)).booleanValue() : this.isSelected;
    }

    public void setSelected(boolean selected) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7774, 57938);
        if (incrementalChange != null) {
            // Wrapped in a Boolean for the dispatch call; the assignment below runs only when no
            // replacement is registered.
            incrementalChange._access$dispatch(57938, this, new Boolean(selected));
        } else {
            this.isSelected = selected;
        }
    }
}
