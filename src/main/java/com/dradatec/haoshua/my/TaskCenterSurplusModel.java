/*
 * Holds a single read-only integer num that reads 0 when unset.
 */
package com.dradatec.haoshua.my;

public class TaskCenterSurplusModel {

    private int num;

    public int getNum() {
        return num;
    }
}
