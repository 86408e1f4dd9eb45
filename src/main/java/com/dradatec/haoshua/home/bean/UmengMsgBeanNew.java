/*
 * Push message parsed from JSON: body.custom carries an int type and a data string, and
 * PaymentAndConsumptionBean is the type that data decodes into.
 */
package com.dradatec.haoshua.home.bean;

import java.io.Serializable;

/**
 * Push message body; custom.data holds the JSON of a PaymentAndConsumptionBean.
 */
public class UmengMsgBeanNew {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Null when the message has no custom part, so callers must check before reading the type
         * or data.
         */
        private CustomBean custom;

        public CustomBean getCustom() {
            return custom;
        }

        public static class CustomBean {
            private int type;
            private String data;

            public int getType() {
                return type;
            }

            public String getData() {
                return data;
            }
        }
    }

    /**
     * Serializable lets the decoded payment data go through Java serialization as a whole. Its
     * fields have getters only, so they are set only while decoding.
     */
    public static class PaymentAndConsumptionBean implements Serializable {
        private String token;
        private String consume_key;
        private String subTime;
        private String expTime;

        public String getToken() {
            return token;
        }

        public String getConsume_key() {
            return consume_key;
        }

        public String getSubTime() {
            return subTime;
        }

        public String getExpTime() {
            return expTime;
        }

        /**
         * Prints all four fields, including the token and key.
         */
        @Override
        public String toString() {
            return "PaymentAndConsumptionBean{" +
                    "token='" + token + '\'' +
                    ", consume_key='" + consume_key + '\'' +
                    ", subTime='" + subTime + '\'' +
                    ", expTime='" + expTime + '\'' +
                    '}';
        }
    }
}
