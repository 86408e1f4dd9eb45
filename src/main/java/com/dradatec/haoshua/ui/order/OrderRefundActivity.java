/*
 * Runs a refund request screen for one product of an order: it shows the product passed in the
 * intent and lets the user pick a refund reason and up to three photos from the camera or gallery
 * once storage permission is granted. Confirming starts a chain of calls. refund() takes the first
 * photo and startImageUpload asks the server for upload credentials, which the compose client uses
 * to upload the image. On upload success mUploadCallback calls commitRefund, which posts the
 * refund form. The steps share mPicPathList, mRefundType and mImageId, so the reason and photos
 * must be chosen before confirming, and the image id must be stored before the upload finishes.
 */
package com.dradatec.haoshua.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.publish.VodImageUploadAuth;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.order.PickPictureGridAdapter;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.model.RefundInfo;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.GlideImageLoader;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.widget.ActionSheetDialog;
import com.dradatec.haoshua.widget.MyEditText;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款页面
 */

public class OrderRefundActivity extends HSBaseActivity {

    /**
     * Intent extra key; onCreate reads its value as a Serializable ProductListsBean and fills the
     * product name, price and thumbnail from it.
     */
    public static final String REFUND_GOOD = "refund_good_info";
    private TextView tv_main_title;
    private ImageView img_back;
    private RelativeLayout rl_refund;
    private TextView tv_refund_type;
    private Button btn_confirm;
    private TextView tv_good_name;
    private ImageView iv_good_view;
    private MyEditText edit_reason;
    private RecyclerView recycler_pick_picture;
    private PickPictureGridAdapter mPickPictureGridAdapter;
    private OptionsPickerView pvOptions;
    private TextView tv_good_price;
    private TextView tv_intro;
    private TextView resultTv;
    /**
     * 0 means no reason chosen yet; the picker sets 1 or 2, and commitRefund refuses to submit
     * while it is still 0.
     */
    private int mRefundType = 0;
    /**
     * Selected local image paths; the gallery callback and delete clicks clear or change this list
     * in place instead of replacing it, and refund() uploads only the entry at index 0.
     */
    private List<String> mPicPathList = new ArrayList<>();
    private OrderInfo.DataBean.ListsBean.ProductListsBean mGoodInfo;
    private TextView mProgressText;
    private GalleryConfig galleryConfig;
    private GalleryConfig galleryConfigCamera;
    private AliyunVodCompose mComposeClient;
    /**
     * Set from the upload credential response before the upload begins, then sent as the "images"
     * form field once the upload succeeds.
     */
    private String mImageId;

