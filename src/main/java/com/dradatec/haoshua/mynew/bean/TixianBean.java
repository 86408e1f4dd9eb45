/*
 * Holds one balance value, kept as a String, with a read-only getter.
 */
package com.dradatec.haoshua.mynew.bean;

public class TixianBean {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
