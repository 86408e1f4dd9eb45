/*
 * Base screen for subclasses that give their layout id; onCreate sets that layout, makes the
 * status bar transparent with dark icons, then calls onViewCreated so views already exist there.
 */
package com.dradatec.haoshua.support

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dradatec.haoshua.base.StatusBarUtil

abstract class SupportBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setDarkStatusIcon(this, true)
        onViewCreated()
    }

    abstract fun getLayoutResId(): Int
    abstract fun onViewCreated()


}
