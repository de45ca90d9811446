/*
 * Builds a three-level category tree. Each ClassifyModel holds an id, a name and a list of
 * ChildModel entries, and each ChildModel adds an image URL and a list of ChildChildModel leaves.
 * All three levels implement Serializable, so a whole tree can be written out at once. Every
 * getter and setter takes the same two-way path: it asks InstantFixClassMap for a replacement
 * using a class number and a method number, then calls _access$dispatch on it if one exists, or
 * reads or writes the field directly if not.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */

public class ClassifyModel implements Serializable {

    /**
     * Fields are public, so code that fills the tree can set them without the setters. Nothing
     * here checks that ids are unique among siblings.
     */
    public long id;
    public String name;
    /**
     * Stays null when the no-argument constructor is used, so callers walking the tree must allow
     * for a missing list.
     */
    public List<ChildModel> childs;

    public ClassifyModel() {
        // The lookup result is ignored, so this leaves id at 0 and name and childs at null.
        InstantFixClassMap.get(7765, 57803);
    }

    public ClassifyModel(long id, String name, List<ChildModel> list) {
        InstantFixClassMap.get(7765, 57804);
        this.id = id;
        this.name = name;
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show through getChilds.
        this.childs = list;
    }

    public long getId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7765, 57805);
        if (incrementalChange != null) {
            // The replacement hands back an object. It is cast to Number and unboxed, so an
            // Integer 7 comes back as the long 7.
            return ((Number) incrementalChange._access$dispatch(57805, this)).longValue();
        }
        return id;
    }

    public void setId(long id) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7765, 57806);
        if (incrementalChange != null) {
            // The primitive is boxed into a Long because the dispatch call takes its arguments as
            // objects. On this path the field itself is left untouched.
            incrementalChange._access$dispatch(57806, this, new Long(id));
        } else {
            this.id = id;
        }
    }

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7765, 57807);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(57807, this);
        }
        return name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7765, 57808);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57808, this, name);
        } else {
            this.name = name;
        }
    }

    public List<ChildModel> getChilds() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7765, 57809);
        if (incrementalChange != null) {
            // The result is cast to a raw List, so its elements are not checked against ChildModel
            // until a caller reads them.
            return (List) incrementalChange._access$dispatch(57809, this);
        }
        return childs;
    }

    public void setChilds(List<ChildModel> childs) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7765, 57810);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57810, this, childs);
        } else {
            this.childs = childs;
        }
    }

    /**
     * 二级分类
     */
    public class ChildModel implements Serializable {

        public long id;
        public String name;
        public String imgUrl;
        public List<ChildChildModel> childs;

        /**
         * ChildModel is a non-static inner class, so an instance can only be created from an
         * existing ClassifyModel, as in outer.new ChildModel(). Serializing an instance also
         * serializes that enclosing ClassifyModel.
         */
        public ChildModel() {
            InstantFixClassMap.get(7835, 58960);
        }

        public ChildModel(long id, String name, String imgUrl, List<ChildChildModel> childs) {
            // As in the outer class, the lookup result is dropped and the fields are assigned
            // directly.
            InstantFixClassMap.get(7835, 58961);
            this.id = id;
            this.name = name;
            this.imgUrl = imgUrl;
            // Keeps the caller's list reference, so the caller and this model share one list.
            this.childs = childs;
        }

        public long getId() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58962);
            if (incrementalChange != null) {
                // Unboxed through Number, so a replacement may return any numeric type. A Double
                // is truncated toward zero.
                return ((Number) incrementalChange._access$dispatch(58962, this)).longValue();
            }
            return id;
        }

        public void setId(long id) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58963);
            if (incrementalChange != null) {
                // Boxed into a Long so it can pass through the object arguments of the dispatch
                // call.
                incrementalChange._access$dispatch(58963, this, new Long(id));
            } else {
                this.id = id;
            }
        }

        public String getName() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58964);
            if (incrementalChange != null) {
                return (String) incrementalChange._access$dispatch(58964, this);
            }
            return name;
        }

        public void setName(String name) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58965);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58965, this, name);
            } else {
                this.name = name;
            }
        }

        public String getImgUrl() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58966);
            if (incrementalChange != null) {
                return (String) incrementalChange._access$dispatch(58966, this);
            }
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58967);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58967, this, imgUrl);
            } else {
                this.imgUrl = imgUrl;
            }
        }

        public List<ChildChildModel> getChilds() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58968);
            if (incrementalChange != null) {
                // A raw List cast, as at the outer level. The element type is assumed, not
                // checked.
                return (List) incrementalChange._access$dispatch(58968, this);
            }
            return childs;
        }

        public void setChilds(List<ChildChildModel> childs) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7835, 58969);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58969, this, childs);
            } else {
                this.childs = childs;
            }
        }

        /**
         * 三级分类
         */
        public class ChildChildModel implements Serializable {
            /**
             * The leaf level: it has no child list, only id, name and imgUrl. Creating one needs a
             * ChildModel instance, which in turn needs a ClassifyModel.
             */
            public long id;
            public String name;
            public String imgUrl;

            public ChildChildModel() {
                // Ignores the lookup result, leaving id at 0 and both strings null.
                InstantFixClassMap.get(7838, 59007);
            }

            public ChildChildModel(long id, String name, String imgUrl) {
                InstantFixClassMap.get(7838, 59008);
                this.id = id;
                this.name = name;
                this.imgUrl = imgUrl;
            }

            public long getId() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7838, 59009);
                if (incrementalChange != null) {
                    // Any Number from the replacement is narrowed with longValue, so 3.9 becomes
                    // 3.
                    return ((Number) incrementalChange._access$dispatch(59009, this)).longValue();
                }
                return id;
            }

            public void setId(long id) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7838, 59010);
                if (incrementalChange != null) {
                    // Boxed for the dispatch call. The field changes only on the else path.
                    incrementalChange._access$dispatch(59010, this, new Long(id));
                } else {
                    this.id = id;
                }
            }

            public String getName() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7838, 59011);
                if (incrementalChange != null) {
                    return (String) incrementalChange._access$dispatch(59011, this);
                }
                return name;
            }

            public void setName(String name) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7838, 59012);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(59012, this, name);
                } else {
                    this.name = name;
                }
            }

            public String getImgUrl() {
                // Returns the stored string as is, with no check that it is a well-formed URL.
                IncrementalChange incrementalChange = InstantFixClassMap.get(7838, 59013);
                if (incrementalChange != null) {
                    return (String) incrementalChange._access$dispatch(59013, this);
                }
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                // A null image URL is accepted and stored unchanged.
                IncrementalChange incrementalChange = InstantFixClassMap.get(7838, 59014);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(59014, this, imgUrl);
                } else {
                    this.imgUrl = imgUrl;
                }
            }
        }
    }
}
