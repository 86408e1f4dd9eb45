/*
 * Builds its content lazily in onCreate, which runs on the first show, and anchors the window
 * full-width at the screen bottom. A tap on an item dismisses the dialog and then forwards the
 * full click arguments to the caller's listener. Cancel or a touch outside only dismisses, and the
 * listener is not called.
 */
package com.dradatec.haoshua.mynew;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatec.haoshua.R;

import java.util.List;

/**
 * 底部选择框：一列选项加一个取消按钮。点中一项后先关闭，再把位置交给监听者；位置就是 names 里的下标。
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Must be non-null, because onItemClick calls it without a check.
     */
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * theme is a style resource id handed straight to Dialog.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain lv_select_dialog and tv_select_cancel. Otherwise findViewById
        // returns null and the following calls fail.
        setContentView(R.layout.view_select_dialog);

        ListView listView = findViewById(R.id.lv_select_dialog);
        // Each row inflates view_select_dialog_item and shows its string in tv_select_dialog_item,
        // in the same order as names.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.view_select_dialog_item, R.id.tv_select_dialog_item, mNames));
        listView.setOnItemClickListener(this);

        TextView cancel = findViewById(R.id.tv_select_cancel);
        cancel.setOnClickListener(this);

        // 贴着屏幕底部，和屏幕一样宽
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before the listener runs, so anything the listener opens appears
        // after this dialog has closed.
        dismiss();
        mListener.onItemClick(parent, view, position, id);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is given this listener. The id check still keeps any other view
        // from closing the dialog.
        if (v.getId() == R.id.tv_select_cancel) {
            dismiss();
        }
    }
}
