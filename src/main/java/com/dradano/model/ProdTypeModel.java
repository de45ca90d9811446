/*
 * Plain data holder for one product-type entry and its TypeModel sub-entries. Each ProdTypeModel
 * carries an id, a picture string, a tempType int, a title and a list of TypeModel objects; each
 * TypeModel has a name, picture, type and url. Both classes are Serializable, so a ProdTypeModel
 * and its list can be written as one object graph. Every getter and setter first asks
 * InstantFixClassMap for an IncrementalChange, passing the class number and its own method number.
 * Only when that lookup returns null does the method read or write its own field.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;
import java.util.List;

/**
 * 说明：商品类型
 */
public class ProdTypeModel implements Serializable {
    /**
     * The lookup result is discarded here, so the constructors always run their own body. The
     * no-arg form leaves the ints at 0 and the references null.
     */
    public ProdTypeModel() {
        InstantFixClassMap.get(7821, 58689);
    }

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to that
     * list show through getList.
     */
    public ProdTypeModel(int id, String pic, int tempType, String title, List<TypeModel> list) {
        InstantFixClassMap.get(7821, 58690);
        this.id = id;
        this.pic = pic;
        this.tempType = tempType;
        this.title = title;
        this.list = list;
    }

    public int getId() {
        // A non-null IncrementalChange gets the call under the same method number 58691 that was
        // used for the lookup. Its boxed result is unboxed with Number.intValue; otherwise the
        // field is returned.
        IncrementalChange change = InstantFixClassMap.get(7821, 58691);
        return change != null ? ((Number) change._access$dispatch(58691, this)).intValue() : id;
    }

    public void setId(int id) {
        IncrementalChange change = InstantFixClassMap.get(7821, 58692);
        if (change != null) {
            // The int is boxed because _access$dispatch takes objects. On this path the field is
            // not written here at all, so any assignment is left to the dispatched code.
            change._access$dispatch(58692, this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public String getPic() {
        IncrementalChange change = InstantFixClassMap.get(7821, 58693);
        return change != null ? (String) change._access$dispatch(58693, this) : pic;
    }

    public void setPic(String pic) {
        IncrementalChange change = InstantFixClassMap.get(7821, 58694);
        if (change != null) {
            change._access$dispatch(58694, this, pic);
        } else {
            this.pic = pic;
        }
    }

    public int getTempType() {
        IncrementalChange change = InstantFixClassMap.get(7821, 58695);
        return change != null ? ((Number) change._access$dispatch(58695, this)).intValue() : tempType;
    }

    public void setTempType(int tempType) {
        IncrementalChange change = InstantFixClassMap.get(7821, 58696);
        if (change != null) {
            change._access$dispatch(58696, this, new Integer(tempType));
        } else {
            this.tempType = tempType;
        }
    }

    public String getTitle() {
        IncrementalChange change = InstantFixClassMap.get(7821, 58697);
        return change != null ? (String) change._access$dispatch(58697, this) : title;
    }

    public void setTitle(String title) {
        IncrementalChange change = InstantFixClassMap.get(7821, 58698);
        if (change != null) {
            change._access$dispatch(58698, this, title);
        } else {
            this.title = title;
        }
    }

    public List<TypeModel> getList() {
        IncrementalChange change = InstantFixClassMap.get(7821, 58699);
        // The dispatched result is cast to the raw List type, so its element type is not checked
        // at this point.
        return change != null ? (List) change._access$dispatch(58699, this) : list;
    }

    public void setList(List<TypeModel> list) {
        IncrementalChange change = InstantFixClassMap.get(7821, 58700);
        if (change != null) {
            change._access$dispatch(58700, this, list);
        } else {
            this.list = list;
        }
    }

    /**
     * These fields are public. Code that touches them directly skips the dispatch check that the
     * accessors perform.
     */
    public int id;
    public List<TypeModel> list;
    public String pic;
    public int tempType;
    public String title;

    /**
     * 说明：商品类型列表
     */
    public class TypeModel implements Serializable {
        /**
         * TypeModel is a non-static inner class, so creating one needs an enclosing ProdTypeModel
         * (outer.new TypeModel()). Serializing a TypeModel also writes that enclosing object. Its
         * lookups use their own class number, separate from the outer class.
         */
        public TypeModel() {
            InstantFixClassMap.get(7779, 57997);
        }

        /**
         * All four values are stored exactly as given, with no checks, so null strings and any int
         * type are accepted.
         */
        public TypeModel(String name, String pic, int type, String url) {
            InstantFixClassMap.get(7779, 57998);
            this.name = name;
            this.pic = pic;
            this.type = type;
            this.url = url;
        }

        public String getName() {
            IncrementalChange change = InstantFixClassMap.get(7779, 57999);
            return change != null ? (String) change._access$dispatch(57999, this) : name;
        }

        public void setName(String name) {
            IncrementalChange change = InstantFixClassMap.get(7779, 58000);
            if (change != null) {
                change._access$dispatch(58000, this, name);
            } else {
                this.name = name;
            }
        }

        public String getPic() {
            IncrementalChange change = InstantFixClassMap.get(7779, 58001);
            return change != null ? (String) change._access$dispatch(58001, this) : pic;
        }

        public void setPic(String pic) {
            IncrementalChange change = InstantFixClassMap.get(7779, 58002);
            if (change != null) {
                change._access$dispatch(58002, this, pic);
            } else {
                this.pic = pic;
            }
        }

        public int getType() {
            IncrementalChange change = InstantFixClassMap.get(7779, 58003);
            // Same dispatch rule as the outer getters: a non-null change returns a Number that is
            // unboxed with intValue, otherwise the type field is read.
            return change != null ? ((Number) change._access$dispatch(58003, this)).intValue() : type;
        }

        public void setType(int type) {
            IncrementalChange change = InstantFixClassMap.get(7779, 58004);
            if (change != null) {
                change._access$dispatch(58004, this, new Integer(type));
            } else {
                this.type = type;
            }
        }

        public String getUrl() {
            IncrementalChange change = InstantFixClassMap.get(7779, 58005);
            return change != null ? (String) change._access$dispatch(58005, this) : url;
        }

        public void setUrl(String url) {
            IncrementalChange change = InstantFixClassMap.get(7779, 58006);
            if (change != null) {
                change._access$dispatch(58006, this, url);
            } else {
                this.url = url;
            }
        }

        /**
         * These fields are public, so direct reads and writes bypass the dispatch in the accessors
         * above.
         */
        public String name;
        public String pic;
        public int type;
        public String url;
    }
}
