/*
 * Read-only holder for the home header: a banber list and a promotion list, where each entry has
 * an image, a url and an int ish5 flag, and promotions add a title.
 */
package com.dradatec.haoshua.home.bean;

import java.util.List;

public class HomeHeaderBean {

    /**
     * Either list stays null unless it is set during parsing, since neither field is initialised.
     */
    private List<BanberBean> banber;
    private List<PromotionBean> promotion;

    public List<BanberBean> getBanber() {
        return banber;
    }

    public List<PromotionBean> getPromotion() {
        return promotion;
    }

    public static class BanberBean {
        private String image;
        private String url;
        private int ish5;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public int getIsh5() {
            return ish5;
        }
    }

    public static class PromotionBean {
        private String image;
        private String title;
        private String url;
        private int ish5;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getIsh5() {
            return ish5;
        }
    }
}
