/*
 * A parsed filter reply. state is text, and result holds two lists: the activity options and a
 * category tree whose nodes nest through childs to any depth.
 */
package com.dradano.entity;

import java.util.List;

/**
 * Filter data of a product list: the activities (满减, 满赠...) and the category tree to filter by.
 */
public class ProductFilterResultBean {
    public String state;
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public List<ActiveBean> active;
        public List<SortListBean> sortList;

        public List<ActiveBean> getActive() {
            return active;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        public static class ActiveBean {
            public String name;
            public String type;
            /**
             * The only field with a setter, so a screen can record the user's choice on the parsed
             * object itself; it starts false.
             */
            public boolean checked;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class SortListBean {
            public long id;
            public String name;
            /**
             * Same type as the parent, so walking the tree needs recursion or a stack; a leaf's
             * childs may be null or empty, and code must handle both.
             */
            public List<SortListBean> childs;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SortListBean> getChilds() {
                return childs;
            }
        }
    }
}
