/*
 * Three-level tree of named nodes. A LocationBean has a name and a list of SubBeanX; each SubBeanX
 * has a name and a list of SubBean; each SubBean has a name and a list of SubSubBean, which holds
 * only a name. The nested classes are inner, not static, so each instance is bound to an enclosing
 * instance. Every level does the same dispatch lookup as the other models, with its own class key.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;
import java.util.List;

public class LocationBean implements Serializable {
    public LocationBean() {
        // The lookup result is discarded; name and sub start null.
        InstantFixClassMap.get(7776, 57973);
    }

    public String name;
    /**
     * The list is kept by reference: getSub hands back this same list, so changes made through it
     * are seen by the bean, and a null list means no children have been set.
     */
    public List<SubBeanX> sub;

    public String getName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7776, 57974);
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57974, this) : name;
    }

    public void setName(String name) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7776, 57975);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57975, this, name);
        } else {
            this.name = name;
        }
    }

    public List<SubBeanX> getSub() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7776, 57976);
        // Cast to a raw List, so a dispatched result with elements of the wrong type fails only
        // when an element is read as SubBeanX.
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(57976, this) : sub;
    }

    public void setSub(List<SubBeanX> sub) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7776, 57977);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57977, this, sub);
        } else {
            this.sub = sub;
        }
    }

    /**
     * Non-static inner class, so it carries a hidden reference to its LocationBean. Serializing a
     * SubBeanX also writes that enclosing bean, which works only because LocationBean is itself
     * Serializable.
     */
    public class SubBeanX implements Serializable {

        public String name;
        public List<SubBean> sub;

        public String getName() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7803, 58402);
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58402, this) : name;
        }

        public void setName(String name) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7803, 58403);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58403, this, name);
            } else {
                this.name = name;
            }
        }

        public List<SubBean> getSub() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7803, 58404);
            // Returns the stored reference, or the dispatched value cast to a raw List.
            return incrementalChange != null ? (List) incrementalChange._access$dispatch(58404, this) : sub;
        }

        public void setSub(List<SubBean> sub) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7803, 58405);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58405, this, sub);
            } else {
                this.sub = sub;
            }
        }

        /**
         * Needs an enclosing LocationBean to be created, in the form bean.new SubBeanX(); its
         * lookup result is ignored.
         */
        public SubBeanX() {
            InstantFixClassMap.get(7803, 58401);
        }

        /**
         * Inner class of SubBeanX, so each SubBean holds a SubBeanX, which in turn holds a
         * LocationBean; serializing one SubBean therefore writes that whole chain.
         */
        public class SubBean implements Serializable {

            public String name;
            public List<SubSubBean> sub;

            public String getName() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7840, 59021);
                return incrementalChange != null ? (String) incrementalChange._access$dispatch(59021, this) : name;
            }

            public void setName(String name) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7840, 59022);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(59022, this, name);
                } else {
                    this.name = name;
                }
            }

            public List<SubSubBean> getSub() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7840, 59023);
                // Same raw-List cast as the outer levels; element types are not checked until use.
                return incrementalChange != null ? (List) incrementalChange._access$dispatch(59023, this) : sub;
            }

            public void setSub(List<SubSubBean> sub) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(7840, 59024);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(59024, this, sub);
                } else {
                    this.sub = sub;
                }
            }

            /**
             * Requires an enclosing SubBeanX instance; the fields start null.
             */
            public SubBean() {
                InstantFixClassMap.get(7840, 59020);
            }

            /**
             * Leaf level, with no child list, but as an inner class it still references its
             * SubBean and, through it, the levels above.
             */
            public class SubSubBean implements Serializable {

                public String name;

                public String getName() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(7827, 58831);
                    // The dispatched value is cast to String, as in the outer getters.
                    return incrementalChange != null ? (String) incrementalChange._access$dispatch(58831, this) : name;
                }

                public void setName(String name) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(7827, 58832);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(58832, this, name);
                    } else {
                        this.name = name;
                    }
                }

                /**
                 * Creating one needs a SubBean instance, for example subBean.new SubSubBean().
                 */
                public SubSubBean() {
                    InstantFixClassMap.get(7827, 58830);
                }
            }
        }
    }
}
