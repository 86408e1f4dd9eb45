/*
 * One cart line sent as product_info; only items whose has_selected equals "1" are kept.
 */
package com.dradatec.haoshua.utils.pay;

public class PayItemBean {
    public String product_id;
    public String num;
    public String video_uuid;
    public String has_selected;
}
