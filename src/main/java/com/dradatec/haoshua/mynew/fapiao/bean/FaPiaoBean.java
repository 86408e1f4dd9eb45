/*
 * Plain holder for one invoice title, with a getter and setter per field and no logic.
 * Implementing Serializable lets the whole bean travel as a single Intent extra or Bundle value.
 * FapiaoHistoryAdapter reads type to choose between company_name and taitou_name for display.
 */
package com.dradatec.haoshua.mynew.fapiao.bean;

import java.io.Serializable;

/**
 * An invoice title. type 0 is a personal title (taitou_name), type 1 a company title.
 */
public class FaPiaoBean implements Serializable {

    /**
     * An int defaulting to 0, so a bean whose type is never set reads as a personal title, and the
     * history list shows its taitou_name.
     */
    private int type;
    private String taitou_name;
    private String company_name;
    /**
     * The company fields from here to bank_account are plain strings and stay null until set.
     */
    private String company_duty_paragraph;
    private String registered_address;
    private String registered_phone;
    private String company_bank;
    private String bank_account;
    /**
     * Spelled as it stands. The getter and setter use the same spelling, and it is 0 until set.
     */
    private int defalut;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaitou_name() {
        return taitou_name;
    }

    public void setTaitou_name(String taitou_name) {
        this.taitou_name = taitou_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_duty_paragraph() {
        return company_duty_paragraph;
    }

    public void setCompany_duty_paragraph(String company_duty_paragraph) {
        this.company_duty_paragraph = company_duty_paragraph;
    }

    public String getRegistered_address() {
        return registered_address;
    }

    public void setRegistered_address(String registered_address) {
        this.registered_address = registered_address;
    }

    public String getRegistered_phone() {
        return registered_phone;
    }

    public void setRegistered_phone(String registered_phone) {
        this.registered_phone = registered_phone;
    }

    public String getCompany_bank() {
        return company_bank;
    }

    public void setCompany_bank(String company_bank) {
        this.company_bank = company_bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public int getDefalut() {
        return defalut;
    }

    public void setDefalut(int defalut) {
        this.defalut = defalut;
    }
}
