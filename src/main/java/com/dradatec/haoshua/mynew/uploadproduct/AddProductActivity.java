/*
 * Screen for creating a shop product. It collects a name, price, description, commission, flavour
 * attributes, an optional category, and either a photo or a video with a cover. It then uploads
 * the media and posts the product. The media kind is kept in type, and each source fills its own
 * fields: photos arrive through onActivityResult, recorded videos as an EventBus event, and album
 * videos are copied and then sent to a cover editor. update starts the upload; mUploadCallback
 * links the cover and video steps, and commitGoodInfo ends both flows.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.custumerSearchselect.TakeVideoUrlAndFirstImageBean;
import com.aliyun.svideo.editor.custumerchoose.AutoFlowLayout;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.publish.CoverEditActivity;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.MoneyInputFilter;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.mynew.SelectDialog;
import com.dradatec.haoshua.mynew.bean.ShopAttributeBean;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IO.IOUtils;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.wildma.pictureselector.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddProductActivity extends HSBaseActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult switches on GET_CAMERA,
     * GET_ALBUM, SELECT_VIDEO and SELECT_VIDEO_COVER to decide which media fields the returned
     * data fills.
     */
    public static final int GET_ALBUM = 18;
    public static final int GET_CAMERA = 17;
    public static final int TOKE_VIDEO = 19;
    public static final int SELECT_VIDEO = 20;
    public static final int SELECT_VIDEO_COVER = 21;

    /**
     * ButterKnife injects these views in onCreate. mBind.unbind in onDestroy sets them back to
     * null, so the asynchronous callbacks below test rlShowProgress, progressShow, aflCotent and
     * etProName for null before they touch them.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.publish_cover_image)
    ImageView publishCoverImage;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.publish_cover_select)
    LinearLayout publishCoverSelect;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.et_pro_name_add)
    EditText etProName;
    @BindView(R.id.v_3)
    View v3;
    @BindView(R.id.et_pro_desc_add)
    EditText etProDesc;
    /**
     * Holds one inflated tag view per attribute from initData, laid out in three columns with
     * multi-select. Each view's tag is the attribute id that addGoods joins into attributeIds.
     */
    @BindView(R.id.afl_cotent)
    AutoFlowLayout aflCotent;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_guifan)
    TextView tvGuifan;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    @BindView(R.id.ll_fenlei)
    LinearLayout llFenlei;
    @BindView(R.id.tv_product_add)
    TextView tvProductAdd;
    @BindView(R.id.et_pro_price)
    EditText etProPrice;
    @BindView(R.id.rl_commission)
    RelativeLayout rlCommission;
    @BindView(R.id.v_6)
    View v6;
    @BindView(R.id.et_pro_commission_add)
    EditText etProCommission;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    /**
     * progressShow and rlShowProgress form the upload overlay. update shows it, onUploadProgress
     * writes the percentage, and every failure path hides it again and resets the text to zero
     * percent so the next attempt starts from a clean state.
     */
    @BindView(R.id.progress_show)
    TextView progressShow;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_show_progress)
    RelativeLayout rlShowProgress;
    @BindView(R.id.compose_progress_text)
    TextView composeProgressText;
    @BindView(R.id.compose_progress_view)
    LinearLayout composeProgressView;
    @BindView(R.id.compose_status_text)
    TextView composeStatusText;
    @BindView(R.id.compose_status_tip)
    TextView composeStatusTip;
    @BindView(R.id.fl_add_cover)
    FrameLayout flAddCover;
    @BindView(R.id.image_compose_indicator)
    ImageView imageComposeIndicator;
    private Unbinder mBind;

    /**
     * Mirror of the attributes shown in aflCotent, cleared and refilled each time initData gets a
     * response.
     */
    private List<ShopAttributeBean> itemList = new ArrayList<>();

    /**
     * Local file path of the photo for an image product. Picking a photo option clears it and
     * onActivityResult sets it. addGoods refuses to submit an image product while it is empty.
     */
    private String selectImagePath;

    /**
     * Stays -1 until the user picks a media option in addImage. addGoods blocks submission while
     * it is -1, update branches on it, and commitGoodInfo sends it to the server.
     */
    private int type = -1;//1 video  2 image
    private static final int SELECT_PHOTO = 135;
    private File takePictureFile;
    /**
     * Output Uri handed to the camera intent, built by createImagePathUri. Below Android 7.0
     * onActivityResult resolves it back to a path through getRealFilePath.
     */
    private Uri takePictureUri;
    /**
     * Time-based file name of the last camera shot. From Android 7.0, onActivityResult rebuilds
     * the absolute path from this name instead of from the Uri.
     */
    private String fileNameTakePhoto;
    @BindView(R.id.tv_setting_commission)
    TextView tvSettingCommission;

    private void selectFenLei() {
        showPickerView();
    }

    /**
     * Categories loaded by getcategoryList on every onResume. The list is null until the first
     * successful response. A null or empty list makes showPickerView offer to create a category
     * instead of opening the picker.
     */
    private List<CartInfo.DataBean.ListsBean> caipinFenLeiBeanList;

    /**
     * -1 means no category has been chosen; in that case commitGoodInfo leaves category_id out of
     * the request.
     */
    private int category_id = -1;

    private void showPickerView() {// 弹出选择器

        // The picker opens only when at least one category exists; otherwise showAddDialog sends
        // the user toward creating one.
        if (caipinFenLeiBeanList != null && caipinFenLeiBeanList.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(AddProductActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes caipinFenLeiBeanList, so the label shown and category_id
                    // come from the same entry. Only the first column is used because setPicker
                    // receives a single list.
                    String tx = "";
                    if (caipinFenLeiBeanList.size() > 0) {
                        tx = caipinFenLeiBeanList.get(options1).getPickerViewText();
                    }
                    tvFenlei.setText(tx);
                    category_id = caipinFenLeiBeanList.get(options1).getCategory_id();

                }
            })
                    .setTitleText("分类选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();

            pvOptions.setPicker(caipinFenLeiBeanList);
            pvOptions.show();
        } else {
            showAddDialog();
        }

    }

    /**
     * Confirming opens AddProductFenleiActivity and finishes this screen, so the form is not kept.
     * The 1000 ms fast-click guard stops a double tap from starting the new screen twice.
     * Cancelling only dismisses the popup.
     */
    private void showAddDialog() {
        View mView = new View(getBaseContext());
        IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        instance.showPop2(AddProductActivity.this, mView, "您还没有分类", "去添加", "取消", true, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                if (FastClickUtil.isFastClickWithTime(1000)) { // 1秒内重复点击不生效
                    return;
                }
                instance.disimissPop();
                Intent intent = new Intent(AddProductActivity.this, AddProductFenleiActivity.class);
                startActivity(intent);
                finish();


            }

            @Override
            public void cancel() {
                instance.disimissPop();
            }
        });
    }

    /**
     * Tapping the cover checks storage and camera permissions first. When checkPermissionFirst
     * returns false the chooser is not shown here; onRequestPermissionsResult opens it once every
     * permission is granted and finishes the screen otherwise. Submit uses a 3000 ms fast-click
     * window so a double tap cannot start two uploads.
     */
    @OnClick({R.id.ll_fenlei, R.id.publish_cover_image, R.id.tv_product_add, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_fenlei:
                selectFenLei();
                break;
            case R.id.publish_cover_image:
                if (PermissionUtils.checkPermissionFirst(this, PERMISSION_CODE_FIRST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {

                    addImage();
                }

                break;
            case R.id.tv_product_add:
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }
                addGoods();
                break;
        }
    }

    /**
     * Validates the form from top to bottom, showing a toast and returning at the first problem,
     * then passes the price and joined attribute ids to update. Example: a name, price 12.5, a
     * description, commission 10, tags 3 and 7 checked and a photo picked lead to update(12.5,
     * "3,7").
     */
    private void addGoods() {
        String name = etProName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入商品名称");
            return;
        }
        String priceText = etProPrice.getText().toString();
        if (TextUtils.isEmpty(priceText)) {
            ToastUtils.show(this, "请输入价格");
            return;
        }
        // Text with a dot is compared as a float and whole numbers as an integer; both must be at
        // least 1. For 0.5 the float branch rejects the price, and for 3 the integer branch
        // accepts it.
        if (priceText.contains(".")) {
            if (Float.valueOf(priceText) < 1.0F) {
                ToastUtils.show(this, "价格需大于1元");
                return;
            }
        } else if (Integer.valueOf(priceText) < 1) {
            ToastUtils.show(this, "价格需大于1元");
            return;
        }
        Double price = Double.valueOf(etProPrice.getText().toString());
        String desc = etProDesc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(this, "请输入商品描述");
            return;
        }
        if (TextUtils.isEmpty(etProCommission.getText().toString())) {
            ToastUtils.show(this, "请输入佣金");
            return;
        }
        // Commission is read as a whole number. Its range of 8 to 15 is checked further down,
        // together with the other fields.
        int commission = Integer.valueOf(etProCommission.getText().toString());
        List<View> checkedViews = aflCotent.getCheckedViews();
        if (checkedViews == null) {
            HSToastUtil.show("请选择口味");
            return;
        }
        if (checkedViews.size() == 0) {
            HSToastUtil.show("请选择口味");
            return;
        }
        // 选中的属性 id 以逗号拼接
        String attributeIds = "";
        // Each checked view adds its tag and a comma. Tags 3 and 7 build "3,7,", and the trailing
        // comma is then removed to give "3,7".
        for (int i = 0; i < checkedViews.size(); i++) {
            attributeIds = attributeIds + checkedViews.get(i).getTag() + ",";
        }
        if (attributeIds.endsWith(",")) {
            attributeIds = attributeIds.substring(0, attributeIds.length() - 1);
        }
        Log.e("zzttssxx", attributeIds);
        // type is still -1 when no option in addImage has been chosen, so no media exists to
        // upload.
        if (type == -1) {
            HSToastUtil.show("请上传图片或视频");
            return;
        }
        // By this point the name, the description and a price of at least 1 are already known to
        // be present. This test therefore mainly adds the commission range of 8 to 15 inclusive.
        if (name.length() > 0 && desc.length() > 0 && price > 0 && commission >= 8 && commission <= 15) {
            if (type == 1) {
                // A video product needs both paths and both byte sizes. They come either from the
                // recording event or from the album copy followed by the cover editor, and the
                // sizes stay -1 until then.
                if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(mThumbnailPath) && videoSize != -1
                        && imageSize != -1) {
                    update(price, attributeIds);
                } else {
                    HSToastUtil.show("请选择图片或者视频");
                }
            } else if (!TextUtils.isEmpty(selectImagePath)) {
                update(price, attributeIds);
            } else {
                HSToastUtil.show("请选择图片或者视频");
            }
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入商品名称");
        } else if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(this, "请输入商品描述");
        } else if (price != null && price != 0) {
            if (commission >= 8 && commission <= 15) {
                if (checkedViews.size() == 0) {
                    ToastUtils.show(this, "请选择口味");
                } else {
                    ToastUtils.show(this, "输入有误");
                }
            } else {
                ToastUtils.show(this, "佣金比例应在8至15的整数");
            }
        } else {
            ToastUtils.show(this, "请输入价格");
        }
    }

    /**
     * 请求商品的属性
     */
    private void initData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Posts an empty parameter map with the current user's token in the header. onSuccess
        // parses the data array into ShopAttributeBean objects and builds the tag views through
        // ThreadUtils.runOnUiThread, because they are added to a view.
        HttpUtils.with(this).header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken()).url("https://api.shop.example/attribute/list").post().addParams(hashMap).execute(new EngineCallBack() {
            @Override
            public void onError(final Exception e) {
                HSToastUtil.show("服务器异常");
                Log.e("EditProductActivity", "" + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    final List<ShopAttributeBean> shopAttributeBeans = GsonUtil.getObjectList(data, ShopAttributeBean.class);
                    itemList.clear();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each attribute becomes one inflated attribute_item whose text is the
                            // attribute name and whose tag is its id. aflCotent is null-checked
                            // because the views may already have been unbound when the response
                            // arrives.
                            for (int i = 0; i < shopAttributeBeans.size(); i++) {
                                View view = LayoutInflater.from(AddProductActivity.this).inflate(R.layout.attribute_item, null);
                                TextView tv_attr_tag = view.findViewById(R.id.tv_attr_tag);
                                ShopAttributeBean shopAttributeBean = shopAttributeBeans.get(i);
                                itemList.add(shopAttributeBean);
                                String name2 = shopAttributeBean.getName();
                                tv_attr_tag.setText(name2);
                                view.setTag(shopAttributeBean.getId());
                                if (aflCotent != null) {
                                    aflCotent.addView(view);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    HSToastUtil.show("服务器异常");
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AddProductActivity.this, AccountLoginAct.class));
                    }
                });
            }
        });

    }

    /**
     * VOD compose client taken from ComposeFactory. It is initialised in onCreate and released and
     * set to null in onDestroy. The upload callback checks it for null, so callbacks that arrive
     * after destroy do nothing.
     */
    private AliyunVodCompose mComposeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible by shifting the window rather than resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_add_product);
        // Binding must follow setContentView so the annotated views exist; every later line in
        // onCreate uses them.
        mBind = ButterKnife.bind(this);
        tvCenter.setText("添加商品");
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
        aflCotent.setColumnNumbers(3);
        //设置多选
        aflCotent.setMultiChecked(true);

        // Registration lets getVideoPathAndImagePath receive the recorder's event; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Limits the price text to two decimals, which matches the conversion to cents in
        // commitGoodInfo.
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(2); //设置保留两位小数
        InputFilter[] filters = {filter};
        etProPrice.setFilters(filters);

        // Attributes load once per creation, while categories reload in onResume.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a category added in another screen is available as soon
        // as the user returns here.
        getcategoryList();
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the injected views to null; HTTP and upload callbacks that arrive later
        // rely on the null checks scattered through this class.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBind.unbind();
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
    }

    /**
     * Request code passed to checkPermissionFirst for the storage and camera permissions.
     */
    private final int PERMISSION_CODE_FIRST = 20;
    /**
     * Limits onRequestPermissionsResult to one hint toast per result, even when several
     * permissions were denied for good. It is set back to true after each pass.
     */
    private boolean isToast = true;

    /**
     * Offers four sources in a fixed order, and the click position picks the branch: 0 take a
     * photo, 1 pick a photo, 2 record a video, 3 pick a video. Each branch first resets the state
     * of its media kind, so a stale photo or video cannot be submitted with the new choice.
     */
    private void addImage() {
        List<String> list = new ArrayList<String>();
        list.add("拍摄照片");
        list.add("选择照片");

        list.add("拍摄视频");
        list.add("选择视频");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                switch (position) {
                    case 0:
                        selectImagePath = null;
                        type = 2;
                        // When no Uri can be made, the camera is not started and the user is told
                        // the photo cannot be saved.
                        takePictureUri = createImagePathUri(AddProductActivity.this);
                        if (takePictureUri != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
                            startActivityForResult(intent, GET_CAMERA);

                        } else {
                            Toast.makeText(AddProductActivity.this, "无法保存到相册", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1:

                        selectImagePath = null;
                        type = 2;
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, GET_ALBUM);
                        break;

                    case 2:
                        videoPath = null;
                        mThumbnailPath = null;
                        imageSize = -1;
                        videoSize = -1;
                        type = 1;
                        //跳转到录制的view
                        int duration = 60 * 1000;
                        int min_duration = 10 * 1000;
                        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
                        if (null != currentUser) {
                            if (currentUser.getVideo_max_duration() != 0) {
                                duration = currentUser.getVideo_max_duration() * 1000;
                            }
                            if (currentUser.getVideo_min_duration() != 0) {
                                min_duration = currentUser.getVideo_min_duration() * 1000;
                            }
                        }
                        // setAssetPath must run before the builder so mEffDirs holds the filter
                        // folders. If no folders are found, mEffDirs keeps its previous value,
                        // which is null on first use.
                        setAssetPath();
                        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                .setResolutionMode(3)
                                .setBeautyLevel(80)
                                .setRatioMode(2)
                                .setRecordMode(2)
                                .setFilterList(mEffDirs)
                                .setBeautyStatus(true)
                                .setCameraType(CameraType.BACK)
                                .setFlashType(FlashType.ON)
                                .setNeedClip(true)
                                .setMaxDuration(duration)
                                .setMinDuration(min_duration)
                                .setVideoQuality(VideoQuality.SSD)
                                .setGop(30)
                                .setVideoBitrate(2048)
                                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                                .setMinVideoDuration(min_duration)
                                .setMaxVideoDuration(duration)
                                .setMinCropDuration(3 * 1000)
                                .setFrameRate(30)
                                .setCropMode(VideoDisplayMode.SCALE)
                                .build();

                        // The recorder is told which preference store and key hold the user data
                        // before it starts. Its result arrives as the EventBus event handled by
                        // getVideoPathAndImagePath, not through onActivityResult.
                        AlivcSvideoRecordActivity.setUserKey(AccountManager.USER_IFNO_KEY, AddProductActivity.this.getString(R.string.pref_config), 0);
                        //开启录制
                        AlivcSvideoRecordActivity.startRecord(AddProductActivity.this, recordParam, "entrance");

                        break;

                    case 3:
                        videoPath = null;
                        mThumbnailPath = null;
                        imageSize = -1;
                        videoSize = -1;
                        type = 1;
                        // The album screen answers with RESULT_VIDEO_PATH rather than RESULT_OK,
                        // and that is the code the SELECT_VIDEO branch of onActivityResult checks.
                        Intent intentVideo = new Intent(AddProductActivity.this, VideoAlbumActivity.class);
                        startActivityForResult(intentVideo, SELECT_VIDEO);
                        break;

                }
            }
        }, list);

    }

    /**
     * The dialog is always built, but it is shown only while the activity is not finishing, so no
     * window opens over a closing screen.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Walks every requested permission. A denied one clears isAllGranted. A denial where
     * shouldShowRequestPermissionRationale is false also triggers the one-time settings hint. Full
     * consent reopens the media chooser, and any denial closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 判断用户是否 不再提示权限
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!b) {
                    if (isToast) {
                        Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                        isToast = false;
                    }
                }
                isAllGranted = false;
            }
        }

        isToast = true;
        // 如果全部授予了, 就执行 成功后的方法.否则,关闭页面
        if (isAllGranted) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            addImage();
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            finish();
        }

    }

    /**
     * Names the file with the current time in milliseconds plus .jpg and creates it empty,
     * deleting any file of that name first. From Android 7.0 the file sits in the external storage
     * root and is exposed as a content Uri through the app's FileProvider authority. Below that
     * version it goes in the external cache directory as a plain file Uri. A failed createNewFile
     * is only logged, and a Uri is still returned.
     */
    public Uri createImagePathUri(Activity context) {
        Uri imageFilePath = null;
        //指定存储路径，防止文件名重复创建时覆盖
        fileNameTakePhoto = System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 如果是7.0及以上版本
            File imagePath = new File(Environment.getExternalStorageDirectory(),
                    fileNameTakePhoto);
            try {
                if (imagePath.exists()) {
                    imagePath.delete();
                }
                imagePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageFilePath = FileProvider.getUriForFile(this, "com.dradatec.haoshua.fileProvider", imagePath);
        } else {
            //如果是7.0以下版本
            File imagePath = new File(getExternalCacheDir(), fileNameTakePhoto);
            try {
                if (imagePath.exists()) {
                    imagePath.delete();
                }
                imagePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageFilePath = Uri.fromFile(imagePath);
        }
        return imageFilePath;
    }

    /**
     * Result code the video album returns together with a video_path extra. KEY_PARAM_RESULT names
     * the extra that carries the edited cover path.
     */
    public static final int RESULT_VIDEO_PATH = 101;
    public static final String KEY_PARAM_RESULT = "thumbnail";

    /**
     * Routes each returned result into the fields that addGoods checks later. Photo results set
     * selectImagePath, album videos start a copy, and cover results set mThumbnailPath and
     * imageSize.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = null;
        switch (requestCode) {
            case GET_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Rebuilds the same path createImagePathUri used, from fileNameTakePhoto. Below
                // 7.0 the file Uri goes through getRealFilePath, which returns the path directly
                // for the file scheme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imagePath = new File(Environment.getExternalStorageDirectory(),
                            fileNameTakePhoto).getAbsolutePath();
                } else {
                    imagePath = getRealFilePath(this, takePictureUri);
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    Glide.with(this).load(imagePath).into(publishCoverImage);
                    selectImagePath = imagePath;
                } else {
                    Glide.with(this).load(getResources().getDrawable(R.mipmap.icon_shangchanshangpin)).into(publishCoverImage);
                    selectImagePath = null;
                }

                break;
            case GET_ALBUM:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    try {
                        Uri selectedImage = data.getData();
                        // Resolves the picked content Uri to a file path through the DATA column.
                        // The cursor is closed in finally, and any exception is logged and leaves
                        // selectImagePath as it was.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor =
                                getContentResolver().query(selectedImage, filePathColumn, null, null,
                                        null);
                        try {
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);
                            Glide.with(this).load(picturePath).into(publishCoverImage);
                            selectImagePath = picturePath;
                        } finally {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case SELECT_VIDEO:
                if (resultCode == RESULT_VIDEO_PATH && null != data) {
                    String video_path = data.getStringExtra("video_path");
                    if (!TextUtils.isEmpty(video_path)) {
                        // The copy goes to the SDK output directory under a timestamp-based name
                        // ending in -compose.mp4. Passing true makes copyfile delete an existing
                        // file of that name first.
                        String currentDateTimeFromMillisecond = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
                        copyfile(video_path, Constants.SDCardConstants.OUTPUT_PATH_DIR + currentDateTimeFromMillisecond + "-compose.mp4", true);

                    } else {
                        HSToastUtil.show("选取的视频异常");
                    }
                }
                break;
            case SELECT_VIDEO_COVER:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    String stringExtra = data.getStringExtra(KEY_PARAM_RESULT);
                    if (!TextUtils.isEmpty(stringExtra)) {
                        // Disk and memory caching are off, so Glide decodes the cover file each
                        // time instead of reusing an image cached earlier for the same path.
                        RequestOptions options = new RequestOptions();
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        options.skipMemoryCache(true);
                        Glide.with(AddProductActivity.this).load(stringExtra).apply(options).into(publishCoverImage);
                        mThumbnailPath = stringExtra;
                        // Byte length of the cover file. It weights the progress formula in
                        // onUploadProgress and must not be -1 for addGoods to submit a video.
                        imageSize = new File(mThumbnailPath).length();

                    } else {
                        // An empty result shows the placeholder but leaves mThumbnailPath as it
                        // was.
                        Glide.with(this).load(getResources().getDrawable(R.mipmap.icon_shangchanshangpin)).into(publishCoverImage);
                    }
                }
                break;
            default:
                break;
        }


    }

    /**
     * Image URL returned by the server, set either by the photo upload or by the cover credential
     * request. commitGoodInfo sends it as image_url, so it must be set before that call.
     */
    private String imageUrlFromServer;

    /**
     * Photo flow. It compresses the image, posts the compressed file and reads data.image_url from
     * the reply. commitGoodInfo is posted to the UI thread only after the field is assigned, so it
     * always sees the new URL. A server error, a parse error, a network failure or an expired
     * token hides the progress panel and does not commit.
     */
    private void uploadImage(final String imagePath, final Double price, final String attributeIds) {
        lubanCompressImage(imagePath, new OnLubanFinishListener() {
            @Override
            public void finish(String imageNewPath) {
                Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                File file = new File(imageNewPath);
                HttpUtils.with(AddProductActivity.this)
                        .url("https://api.shop.example/uploads/image_to_oss")
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .addParam("image", file)
                        .post()
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadFailed("服务器异常");
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String result) {
                                Log.e("商品上传图片", "onSuccess : " + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    String image_url = jsonObject1.getString("image_url");
                                    imageUrlFromServer = image_url;
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //要先等imageurl赋值完再调用
                                            commitGoodInfo(price, attributeIds);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (rlShowProgress != null) {
                                                rlShowProgress.setVisibility(View.GONE);
                                            }
                                            if (progressShow != null) {
                                                progressShow.setText("正在上传0%");
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void noNetWorkConnect() {
                                HSToastUtil.show("网络异常，请稍后再试...");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlShowProgress != null) {
                                            rlShowProgress.setVisibility(View.GONE);
                                        }
                                        if (progressShow != null) {
                                            progressShow.setText("正在上传0%");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlShowProgress != null) {
                                            rlShowProgress.setVisibility(View.GONE);
                                        }
                                        if (progressShow != null) {
                                            progressShow.setText("正在上传0%");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlShowProgress != null) {
                                            rlShowProgress.setVisibility(View.GONE);
                                        }
                                        if (progressShow != null) {
                                            progressShow.setText("正在上传0%");
                                        }
                                        startActivity(new Intent(AddProductActivity.this, AccountLoginAct.class));
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Final step of both flows. Returns at once if the views were unbound. Builds the form map
     * from the fields plus the cached price and attribute ids. A video product also needs mImageId
     * from startImageUpload and videoId from startVideoUpload; without either, the request is not
     * sent. On success a full-screen popup appears, and closing it finishes the activity.
     */
    private void commitGoodInfo(Double price, String attributeIds) {
        if (etProName == null) {
            return;
        }
        Log.e("attribute_idsSt", attributeIds);
        Map<String, Object> map = new HashMap<>();
        map.put("name", etProName.getText().toString());
        map.put("desc", etProDesc.getText().toString());
        // The server takes the price in cents. 12.5 becomes 1250, rounded to the nearest cent.
        int multiply = (int) Math.round(price * 100);
        map.put("price", multiply);
        // Sent as the raw field text, which addGoods has already checked is an integer from 8 to
        // 15.
        map.put("commission_ratio", etProCommission.getText().toString());
        map.put("attribute_ids", attributeIds);
        map.put("image_url", imageUrlFromServer);
        if (category_id != -1) {
            map.put("category_id", category_id);
        }
        map.put("type", type);
        if (type == 1) {
            if (mImageId == null || videoId == null) {
                HSToastUtil.show("上传异常");
                Log.e("AddProductActivity 参数异常", "mImageId==" + mImageId + ", videoId==" + videoId);
                return;
            }
            map.put("image_id", mImageId);
            map.put("video_id", videoId);

        }


        Log.e("=AddProductActivity=", "mImageId==" + mImageId + ", videoId==" + videoId);
        HttpUtils.with(AddProductActivity.this).header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .url("https://api.shop.example/goods/add_goods")
                .addParams(map)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlShowProgress != null) {
                                    rlShowProgress.setVisibility(View.GONE);
                                }
                                if (progressShow != null) {
                                    progressShow.setText("正在上传0%");
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("000093452-sucessful", result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (rlShowProgress != null) {
                                        rlShowProgress.setVisibility(View.GONE);
                                    }
                                    if (progressShow != null) {
                                        progressShow.setText("正在上传0%");
                                    }
                                    View sucView = LayoutInflater.from(AddProductActivity.this).inflate(R.layout.pop_shopsuccess, null, false);
                                    final PopupWindow popupWindow = new PopupWindow(sucView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.setTouchable(true);
                                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    ImageView img_close_pop = sucView.findViewById(R.id.img_close_pop);
                                    img_close_pop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                            finish();
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlShowProgress != null) {
                                    rlShowProgress.setVisibility(View.GONE);
                                }
                                if (progressShow != null) {
                                    progressShow.setText("正在上传 0%");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show(httpResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlShowProgress != null) {
                                    rlShowProgress.setVisibility(View.GONE);
                                }
                                if (progressShow != null) {
                                    progressShow.setText("正在上传 0%");
                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlShowProgress != null) {
                                    rlShowProgress.setVisibility(View.GONE);
                                }
                                if (progressShow != null) {
                                    progressShow.setText("正在上传 0%");
                                }
                                startActivity(new Intent(AddProductActivity.this, AccountLoginAct.class));

                            }
                        });
                    }
                });

    }

    /**
     * 开始上传商品：视频商品先传封面图，图片商品直接传图片
     */
    private void update(final Double mPrice, String attributeIds) {
        if (rlShowProgress != null) {
            rlShowProgress.setVisibility(View.VISIBLE);
        }
        if (progressShow != null) {
            progressShow.setText("正在上传 0%");
        }
        // Price and attribute ids are cached in fields because the video flow reaches
        // commitGoodInfo from mUploadCallback, which has no parameters to carry them.
        this.mPrice = mPrice;
        mAttributeIds = attributeIds;
        if (type == 1) {
            startImageUpload();
        } else {
            uploadImage(selectImagePath, mPrice, attributeIds);
        }

    }

    /**
     * Set once a VOD upload has been handed to mComposeClient. From then on, onStop pauses the
     * upload and onStart resumes it. Nothing in this class sets it back to false.
     */
    private boolean mIsUpload;

    /**
     * Ends an upload that cannot go on: hides the progress panel and says why.
     */
    private void uploadFailed(String msg) {
        if (rlShowProgress != null) {
            rlShowProgress.setVisibility(View.GONE);
        }
        if (progressShow != null) {
            progressShow.setText("正在上传 0%");
        }
        ToastUtil.showToast(AddProductActivity.this, msg);
    }

    /**
     * Byte sizes of the cover and video files, -1 while unknown. addGoods requires both, and
     * onUploadProgress adds them together so the two uploads show as a single bar from 0 to 100
     * percent.
     */
    private long imageSize;
    private long videoSize;

    /**
     * First step of the video flow. It compresses the cover, asks the server for jpeg upload
     * credentials, stores the returned image id and URL, and uploads the compressed file through
     * the compose client. mUploadCallback moves on to startVideoUpload when this upload succeeds.
     * It calls this method again if the token expires during the image stage.
     */
    private void startImageUpload() { //上传封面图片
        lubanCompressImage(mThumbnailPath, new OnLubanFinishListener() {
            @Override
            public void finish(String imageNewPath) {
                Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                HttpUtils.with(AddProductActivity.this)
                        .url("https://api.shop.example/video/create_upload_image")
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .addParam("extension", "jpeg")
                        .post()
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(final Exception e) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadFailed(e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject object = jsonObject.getJSONObject("data");

                                    String imageId = object.getString("ImageId");
                                    String imageURL = object.getString("ImageURL");
                                    String uploadAddress = object.getString("UploadAddress");
                                    String uploadAuth = object.getString("UploadAuth");
                                    String requestId = object.getString("RequestId");
                                    String fileURL = object.getString("FileURL");

                                    mImageId = imageId;
                                    imageUrlFromServer = imageURL;
                                    if (mComposeClient != null) {
                                        // The compressed file is uploaded, not mThumbnailPath.
                                        // Progress and completion arrive in mUploadCallback.
                                        mComposeClient.uploadImageWithVod(imageNewPath, uploadAddress, uploadAuth, mUploadCallback);
                                    }
                                    mIsUpload = true;


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    uploadFailed("服务器异常");
                                }
                            }

                            @Override
                            public void noNetWorkConnect() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(AddProductActivity.this, "网络异常");

                                        if (rlShowProgress != null) {
                                            rlShowProgress.setVisibility(View.GONE);
                                        }
                                        if (progressShow != null) {
                                            progressShow.setText("正在上传 0%");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(AddProductActivity.this, "服务器异常");

                                        if (rlShowProgress != null) {
                                            rlShowProgress.setVisibility(View.GONE);
                                        }
                                        if (progressShow != null) {
                                            progressShow.setText("正在上传 0%");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlShowProgress != null) {
                                            rlShowProgress.setVisibility(View.GONE);
                                        }
                                        if (progressShow != null) {
                                            progressShow.setText("正在上传 0%");
                                        }
                                        ToastUtil.showToast(AddProductActivity.this, "token失效,请重新登录");

                                    }
                                });

                            }
                        });
            }
        });

    }

    private String mImageId;
    private String videoId;

    /**
     * Returns the text after the last dot, or the input itself when there is no dot or nothing
     * follows it. clip.mp4 gives mp4, while clip and clip. come back unchanged. Null and empty
     * input are returned as given.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Second step of the video flow, run from onUploadSucceed after the cover. It sends the
     * trimmed product name as title, the local path as original_name, and the path's extension. It
     * stores the returned VideoId and uploads videoPath with the same callback. When that upload
     * succeeds the client is no longer in the image state, so onUploadSucceed calls
     * commitGoodInfo.
     */
    private void startVideoUpload() {
        String title = etProName.getText().toString().trim();
        HttpUtils.with(AddProductActivity.this)
                .url("https://api.shop.example/video/create_upload_video")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParam("title", title)
                .addParam("original_name", videoPath)
                .addParam("extension", getExtensionName(videoPath))
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadFailed(e.getMessage() + "");
                            }
                        });

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject object = jsonObject.getJSONObject("data");
                            String uploadAddress = object.getString("UploadAddress");
                            String videoId = object.getString("VideoId");
                            AddProductActivity.this.videoId = videoId;
                            String requestId = object.getString("RequestId");
                            String uploadAuth = object.getString("UploadAuth");

                            if (mComposeClient != null) {
                                mComposeClient.uploadVideoWithVod(videoPath, uploadAddress, uploadAuth, mUploadCallback);
                            }
                            mIsUpload = true;


                        } catch (JSONException e) {
                            e.printStackTrace();
                            uploadFailed("服务器异常");
                        }


                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadFailed("网络异常");

                            }
                        });

                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(AddProductActivity.this, "服务器异常");

                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(AddProductActivity.this, "token失效,请重新登录");

                            }
                        });

                    }
                });

    }

    /**
     * Shared by the cover and video uploads. Each method reads the state of mComposeClient to tell
     * which stage is running.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadTokenExpired() {
            if (mComposeClient == null) {
                return;
            }
            // A token that expires during the cover upload restarts startImageUpload, which
            // fetches fresh credentials and uploads the cover again.
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                startImageUpload();
            } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
            }
        }

        @Override
        public void onUploadRetry(String code, String message) {
        }

        @Override
        public void onUploadRetryResume() {
        }

        @Override
        public void onUploadProgress(final long uploadedSize, final long totalSize) {
            AddProductActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mComposeClient == null) {
                        return;
                    }
                    // Both stages are folded into one percentage. During the cover, uploaded bytes
                    // are divided by the cover total plus the video size. During the video, the
                    // cover size is added to both sides. Example: with a 200 KB cover and an 1800
                    // KB video, 100 KB of cover sent gives 100*100/2000 = 5%, and 900 KB of video
                    // sent gives 100*(900+200)/(1800+200) = 55%.
                    double rate = 0;
                    if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        rate = 100 * uploadedSize / ((totalSize + videoSize) * 1.0);
                    } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                        rate = 100 * (uploadedSize + imageSize) / ((totalSize + imageSize) * 1.0);
                    }

                    // The cast truncates, so 54.9 displays as 54.
                    int progress = (int) rate;
                    if (rlShowProgress != null) {
                        // Shows the panel again if it was hidden, so the percentage is visible
                        // while bytes are still being sent.
                        if (rlShowProgress.getVisibility() == View.GONE) {
                            rlShowProgress.setVisibility(View.VISIBLE);
                        }
                    }
                    if (progressShow != null) {
                        progressShow.setText("正在上传 " + progress + "%");
                    }
                }
            });
        }

        @Override
        public void onUploadSucceed() {
            AddProductActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success in the image state means the cover is done and the video comes next.
                    // Any other state, including a released client, goes straight to
                    // commitGoodInfo with the cached price and ids.
                    if (mComposeClient != null && mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        startVideoUpload();
                    } else {
                        commitGoodInfo(mPrice, mAttributeIds);
                    }
                }
            });
        }

        @Override
        public void onUploadFailed(final String code, final String message) {
            // Only hides the panel and resets its text; mIsUpload stays true and no message is
            // shown to the user.
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            AddProductActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rlShowProgress != null) {
                        rlShowProgress.setVisibility(View.GONE);
                    }
                    if (progressShow != null) {
                        progressShow.setText("正在上传 0%");
                    }
                }
            });
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsUpload) {
            mComposeClient.resumeUpload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mIsUpload) {
            mComposeClient.pauseUpload();
        }

    }

    /**
     * Receives the recorder's result on the main thread and fills all four video fields at once,
     * which is what addGoods needs for a video product. A file that does not exist reports a
     * length of 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoPathAndImagePath(TakeVideoUrlAndFirstImageBean bean) {
        mThumbnailPath = bean.getFirst_image_path();
        imageSize = new File(mThumbnailPath).length();
        videoPath = bean.getVideo_path();
        videoSize = new File(videoPath).length();

        if (!TextUtils.isEmpty(mThumbnailPath)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.skipMemoryCache(true);
            Glide.with(AddProductActivity.this).load(mThumbnailPath).apply(options).into(publishCoverImage);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.mipmap.icon_shangchanshangpin)).into(publishCoverImage);
        }
    }

    /**
     * Local cover and video paths for a video product. Both are set to null when either video
     * option is picked.
     */
    private String mThumbnailPath;
    private String videoPath;
    private String mAttributeIds;
    private Double mPrice;
    /**
     * Filter folder list passed to the recorder, filled by setAssetPath.
     */
    private String[] mEffDirs;
    private int mRatio = 2;
    private VideoDisplayMode scaleMode = VideoDisplayMode.SCALE;
    private VideoQuality videoQuality = VideoQuality.HD;
    private int mResolutionMode = 2;
    private boolean mHasTailAnimation = false;
    private VideoCodecs mVideoCodec = VideoCodecs.H264_HARDWARE;

    /**
     * 设置SDK的素材路径
     */
    private void setAssetPath() {
        String parent = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        File fParent = new File(parent);
        File filter = new File(fParent, "filter");
        // A missing or empty filter folder leaves mEffDirs unchanged.
        String[] dirs = filter.list();
        if (dirs == null || dirs.length == 0) {
            return;
        }
        // Slot 0 stays null and each filter folder follows it. With folders a and b under filter,
        // the array becomes null, filter/a, filter/b.
        mEffDirs = new String[dirs.length + 1];
        mEffDirs[0] = null;
        int i = 0;
        for (String file : dirs) {
            mEffDirs[++i] = filter.getPath() + File.separator + file;
        }
    }


    /**
     * 回调方法
     */
    public interface OnLubanFinishListener {
        void finish(String imageNewPath);
    }

    /**
     * Compresses the image at path and passes the absolute path of the output file to the
     * listener. On failure the listener is never called, so the upload chain stops and
     * uploadFailed tells the user.
     */
    private void lubanCompressImage(String path, final OnLubanFinishListener listener) {
        File file = new File(path);
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + path);
        Luban.with(this.getApplicationContext())
                .load(file)                     //传入要压缩的图片
                .ignoreBy(100)                   //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String absolutePath = file.getAbsolutePath();
                        Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                        Log.e("lubanLog", "new/图片的路径为：" + absolutePath);
                        listener.finish(absolutePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadFailed("图片处理失败");
                    }
                }).launch();  //启动压缩
    }

    /**
     * Turns a Uri into a file path. A null Uri gives null. A missing scheme or the file scheme
     * gives the Uri's path. A content Uri is looked up in the DATA column. Any other scheme, an
     * empty cursor or a missing column gives null.
     */
    public String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    //分类查询数据
    private void getcategoryList() {
        // Sends an empty token when no user is logged in. On success the list is cleared and
        // refilled on the UI thread. A null data field keeps the old list, while a data array that
        // parses to nothing leaves it empty, so showPickerView then offers to add a category.
        String userToken = "";
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            userToken = curruntUser.getTokenInfo().getToken();
        }
        HttpUtils.with(AddProductActivity.this)
                .url("https://api.shop.example/shop/get_category_list")
                .header("token", userToken)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AddProductActivity.this, e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONObject jsonObject = new JSONObject(result);
                                    if (!jsonObject.isNull("data")) {
                                        String data = jsonObject.getString("data");
                                        if (data != null) {
                                            Gson g = new Gson();

                                            if (caipinFenLeiBeanList == null) {
                                                caipinFenLeiBeanList = new ArrayList<>();

                                            }
                                            caipinFenLeiBeanList.clear();

                                            List<CartInfo.DataBean.ListsBean> list = g.fromJson(data, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                            }.getType());

                                            if (list != null && list.size() > 0) {
                                                caipinFenLeiBeanList.addAll(list);
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show("" + e.getMessage());
                                }


                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AddProductActivity.this, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AddProductActivity.this, "操作异常");
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AddProductActivity.this, "token失效,请重新登录");
                            }
                        });
                    }
                });
    }

    //将数组转换成字符串
    private static String ArrayListToString(ArrayList<Integer> list) {
        // Joins the integers with commas and then drops the final comma: 4 and 9 give 4,9.
        StringBuffer sb = new StringBuffer();
        String str = null;
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i) + ",");
            str = sb.toString();
        }
        str = str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * @param srcFileName  源文件地址
     * @param destFileName 要复制的文件地址
     * @param isCut        目标文件已存在时是否先删除
     */
    public void copyfile(String srcFileName, String destFileName, Boolean isCut) {
        File srcFile = new File(srcFileName);
        File destFile = new File(destFileName);
        // A missing, non-regular or unreadable source ends the method with no message and no
        // change of state.
        if (!srcFile.exists()) {
            return;
        } else if (!srcFile.isFile()) {
            return;
        } else if (!srcFile.canRead()) {
            return;
        }

        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (destFile.exists() && isCut) {
            destFile.delete();
        }
        // The panel shows an importing message while IOUtils copies the file in the background.
        if (rlShowProgress != null) {
            rlShowProgress.setVisibility(View.VISIBLE);
        }
        if (progressShow != null) {
            progressShow.setText("导入中");
        }
        IOUtils.copyInBackground(srcFile, destFile, new Runnable() {
            @Override
            public void run() {
                // Returns when the activity is closing, so no cover editor starts for a screen
                // that is going away.
                if (isFinishing()) {
                    return;
                }
                if (rlShowProgress != null) {
                    rlShowProgress.setVisibility(View.GONE);
                }
                if (progressShow != null) {
                    progressShow.setText("正在上传 0%");
                }
                // Only a finished copy sets videoPath and videoSize. The cover editor opens on the
                // copy, and its result comes back as SELECT_VIDEO_COVER.
                videoPath = destFileName;
                videoSize = new File(videoPath).length();

                //跳转到封面编辑页面
                Intent intent = new Intent(AddProductActivity.this, CoverEditActivity.class);
                intent.putExtra("vidseo_path", videoPath);
                intent.putExtra("IS_ADD_GOODS_VIDEO_IN_ALBUM", true);
                AddProductActivity.this.startActivityForResult(intent, AddProductActivity.SELECT_VIDEO_COVER);
            }
        }, new Runnable() {
            @Override
            public void run() {
                onCopyFailed(destFile);
            }
        });
    }

    /**
     * Hides the panel and deletes the destination file. videoPath stays null, as set when the
     * album option was picked, so addGoods will not submit this video.
     */
    private void onCopyFailed(File destFile) {
        if (rlShowProgress != null) {
            rlShowProgress.setVisibility(View.GONE);
        }
        destFile.delete();
        HSToastUtil.show("视频导入失败");
    }

}
