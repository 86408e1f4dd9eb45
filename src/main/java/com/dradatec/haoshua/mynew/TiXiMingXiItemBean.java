/*
 * Response model whose data holds lists of entries. Each entry carries money, an operation type, a
 * comment, an insert date and name/value extras, all held as strings.
 */
package com.dradatec.haoshua.mynew;

import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean;

import java.util.List;

public class TiXiMingXiItemBean extends ResponseBaseBean {
    public Data data;

    public class Data {
        public List<TiXiMingXiItemBeanData> lists;
    }

    public class TiXiMingXiItemBeanData {
        public String money;
        public String operate_type;
        public String comment;
        public String insert_date;
        public List<Extras> extras;

    }

    public class Extras {
        public String name;
        public String value;
    }
}
