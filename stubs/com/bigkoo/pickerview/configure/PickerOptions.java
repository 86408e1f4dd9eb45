/* Stand-in for Android-PickerView 4.x's picker settings (not served by any registry): a small working
   replacement written from the app's calls. The builders fill it and the picker views read it. */
package com.bigkoo.pickerview.configure;

import android.graphics.Color;

import java.util.Calendar;

public class PickerOptions {

    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public String cancelText = "取消";
    public int cancelColor = 0xFF057DFF;
    public String submitText = "确定";
    public int submitColor = 0xFF057DFF;
    public int contentTextSize = 18;
    public int textColorCenter = 0xFF2A2A2A;

    /** Options picker: the index first shown in the first column. */
    public int option1;

    /** Time picker: which of year, month, day, hour, minute, second get a column, the date first shown and
        the range; the app sets them all. */
    public boolean[] type;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
