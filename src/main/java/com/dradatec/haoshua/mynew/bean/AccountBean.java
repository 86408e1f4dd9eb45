/*
 * Read-only account record with an id, the account text and the payee name. There are no setters.
 */
package com.dradatec.haoshua.mynew.bean;

public class AccountBean {

    private int id;
    private String account;
    private String payee_name;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getPayee_name() {
        return payee_name;
    }
}
