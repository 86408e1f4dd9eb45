/*
 * Builds a DialogSelector once and reuses it, through create, then the chained setters, then
 * showSelectorDialog. The first show constructs the dialog from the stored data and style. Its
 * callback dismisses the dialog before handing a selection over, and passes refresh and load-more
 * through to the helper's listener. Later shows push the stored data into the same dialog and show
 * it again, so a style set after the first show never reaches it.
 */
package com.aliyun.svideo.editor.custumerdialog;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    private static final String TAG = DialogHelper.class.getSimpleName();

    //外部依赖
    private Context context;
    private int style;
    private DialogSelector mDialogSelector;
    /**
     * Starts empty so the dialog can be built before any data is set.
     */
    private List<DialogProductBean.DataBean> DialogMemberBean = new ArrayList<>();
    private OnHelperSelectorListener onSelectorListener;


    private DialogHelper(Context context) {
        this.context = context;
    }

    public static DialogHelper create(Context context) {
        return new DialogHelper(context);
    }

    public DialogHelper setSelectorData(List<DialogProductBean.DataBean> datas) {
        this.DialogMemberBean = datas;
        return this;
    }

    public DialogHelper setSelectorListener(OnHelperSelectorListener listener) {
        this.onSelectorListener = listener;
        return this;
    }

    public DialogHelper setStyle(int style) {
        this.style = style;
        return this;
    }

    public interface OnHelperSelectorListener {
        public void getSelectorPosition(List<DialogProductBean.DataBean> dataBean);
        public void onRefresh(SmartRefreshLayout refreshLayout);
        public void onLoadMore(SmartRefreshLayout refreshLayout,int currenPage);
    }

    public void showSelectorDialog() {
        if (mDialogSelector == null) {
            mDialogSelector = new DialogSelector(context,DialogMemberBean,style, new DialogSelector.OnSelectorListener() {
                @Override
                public void getSelectorData(List<DialogProductBean.DataBean> dataBean) {
                    mDialogSelector.dismiss();
                    // The listener field is read when the user selects, so setSelectorListener
                    // must have run by then.
                    onSelectorListener.getSelectorPosition(dataBean);

                }

                @Override
                public void cancel() {
                    mDialogSelector.dismiss();
                }

                @Override
                public void onRefresh(SmartRefreshLayout refreshLayout) {
                    onSelectorListener.onRefresh(refreshLayout);
                }

                @Override
                public void onLoadMore(SmartRefreshLayout refreshLayout, int currenPage) {
                    onSelectorListener.onLoadMore(refreshLayout,currenPage);
                }

            });
            // The back key and outside taps do not close the dialog; the selection and cancel
            // callbacks dismiss it instead.
            mDialogSelector.setCancelable(false);
            mDialogSelector.show();
        }else{
            refreshData( DialogMemberBean);
        }

    }

    /**
     * Needs the dialog built by an earlier showSelectorDialog, since mDialogSelector is null
     * before that.
     */
    public void refreshData ( List<DialogProductBean.DataBean> beans){
        mDialogSelector.refreshData(beans);
        mDialogSelector.show();
    }

}
