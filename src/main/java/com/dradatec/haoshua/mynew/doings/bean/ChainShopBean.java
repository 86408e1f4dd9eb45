/*
 * Describes a chain: its id, name, image, about text, evaluation, a list of partnership strings
 * and its member shops. Only the nested ShopChainBean is Serializable, so a single shop can be
 * passed on while the chain object cannot.
 */
package com.dradatec.haoshua.mynew.doings.bean;

import java.io.Serializable;
import java.util.List;

public class ChainShopBean {

    private int chain_id;
    private String chain_name;
    private String chain_img;
    private String chain_about;
    private String chain_evaluate;
    private List<String> partnership;
    private List<ShopChainBean> shop_chain;

    public int getChain_id() {
        return chain_id;
    }

    public String getChain_name() {
        return chain_name;
    }

    public String getChain_img() {
        return chain_img;
    }

    public String getChain_about() {
        return chain_about;
    }

    public String getChain_evaluate() {
        return chain_evaluate;
    }

    public List<String> getPartnership() {
        return partnership;
    }

    public List<ShopChainBean> getShop_chain() {
        return shop_chain;
    }

    public static class ShopChainBean implements Serializable {
        /**
         * shop_user_id is a String here but an int in ChangChiKaShopBean and CouponBean, so ids
         * compared across these beans need conversion.
         */
        private String shop_user_id;
        private String shop_name;
        private String shop_img;
        private String shop_address;

        public String getShop_user_id() {
            return shop_user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getShop_address() {
            return shop_address;
        }
    }
}
