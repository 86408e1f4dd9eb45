/*
 * Read-only pair of an account string and a money amount. The amount is kept as text, not as a
 * number.
 */
package com.dradatec.haoshua.mynew.bean;

public class AccoutAndMoneyBean {

    private String account;
    private String money;

    public String getAccount() {
        return account;
    }

    public String getMoney() {
        return money;
    }
}
