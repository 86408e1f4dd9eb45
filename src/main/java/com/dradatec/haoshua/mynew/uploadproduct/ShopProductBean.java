/*
 * The outer class holds only DataBean. Its title is a public field, while thumb and status are
 * private with getters only.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

public class ShopProductBean {

    public static class DataBean {
        public String title;
        private String thumb;
        private String status;

        public String getThumb() {
            return thumb;
        }

        public String getStatus() {
            return status;
        }
    }
}
