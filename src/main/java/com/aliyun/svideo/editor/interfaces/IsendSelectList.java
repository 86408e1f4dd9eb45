/*
 * Callback that gives its implementer a whole list of DialogProductBean.DataBean items in one
 * call.
 */
package com.aliyun.svideo.editor.interfaces;

import com.aliyun.svideo.editor.custumerdialog.DialogProductBean;

import java.util.List;

public interface IsendSelectList {
    void getSelectList(List<DialogProductBean.DataBean> dataBeanList);
}
