/*
 * Models a response with an integer code and a list of templates, each with an id, name and URL.
 * Only the template items are Serializable, so a single item, not the wrapper, can be passed
 * between screens.
 */
package com.dradatec.haoshua.mynew.bean;

import java.io.Serializable;
import java.util.List;

public class ZhuoMaMoBanListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int template_id;
        private String template_name;
        private String template_url;

        public int getTemplate_id() {
            return template_id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public String getTemplate_url() {
            return template_url;
        }
    }
}
