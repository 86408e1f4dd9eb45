/*
 * View that can be given and asked for its parent view.
 */
package com.dradatec.haoshua.customview;

public interface StubView {

    void setParentView(IngKeeBaseView ingKeeBaseView);

    IngKeeBaseView getParentView();

}