    /**
     * 接收获取的图片
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.i("iHandlerCallBack", "onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.i("iHandlerCallBack", "onSuccess: 返回数据");
            // If more than three paths come back, only the first is dropped, so four selected
            // paths become three.
            if (photoList != null && photoList.size() > 3) {
                photoList.remove(0);
            }
            mPicPathList.clear();
            mPicPathList.addAll(photoList);

            // The grid is refreshed only when the first path is a non-empty string.
            if (mPicPathList.get(0) != null && mPicPathList.get(0).length() > 0) {

                mPickPictureGridAdapter.setPicUrlList(mPicPathList);
                mPickPictureGridAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "onCancel: 取消");
        }

        @Override
        public void onFinish() {
            Log.i(TAG, "onFinish: 结束");
        }

        @Override
        public void onError() {
            Log.i(TAG, "onError: 出错");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_title.setText("申请退款");
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        rl_refund = findViewById(R.id.rl_refund);
        tv_refund_type = findViewById(R.id.tv_refund_type);
        rl_refund.setOnClickListener(this);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        tv_good_name = findViewById(R.id.tv_good_name);
        iv_good_view = findViewById(R.id.iv_good_view);
        mProgressText=findViewById(R.id.progress_text);
        // Stays hidden until the server returns the upload credentials, and becomes visible in
        // startImageUpload.
        mProgressText.setVisibility(View.INVISIBLE);

        edit_reason = findViewById(R.id.edit_reason);

        tv_good_price = findViewById(R.id.tv_good_price);

        // Both pickers are built before the intent is read, so the grid and reason picker exist
        // even when no product extra was passed.
        initPickPicture();
        initSiteOptionPicker();
        Intent intent = getIntent();
        if (intent.hasExtra(REFUND_GOOD)) {
            mGoodInfo = (OrderInfo.DataBean.ListsBean.ProductListsBean) intent.getSerializableExtra(REFUND_GOOD);
            tv_good_name.setText(mGoodInfo.getTitle());
            // The price arrives as an integer string in the smallest unit and is divided by 100
            // for display, e.g. "1999" becomes 19.99.
            double price = CalcUtils.divide(Double.valueOf(mGoodInfo.getPrice()), Double.valueOf(100));
            tv_good_price.setText(String.valueOf(price));
            HSImageUtils.loadFitCenter(this, mGoodInfo.getThumb(), iv_good_view);
        }
        // The compose client comes from a shared factory and is initialised with this activity;
        // the upload in startImageUpload and the state checks in mUploadCallback depend on it.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
    }

    private void initPickPicture() {
        recycler_pick_picture = findViewById(R.id.recycler_pick_picture);
        // Three columns match the three-photo limit in the gallery config.
        GridLayoutManager manager = new GridLayoutManager(OrderRefundActivity.this, 3);
        recycler_pick_picture.setLayoutManager(manager);
        mPickPictureGridAdapter = new PickPictureGridAdapter(this);
        recycler_pick_picture.setAdapter(mPickPictureGridAdapter);

        initGalleryConfig();
    }

    /**
     * 初始化GalleryConfig
     */
    private void initGalleryConfig() {

        // Single-select with cropping off and no camera tile in the grid; the current mPicPathList
        // is passed as the already-selected paths, which is why this is rebuilt before each pick.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.dradatec.haoshua.picfileprovider")   // provider(必填)
                .pathList(mPicPathList)                 // 记录已选的图片
                .multiSelect(false, 3)                // 是否多选
                .maxSize(3)                             // 配置多选时 的多选数量
                .crop(false)                          // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数
                .isShowCamera(false)                     // 是否现实相机按钮
                .filePath("/Gallery/Pictures")           // 图片存放路径
                .build();
    }

