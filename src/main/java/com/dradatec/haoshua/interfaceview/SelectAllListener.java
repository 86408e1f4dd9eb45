/*
 * Single callback telling an implementer whether everything is now selected.
 */
package com.dradatec.haoshua.interfaceview;

public interface SelectAllListener {

    /**
     * @param select 通知子类全部已被选中
     */
    void notifiySelectAll(boolean select);

}
