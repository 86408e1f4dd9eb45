/*
 * Read-only category list. Each entry is a numeric id and a name.
 */
package com.dradatec.haoshua.mynew.bean;

import java.util.List;

public class SelectBean {

    /**
     * Null until set, which callers must tell apart from an empty list.
     */
    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public static class CategoryListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
