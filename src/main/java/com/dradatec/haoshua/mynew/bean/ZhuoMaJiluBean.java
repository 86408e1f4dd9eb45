/*
 * Models a response with an integer code and a data object that wraps a list of records. Each
 * record has an id, creation time, table count, template name, status and a list of table codes.
 * Records and table codes are Serializable, but the outer response and DataBean are not.
 */
package com.dradatec.haoshua.mynew.bean;

import java.io.Serializable;
import java.util.List;

public class ZhuoMaJiluBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String create_at;
            /**
             * table_num is an int on the record but a String on each table code, so comparing the
             * two needs a conversion.
             */
            private int table_num;
            private String template_name;
            private int status;
            private List<TableCodesBean> table_codes;

            public int getId() {
                return id;
            }

            public String getCreate_at() {
                return create_at;
            }

            public int getTable_num() {
                return table_num;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public int getStatus() {
                return status;
            }

            public List<TableCodesBean> getTable_codes() {
                return table_codes;
            }

            public static class TableCodesBean implements Serializable {
                private String table_num;
                private String table_code;
                /**
                 * downLoadStatus is the only mutable field in this model. Callers can set each
                 * table code's download state after parsing, and because the field is not
                 * transient, that state is kept when a record is serialized.
                 */
                private int downLoadStatus;

                public String getTable_num() {
                    return table_num;
                }

                public String getTable_code() {
                    return table_code;
                }

                public int getDownLoadStatus() {
                    return downLoadStatus;
                }

                public void setDownLoadStatus(int downLoadStatus) {
                    this.downLoadStatus = downLoadStatus;
                }
            }
        }
    }
}
