/*
 * Displays one fixed layout and adds nothing beyond the standard activity setup.
 */
package com.dradatec.haoshua.mynew.youhiu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradatec.haoshua.R;

public class GuiZeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_ze);
    }
}
