package com.aliyun.svideo.editor.custumerchoose;

public class PopItem {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
