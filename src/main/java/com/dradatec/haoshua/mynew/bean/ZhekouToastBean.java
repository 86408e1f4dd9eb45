package com.dradatec.haoshua.mynew.bean;

/**
 * One option of the discount pickers.
 */
public class ZhekouToastBean {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getPickerViewText() {
        return content;
    }
}