    /**
     * A non-cancelable action sheet; each entry rebuilds the gallery config and then opens either
     * the camera or the gallery, and both report back through iHandlerCallBack.
     */
    private void showSelectPicDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                        which -> {
                            //重新初始化galleryConfig
                            initGalleryConfig();
                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(OrderRefundActivity.this);
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.BLACK,
                        which -> {
                            //重新初始化galleryConfig
                            initGalleryConfig();
                            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(OrderRefundActivity.this);
                        })
                .show();
    }

    /**
     * 请求到了WRITE_EXTERNAL_STORAGE
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("requestCode ==", "" + requestCode);
        // 0x0b is the request code used in onClick when storage permission is missing; a grant
        // opens the photo dialog, and a denial shows a hint pointing to the system settings.
        if (requestCode == 0x0b) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSelectPicDialog();
            } else {
                HSToastUtil.show("请在设置-应用管理中,开启此应用读写手机存储授权。");
            }
        }
    }

    /**
     * 设置选项
     */
    private void initSiteOptionPicker() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("多拍、错拍");
        list.add("不想要");
        // The picker index maps to the server's refund_type code: index 0 becomes 1 and index 1
        // becomes 2, while the chosen text is shown in tv_refund_type.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                tv_refund_type.setText(tx);
                if (options1 == 0) {
                    mRefundType = 1;
                }
                if (options1 == 1) {
                    mRefundType = 2;
                }
            }
        }).setDecorView((RelativeLayout) findViewById(R.id.rl_refund_root))
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.select_color))
                .setCancelText("")
                .setCancelColor(getResources().getColor(R.color.select_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.select_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setLineSpacingMultiplier(2)
                .setDividerColor(getResources().getColor(R.color.bar_grey))
                .setSelectOptions(0)
                .build();

        // Only one level of options is supplied, so options2 and options3 in the listener are not
        // used.
        pvOptions.setPicker(list);//一级选择器
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the views of this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                refund();
                break;
            // Each grid delete button carries its image path as its tag; the path is removed by
            // value and the grid is given the updated list.
            case R.id.iv_btn_delete:
                String tag = (String) v.getTag();
                if (mPicPathList != null && mPicPathList.contains(tag)) {
                    mPicPathList.remove(tag);
                    mPickPictureGridAdapter.setPicUrlList(mPicPathList);
                    mPickPictureGridAdapter.notifyDataSetChanged();
                }
                break;
            // If storage permission is missing, a request is made and the dialog opens later from
            // onRequestPermissionsResult; otherwise it opens at once.
            case R.id.ll_select_pic:
                //判断是否授权访问储存卡
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//permission is not granted
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x0b);
                } else {

                    showSelectPicDialog();

                }
                break;
            case R.id.rl_refund:
                pvOptions.show();
                break;
        }
    }

    /**
     * Nothing happens when no photo has been picked; with several photos, only the first is
     * uploaded and the refund is submitted later from the upload callback.
     */
    private void refund() {
        //判断图片是否有效
        if (mPicPathList != null && mPicPathList.size() > 0) {
            String filePath = mPicPathList.get(0);//取出第一张图片

            //1. 添加到媒资库
            startImageUpload(filePath);


        }
    }


    /**
     * 添加到媒资库
     */
    private void startImageUpload(final String thumbnailFile) {
        Log.e(TAG, "startImageUpload");
        // The request sends the file extension, the current user's token and a fixed title to
        // obtain an image upload credential.
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("ext", "jpeg");
        requestParams.addFormDataPart("token", AccountManager.getInstance().getCurruntUser().getToken());
        requestParams.addFormDataPart("title", "add pic");
        //获取Android的授权信息。
        HttpRequest.get("https://test.api.shop-app.example/api/media/create_upload_image", requestParams, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String content) {
                super.onSuccess(content);
                // The progress text appears as soon as any response arrives, before its code is
                // checked.
                mProgressText.setVisibility(View.VISIBLE);
                Log.e("AliYunLog", content);

                // 解析授权信息
                JSONObject json = null;
                try {
                    json = new JSONObject(content);
                    // The server reports success with the string "1" in "code"; any other code
                    // shows the server's "msg".
                    if (json.getString("code").equals("1")) {
                        VodImageUploadAuth getAuth = VodImageUploadAuth.getImageTokenInfo(content);
                        // Missing credentials or a missing compose client end the flow with a
                        // toast, and no upload is started.
                        if (getAuth == null || mComposeClient == null) {
                            HSToastUtil.show("Get image upload auth info failed");
                            Log.e("AliYunLog", "Get image upload auth info failed");
                            return;
                        }
                        // Stored before the upload starts because commitRefund, which runs from
                        // the upload callback, reads it.
                        mImageId = getAuth.getImageId();
                        // A negative return is treated as a parameter error and ends the flow
                        // here.
                        int ret = mComposeClient.uploadImageWithVod(thumbnailFile,
                                getAuth.getUploadAddress(), getAuth.getUploadAuth(), mUploadCallback);
                        if (ret < 0) {
                            Log.e("AliYunLog", "上传参数错误   thumbnailk : " + thumbnailFile);
                            HSToastUtil.show(OrderRefundActivity.this, "上传参数错误");
                            return;
                        }
                    } else {
                        HSToastUtil.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressText.setVisibility(View.INVISIBLE);
                    HSToastUtil.show(OrderRefundActivity.this, "Get image upload auth info failed");
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e("AliYunLog", "Get image upload auth info failed, errorCode:" + errorCode + ", msg:" + msg);
                HSToastUtil.show(OrderRefundActivity.this, "Get image upload auth info failed");
            }
        });

    }

    /**
     * 图片上传监听器
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The refund is submitted only while the client still reports
                    // STATE_IMAGE_UPLOADING; a success reported in any other state is ignored.
                    if (mComposeClient != null
                            && mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        mProgressText.setVisibility(View.VISIBLE);
                        mProgressText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.aliyun_svideo_icon_composite_success, 0, 0,
                                0);
                        mProgressText.setText(R.string.upload_success);
                        // The success banner hides itself after 2000 ms.
                        mProgressText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mProgressText.setVisibility(View.GONE);
                            }
                        }, 2000);
                        //2. 发起申请
                        commitRefund();
                    }
                }
            });

        }

        @Override
        public void onUploadFailed(String code, String message) {

            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The failure message shows for 2000 ms, and no refund is submitted.
                    mProgressText.setVisibility(View.VISIBLE);
                    mProgressText.setText(R.string.upload_failed);
                    mProgressText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressText.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            });

        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {
            // 当前上传的步骤, 状态
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The upload sizes are not shown; the view only switches to a fixed
                    // "uploading" text.
                    if (mComposeClient == null) {
                        return;
                    }
                    mProgressText.setVisibility(View.VISIBLE);
                    mProgressText.setText("正在上传 ");
                }
            });
        }

        // Retry notices are received but not acted on.
        @Override
        public void onUploadRetry(String code, String message) {

        }

        @Override
        public void onUploadRetryResume() {

        }

        @Override
        public void onUploadTokenExpired() {
            // A token-expiry notice checks the client state, but nothing is done in either case.
            if (mComposeClient == null) {
                return;
            }
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                // 暂不处理上传授权过期
            }
        }

    };

    /**
     * Runs only from a successful upload and sends the product's sub-order number, the reason
     * code, the comment, the image id and the token as form fields.
     */
    private void commitRefund() {
        HashMap<String, String> formParams = new HashMap<>();
        // mGoodInfo comes from the intent in onCreate.
        formParams.put("sub_order_number", mGoodInfo.getSub_order_number());
        // The reason is checked here, after the image upload has already finished; with no reason
        // chosen, only a toast is shown and no request is sent.
        if (mRefundType == 0) {
            HSToastUtil.show("请选择退款原因");
            return;
        }
        formParams.put("refund_type", String.valueOf(mRefundType));
        formParams.put("refund_comment", edit_reason.getText().toString());
        formParams.put("images", mImageId);
        formParams.put("token", AccountManager.getInstance().getCurruntUser().getToken());

        // A form POST through the shared OkHttp manager; its listener reports network errors and
        // response bodies separately.
        OkHttpManager.getInstance().postForm("https://test.mall.shop-app.example/rest/2.0/mall/order/refund/submit_refund", formParams, new OnResponseListener() {


            @Override
            public void onError(Call call, IOException e) {
                // A network error only shows a toast, and the screen stays open.
                HSToastUtil.show("申请退款失败");
            }

            @Override
            public void onSuccess(Response response, String data) {
                try {

                    // The body is parsed into RefundInfo: code 1 means success, any other code
                    // shows the server's message, a null result shows a parse-failure toast, and
                    // any exception is only printed.
                    RefundInfo info = GsonUtil.GsonToBean(data, RefundInfo.class);
                    if (info != null) {
                        if (info.getCode() == 1) {
                            HSToastUtil.show("申请退款成功");

                        } else {
                            HSToastUtil.show(info.getMsg());


                        }

                    } else {
                        HSToastUtil.show("RefundInfo数据解析失败");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Completion needs no handling, because onError and onSuccess already cover both
            // outcomes.
            @Override
            public void onComplete(String error) {
            }

        });

    }
}
