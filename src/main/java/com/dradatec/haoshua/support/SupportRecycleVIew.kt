/*
 * A RelativeLayout with no added behaviour; the shorter constructors pass null attributes and
 * style 0 to the full one, so it works from code or XML.
 */
package com.dradatec.haoshua.support

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SupportRecycleVIew : RelativeLayout {

    constructor(context: Context) : this(context, null, 0) {}

    constructor( context: Context, attrs: AttributeSet?) : this(context,attrs,0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
