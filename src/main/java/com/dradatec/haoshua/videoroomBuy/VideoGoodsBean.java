package com.dradatec.haoshua.videoroomBuy;

import java.util.List;

/**
 * A goods answer: code and msg alongside data, whose product_info lists the goods.
 */
public class VideoGoodsBean {

    public int code;
    public String msg;
    public VideoGoodsBeanData data;

    public static class VideoGoodsBeanData {
        public List<ProductInfo> product_info;

        public static class ProductInfo {
            /**
             * Public and not paired with any getter, unlike id, name and image_url.
             */
            public boolean isSelect;
            /**
             * Boxed, so a missing id reads as null.
             */
            private Long id;
            private String name;
            private String image_url;
            public String desc;
            /**
             * Price is an int; no unit is shown in this code.
             */
            public int price;
            public int num;
            public int status;

            public Long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage_url() {
                return image_url;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
