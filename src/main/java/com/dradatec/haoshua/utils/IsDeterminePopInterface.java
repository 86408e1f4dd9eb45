/*
 * Two callbacks that the popups in IsDeterminePopUtils call when their buttons are tapped.
 */
package com.dradatec.haoshua.utils;

public interface IsDeterminePopInterface {
    void delete();

    //取消
    void cancel();
}
