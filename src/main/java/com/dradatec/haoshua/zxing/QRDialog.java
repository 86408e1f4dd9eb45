/*
 * Shows a full-screen dialog that renders a given string as a square QR code bitmap, with optional
 * date text above it. The bitmap is kept in a field. Long-pressing the code decodes that bitmap
 * and toasts the result, and the save button writes it to storage once the external-storage
 * permission check passes. Both dismiss buttons notify the optional close listener before
 * dismissing. setShowUsedImg needs the three-argument constructor, because only that one inflates
 * the layout and looks up the views.
 */
package com.dradatec.haoshua.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.common.utils.ToastUtil;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.CommonDialog;
import com.dradatec.haoshua.utils.DonwloadSaveImg;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRDialog extends CommonDialog{
    private ImageView qr_view, iv_used;
    private TextView shop_successful_erweima_descript;
    private Activity activity;
    /**
     * Optional listener, so every call to it is null-checked first.
     */
    private IcloseToast closeToast;
    public void setCloseToast(IcloseToast closeToast) {
        this.closeToast = closeToast;
    }
    /**
     * Stores only the activity; no layout is inflated, so the view fields stay null.
     */
    public QRDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Called just before the dialog is dismissed by either close button.
     */
    public  interface  IcloseToast {
        void  close();

    }

    /**
     * Generated QR image, reused both for decoding on long press and for saving.
     */
    private Bitmap mBitmap;

    public QRDialog(Activity context, String QRurl, String date) {
        super(context);
        // Only the buttons can dismiss the dialog; touching outside or pressing back does nothing.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.qrcode_dialog);
        this.activity = context;
        shop_successful_erweima_descript = (TextView) findViewById(R.id.shop_successful_erweima_descript);
        TextView tv_date = (TextView) findViewById(R.id.tv_date);
        // A null date leaves both text views with whatever text the layout gives them.
        if (date != null) {
            shop_successful_erweima_descript.setText(date);
        }
        if (date != null) {
            tv_date.setText(date);
        }

        this.findViewById(R.id.save_to_xiangce).setOnClickListener(this);
        this.findViewById(R.id.suibianguanguang).setOnClickListener(this);
        this.findViewById(R.id.close).setOnClickListener(this);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qr_view = (ImageView) findViewById(R.id.qr_view);
        iv_used = (ImageView) findViewById(R.id.iv_used);
        // Converts 200 dp to pixels for the screen density, so a density factor of 3 gives 600,
        // and the code is 600 by 600.
        int pixel = DensityUtil.dip2px(getContext(), 200);
        mBitmap = CodeUtils.createImage(QRurl, pixel, pixel, null);
        qr_view.setImageBitmap(mBitmap);

        //监听二维码的长按识别
        qr_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Decodes the bitmap this dialog generated, so the toast should echo the original
                // string.
                CodeUtils.analyzeBitmap(mBitmap, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        ToastUtil.showToast(getContext(), "解析结果：" + result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        ToastUtil.showToast(getContext(), "解析二维码失败");
                    }
                });

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The three ids are checked separately, and a click matches at most one of them.
        if (v.getId() == R.id.save_to_xiangce) {
//保存到相册
            HSPermissionUtils.checkExternalPermission(activity, new HSPermissionUtils.PermissionCallBack() {
                @Override
                public void onHadPermission() {
                    try {

                        // Runs only after permission is granted; any exception here becomes a
                        // failure toast instead of propagating.
                        DonwloadSaveImg.saveFile(getContext(), mBitmap);
                        ToastUtil.showToast(getContext(), "保存成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getContext(), "保存失败");
                    }
                }

                @Override
                public void onNoPermission() {
                    ToastUtil.showToast(getContext(), "没外部存储权限，申请后在使用");
                }
            });

        }
        if (v.getId() == R.id.suibianguanguang) {
            if (null != closeToast) {
                closeToast.close();
            }
            dismiss();
        }
        if (v.getId() == R.id.close) {
            //点击关闭按钮
            if (null != closeToast) {
                closeToast.close();
            }
            dismiss();

        }

    }


    /**
     * Dims the code to alpha 100 out of 255 and reveals the used marker over it.
     */
    public void setShowUsedImg() {
        iv_used.setVisibility(View.VISIBLE);
        qr_view.setImageAlpha(100);
    }
}
