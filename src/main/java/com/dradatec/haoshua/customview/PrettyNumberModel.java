/*
 * Data model for a styled number: background and font colors, id, picture.
 */
package com.dradatec.haoshua.customview;

import com.dradatec.haoshua.base.BaseModel;

public class PrettyNumberModel extends BaseModel {
    public String background_color;
    public String font_color;
    public int id;
    public String hang_pic;
}
