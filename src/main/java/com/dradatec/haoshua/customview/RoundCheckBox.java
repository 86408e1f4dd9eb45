/*
 * Check box subclass whose two shorter constructors chain to the three-argument one, ending at the
 * AppCompat check box with a default style attribute.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dradatec.haoshua.R;

public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        // Two-argument constructor passes the radio button style attribute as the default style.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
