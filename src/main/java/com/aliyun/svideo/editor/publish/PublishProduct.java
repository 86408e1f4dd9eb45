/*
 * Composes an edited video project into an MP4 and shows one of its frames as a cover. It also
 * collects product fields and attribute tags, uploads a cover image and the video to VOD, and then
 * posts a product record. onCreate fetches the attribute list, binds views and starts the compose
 * with mCallback. When the compose finishes, the thumbnail fetcher reports through
 * mThumbnailCallback, which shows the frame and enables publishing. Publishing runs
 * startImageUpload, then startVideoUpload from mUploadCallback, then publishVideo; mImageId,
 * videoId and the size fields carry data between these stages. onDestroy releases the compose, the
 * fetcher, the upload client and any pending tasks.
 */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.editor.custumerchoose.AutoFlowLayout;
import com.aliyun.svideo.editor.custumerchoose.PopItem;
import com.aliyun.svideo.editor.editor.EditorActivity;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so one onClick handles the publish button, the cover selector
 * and the back icon.
 */
public class PublishProduct extends Activity implements View.OnClickListener {

    public static final String TAG = "dev PublishProduct";
    private EditText mProName;
    private EditText mProDesc;
    private EditText mProPrice;
    private EditText mProCommission;
    private ImageView iv_left;
    private TextView tv_title;
    private ImageView iv_add_pic;
    private TextView mPublish;

    /**
     * Base for the attribute list and the image and video upload-auth requests; HostMall below is
     * used by the product add post.
     */
    public static final String Host = "http://test.api.shop.example";
    public static final String HostMall = "http://test.mall.shop.example";

    //获取属性类别
    public static final String GET_ALL_CATEGORY = Host + "/api/attribute/get_list";

    //添加商品
    public static final String ADD_SHOP_PRODUCT = HostMall + "/rest/2.0/mall/shop/product/add";

    /**
     * Byte counts for the video and the cover file, used by onUploadProgress to merge the two
     * uploads into one percentage. onCreate reads videoSize right after the compose starts, so it
     * can be 0; startVideoUpload reads it again in that case.
     */
    private long videoSize;
    private long imageSize;
    /**
     * Set from the video upload-auth response in startVideoUpload and sent as video_id by
     * publishVideo.
     */
    private String videoId;
    private int videoWidth;
    private int videoHeight;
    /**
     * Set from the image upload-auth response; publishVideo refuses to post while it is empty.
     */
    private String mImageId;
    private AutoFlowLayout mFlowLayout;
    /**
     * Filled by initData with one PopItem per attribute returned by the server, in the same order
     * as the tag views added to mFlowLayout.
     */
    private List<PopItem> itemList2 = new ArrayList<>();

    private View mActionBar;
    private ImageView mIvLeft;

    private View mComposeProgressView;  // 合成进度
    private TextView mComposeProgress;  // 进度文本
    private TextView mComposeStatusTip; // 提示
    private TextView mComposeStatusText;    // 状态文本
    private ImageView mCoverImage;      // 封面view
    private View mCoverSelect;          // 封面选择view
    private ProgressBar mProgress;      // 上传进度条
    private TextView mProgressText;     // 上传进度文本

    /**
     * Both tasks are cancelled in onDestroy; onCreate starts only mAsyncTaskOnCreate, to decode
     * the cover file.
     */
    private AsyncTask<String, Void, Bitmap> mAsyncTaskOnCreate;
    private AsyncTask<String, Void, Bitmap> mAsyncTaskResult;
    /**
     * Runs the compose of the project JSON into mOutputPath; it is initialised with the
     * application context and released in onDestroy.
     */
    private AliyunIVodCompose mCompose; // 合成服务

    private String mThumbnailPath;      // 封面path

    private String mOutputPath = "";    // MP4文件的path

    /**
     * Gates the publish button, the cover selector's enabled state and the back-press dialog; it
     * is set in onComposeCompleted.
     */
    private boolean mComposeCompleted;  // 视频是否合成完成
    /**
     * Performs the cover and video uploads; onDestroy sets it to null, so upload callbacks that
     * arrive later stop at their null checks.
     */
    private AliyunVodCompose mComposeClient;    // 上传封面和视频的client

    private AliyunIThumbnailFetcher aliyunIThumbnailFetcher;

    /**
     * 视频合成回调
     */
    private final AliyunIComposeCallBack mCallback = new AliyunIComposeCallBack() {
        // On a compose error only the percentage text is hidden; the status texts and the publish
        // button stay as they were.
        @Override
        public void onComposeError(final int errorCode) {
            // The compose callbacks post to the UI thread before touching views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 合成视频错误
                    mComposeProgress.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onComposeProgress(final int progress) {
            // The compose percentage drives both the text and mProgress, the same bar that later
            // shows upload progress.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 合成进度变化
                    mComposeProgress.setText(progress + "%");
                    mProgress.setProgress(progress);
                }
            });
        }

        @Override
        public void onComposeCompleted() {
            // Registers the finished MP4 with the media scanner so that other apps listing media
            // can find it.
            MediaScannerConnection.scanFile(
                    getApplicationContext(),
                    new String[] {mOutputPath}, new String[] {"video/mp4"}, null);
            // Set before the frame request, so that the thumbnail callback enables publishing with
            // a true value.
            mComposeCompleted = true;

            // Frames are fetched only once the MP4 exists. The source covers the whole file, the
            // crop uses the video's own width and height, and frame time 0 is requested first.
            aliyunIThumbnailFetcher.addVideoSource(mOutputPath, 0, Integer.MAX_VALUE, 0);
            aliyunIThumbnailFetcher.setParameters(videoWidth, videoHeight, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.FILL, 8);
            requestThumbnailImage(0);
        }
    };

    /**
     * One callback serves both uploads; mComposeClient.getState() tells whether the cover or the
     * video phase is reporting.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback
            = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            PublishProduct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success during the image phase means the cover is done, so the video upload
                    // is chained. Success in any other state is taken as the end of the video
                    // upload and leads to publishVideo.
                    if (mComposeClient != null &&
                            mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING){
                        startVideoUpload();
                    } else {
                        mProgress.setVisibility(View.GONE);
                        mProgressText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.aliyun_svideo_icon_composite_success, 0, 0, 0);
                        mProgressText.setText(R.string.upload_success);
                        publishVideo();
                        // The success text is hidden 2000 ms later, while the upload chain
                        // continues in publishVideo.
                        mProgressText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mProgressText.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                }
            });
        }

        @Override
        public void onUploadFailed(final String errorCode, final String msg) {
            // A failed upload resets the bar to 0 and shows the failure text for 2 seconds;
            // nothing here restarts the upload.
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + errorCode + ", msg:" + msg);
            PublishProduct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgress.setProgress(0);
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
        public void onUploadProgress(final long uploadedSize, final long totalSize) {
            PublishProduct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mComposeClient == null) {
                        return;
                    }
                    // Outside the two upload states the percentage stays 0.
                    int progress = 0;
                    if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        // Image phase, with the video size added to the total, e.g. cover 200 KB
                        // with 100 KB sent and video 800 KB: 100*100/(200+800) = 10%.
                        progress = (int) (uploadedSize * 100 / (totalSize + videoSize));
                    } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING){
                        // Video phase, with the finished cover counted as sent, e.g. video 800 KB
                        // with 400 KB sent and cover 200 KB: (400+200)*100/(800+200) = 60%. The
                        // long division truncates before the cast.
                        progress = (int) ((uploadedSize + imageSize) * 100 / (totalSize + imageSize));
                    }
                    mProgress.setProgress(progress);
                    mProgressText.setText("正在上传 " + progress + "%");
                }
            });
        }

        @Override
        public void onUploadTokenExpired() {
            // Runs without posting to the UI thread, because it only restarts network work.
            if (mComposeClient == null) {
                return;
            }
            // 封面上传中, 刷新上传凭证
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                // A fresh call to startImageUpload requests new auth and starts the cover upload
                // again; an expiry during the video phase gets no handling here.
                startImageUpload();
            }
        }

        @Override
        public void onUploadRetry(final String code, final String message) {
        }

        @Override
        public void onUploadRetryResume() {
        }
    };

    /**
     * Posted 2 seconds after a cover frame arrives. It swaps the compose overlay for the cover
     * selector, which is enabled only if the compose has completed; onDestroy removes it.
     */
    private Runnable composeProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mComposeProgressView != null) {
                mComposeProgressView.setVisibility(View.GONE);  // 隐藏进度条view
            }

            if (mCoverSelect != null) {
                mCoverSelect.setVisibility(View.VISIBLE);   // 显示"选择封面"
                mCoverSelect.setEnabled(mComposeCompleted); // 设置"选择封面"状态
            }
        }
    };

    // 单帧回调
    private final AliyunIThumbnailFetcher.OnThumbnailCompletion mThumbnailCallback = new AliyunIThumbnailFetcher.OnThumbnailCompletion(){

        // The first request, from onComposeCompleted, uses time 0. Each failure adds mInterval to
        // vecIndex, so the retries ask for 101, then 201, and so on. This state lives as long as
        // the callback field, that is for the activity's lifetime.
        private  int vecIndex=1;
        private  int mInterval=100;
        @Override
        public void onThumbnailReady(Bitmap bitmap,long time) {
            // A usable frame ends the compose stage: it shows the cover, enables publish, hides
            // the progress views and schedules the overlay swap.
            if(bitmap!=null&&!bitmap.isRecycled()){
                Log.e("frameBitmap","isRecycled");
                mCoverImage.setVisibility(View.VISIBLE);
                initThumbnail(bitmap);

                mPublish.setEnabled(mComposeCompleted);
                mProgress.setVisibility(View.GONE);   // 隐藏上传进度条
                mComposeProgress.setVisibility(View.GONE);  // 隐藏合成进度
                mComposeStatusTip.setVisibility(View.GONE); // 隐藏提示信息
                mComposeStatusText.setText(R.string.compose_success);   // "合成成功!"
                mComposeProgressView.postDelayed(composeProgressRunnable, 2000);
            }else{
                // 取帧失败, 往后取下一帧
                vecIndex += mInterval;
                // Retries go on as long as null or recycled bitmaps come back; onError does not
                // retry.
                requestThumbnailImage(vecIndex);
            }
        }

        @Override
        public void onError(int i) {
            // A fetch error only shows a toast; the cover stays hidden and the publish button
            // keeps its current state.
            ToastUtils.show(PublishProduct.this, R.string.alivc_svideo_fetch_cover_error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the compose starts, because the compose and thumbnail callbacks
        // use the views it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_product_new);
        initData();
        initView();
        // The project JSON feeds the compose. The thumbnail path is both the file decoded by
        // MyAsyncTask and the image uploaded as the cover.
        String projectJsonPath = getIntent().getStringExtra("project_json_path");
        mThumbnailPath = getIntent().getStringExtra("svideo_thumbnail");

        // Both default to 0 when the extras are missing; they are passed only to the thumbnail
        // fetcher's setParameters.
        videoWidth = getIntent().getIntExtra("key_param_video_width", 0);
        videoHeight = getIntent().getIntExtra("key_param_video_height", 0);
        aliyunIThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();

        mCompose = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mCompose.init(this.getApplicationContext());    // 初始化视频合成
        String peroid = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
        // The current time is put into the file name, so each session writes a new MP4 under the
        // output directory.
        mOutputPath = Constants.SDCardConstants.OUTPUT_PATH_DIR + peroid + "-compose.mp4";

        mFlowLayout = (AutoFlowLayout) findViewById(R.id.afl_cotent);
        // Tags are laid out in three columns and several can be checked at once; getCheckedViews
        // later returns the checked ones.
        mFlowLayout.setColumnNumbers(3);
        mFlowLayout.setMultiChecked(true);

        // A non-zero return ends onCreate early, so the keyboard listener, the cover decode task
        // and the two size fields are not set up.
        int code = mCompose.compose(projectJsonPath, mOutputPath, mCallback);   // 开始合成视频
        if (code != 0) {
            // 合成启动失败
            return ;
        }

        ((View)mActionBar.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager inputManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping around the action bar hides the keyboard for all four inputs, one hide
                // call per field's window token.
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mProName.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(mProDesc.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(mProPrice.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(mProCommission.getWindowToken(), 0);
                }
            }
        });

        // Decodes and scales the cover file off the main thread; the task holds the activity only
        // weakly.
        mAsyncTaskOnCreate = new PublishProduct.MyAsyncTask(PublishProduct.this).execute(mThumbnailPath);

        // The compose has only just started here, so the MP4 may not exist yet and its length can
        // read 0.
        videoSize = new File(mOutputPath).length();
        imageSize = new File(mThumbnailPath).length();
    }

    /**
     * Bitmap 的 缩放
     *
     * @param bitmap 原图bitmap
     * @param scale  缩放的倍数
     * @return 缩放后的bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Divides both sides by scale, e.g. a 1440-pixel side with scale 2 becomes 720. It
        // recycles the source bitmap, so callers must use only the returned bitmap.
        Matrix matrix = new Matrix();
        matrix.setScale(1 / scale, 1 / scale);
        Bitmap temp = bitmap;
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        temp.recycle();
        return bitmap;
    }


    @Override
    public void onBackPressed() {
        // Before the compose completes, back opens a dialog. The negative button cancels the
        // compose and finishes; the positive button only closes the dialog so the compose keeps
        // running.
        if (mComposeCompleted) {
            super.onBackPressed();
        } else {
            new AlertDialog
                    .Builder(this)
                    .setTitle(R.string.video_composeing_cancel_or_go)   // "合成还在继续, 退出或继续等待"
                    .setNegativeButton(R.string.goback_to_editor, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Checked again because the compose may finish while the dialog is
                            // open, and in that case there is nothing left to cancel.
                            if (mComposeCompleted) {
                                finish();
                            } else {
                                mCompose.cancelCompose();
                                finish();
                            }
                        }
                    })
                    .setPositiveButton(R.string.go_ahead_compose, null) // "继续等待"
                    .create().show();
        }
    }

    private void initView() {
        // Binds every view that the compose, thumbnail and upload callbacks use, and registers the
        // click targets.
        mActionBar = findViewById(R.id.action_bar);
        mActionBar.setBackgroundColor(getResources().getColor(R.color.white));

        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);


        // 创建video合成进度view
        mComposeProgressView = findViewById(R.id.compose_progress_view);
        mComposeProgress = (TextView) findViewById(R.id.compose_progress_text);
        mComposeStatusText = (TextView) findViewById(R.id.compose_status_text);
        mComposeStatusTip = (TextView) findViewById(R.id.compose_status_tip);

        mCoverImage = (ImageView) findViewById(R.id.publish_cover_image);
        mCoverSelect = findViewById(R.id.publish_cover_select);
        mCoverSelect.setOnClickListener(this);


        mProgress = (ProgressBar) findViewById(R.id.publish_progress);
        mProgressText = (TextView) findViewById(R.id.progress_text);

        // The upload client is initialised with the activity context, while mCompose uses the
        // application context.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);

        mProName = findViewById(R.id.et_pro_name);
        mProDesc = findViewById(R.id.et_pro_desc);
        mProPrice = findViewById(R.id.et_pro_price);
        mProCommission = findViewById(R.id.et_pro_commission);

        //	titlebar功能
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPublish = (TextView) findViewById(R.id.tv_product_publish);
        mPublish.setOnClickListener(this);
        // mComposeCompleted is still false here, so publishing starts disabled until a cover frame
        // arrives.
        mPublish.setEnabled(mComposeCompleted);

        tv_title = findViewById(R.id.tv_center);
        tv_title.setText("添加商品");
    }

    /**
     * Wraps a single frame time in an array for the fetcher, which answers through
     * mThumbnailCallback.
     */
    private  void requestThumbnailImage(int index){
        Log.e("frameBitmap","requestThumbnailImage"+index);
        long[] times=new long[1];
        times[0]=index;
        aliyunIThumbnailFetcher.requestThumbnailImage(times,mThumbnailCallback);
    }

    /**
     * 界面上商品关于属性显示
     */
    private void initData(){
        // Requests the attribute list. When the JSON code is 1, each element of data becomes a
        // PopItem and a tag view in mFlowLayout; any other code shows the server's msg.
        HttpRequest.get(GET_ALL_CATEGORY, null, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    Gson gson = new Gson();
                    JSONObject finalJsonObject = new JSONObject(responseInfo);
                    if (finalJsonObject.getInt("code") == 1) {
                        JSONArray jsonArray = finalJsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject temp = (JSONObject) jsonArray.get(i);
                            PopItem item = gson.fromJson(temp.toString(), PopItem.class);
                            itemList2.add(item);

                            //为每个属性创建一个标签view
                            View view = LayoutInflater.from(PublishProduct.this).inflate(R.layout.attribute_item, null);
                            TextView textView = view.findViewById(R.id.tv_attr_tag);
                            textView.setText(item.getName());
                            // The tag stores the attribute id; publishVideo joins the tags of the
                            // checked views into category_id.
                            view.setTag(item.getId());

                            mFlowLayout.addView(view);
                        }
                    } else {
                        ToastUtils.show(PublishProduct.this, finalJsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(PublishProduct.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtils.show(PublishProduct.this, msg);
            }
        });
    }

    /**
     * Reads the stored user JSON from shared preferences and maps it to UserBean; its token
     * authenticates the upload-auth and product requests.
     */
    private static UserBean getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(EditorActivity.PRE_FLAG_KEY, 4);
        String userBeanJson = sp.getString(EditorActivity.USER_INFO_KEY, "0");
        Gson gson = new Gson();
        return gson.fromJson(userBeanJson, UserBean.class);
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in this order: name, price, description, commission, then the range
        // check and the tag check. The first failure shows a toast and stops.
        if (v.getId() == R.id.tv_product_publish) {//发布商品
            String name = mProName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(PublishProduct.this, "请输入商品名称");
                return;
            }

            String priceText = mProPrice.getText().toString();
            if (priceText.length() == 0) {
                ToastUtils.show(PublishProduct.this, "请输入价格");
                return ;
            }else{
                // Text with a dot is parsed as a float, otherwise as an integer, and either must
                // be at least 1, e.g. "0.5" is rejected and "12" passes.
                if (priceText.contains(".")) {
                    Float price = Float.valueOf(priceText);
                    if (price < 1) {
                        ToastUtils.show(PublishProduct.this, "价格需大于1元");
                        return ;
                    }
                } else {
                    Integer price = Integer.valueOf(priceText);
                    if (price < 1) {
                        ToastUtils.show(PublishProduct.this, "价格需大于1元");
                        return ;
                    }
                }
            }

            Double price = Double.valueOf(mProPrice.getText().toString());

            String desc = mProDesc.getText().toString();
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.show(PublishProduct.this, "请输入商品描述");
                return;
            }
            if (mProCommission.getText().length() == 0) {
                ToastUtils.show(PublishProduct.this, "请输入佣金比例");
                return ;
            }
            int commission = 0;
            commission = Integer.valueOf(mProCommission.getText().toString());

            List<View> selectList = mFlowLayout.getCheckedViews();

            // Commission must be 8 to 15 inclusive and at least one tag must be checked, e.g.
            // commission 20 falls to the range toast below. Passing this check starts the cover
            // upload, the first step of the publish chain.
            if (name.length() > 0 && desc.length() > 0 && price > 0 && commission >= 8 && commission <= 15 && selectList.size() > 0) {
                startImageUpload();
                mProgressText.setVisibility(View.VISIBLE);
            }else if (TextUtils.isEmpty(name)) {
                ToastUtils.show(PublishProduct.this, "请输入商品名称");
            }else if (TextUtils.isEmpty(desc)) {
                ToastUtils.show(PublishProduct.this, "请输入商品描述");
            }else if (price == null || price == 0.0) {
                ToastUtils.show(PublishProduct.this, "请输入价格");
            }else if (commission < 8 || commission > 15) {
                ToastUtils.show(PublishProduct.this, "佣金比例应在8至15的整数");
            }else if (selectList.size() == 0) {
                ToastUtils.show(PublishProduct.this, "请选择口味");
            }else{
                ToastUtils.show(PublishProduct.this, "输入有误");
            }

        }else
        if (v == mCoverSelect) {
            // Opens the cover editor on the composed MP4 with request code 0.
            Intent coverEditIntent = new Intent(this, CoverEditActivity.class);
            coverEditIntent.putExtra("vidseo_path", mOutputPath);
            startActivityForResult(coverEditIntent, 0);
        } else if (v == mIvLeft) {
            onBackPressed();
        }
    }

    private void initThumbnail(Bitmap bitmap) {
        mCoverImage.setImageBitmap(bitmap);
    }

    /**
     * 上传介绍图片
     */
    private void startImageUpload() {
        // Asks the server for cover upload auth with extension jpeg and the user's token. On code
        // "1" it uploads mThumbnailPath with mUploadCallback. Any other code, a missing auth or a
        // failed request ends in a toast. onUploadTokenExpired calls this again for new
        // credentials.
        Log.e(TAG, "startImageUpload");
        // 获取到用户信息
        RequestParams params = new RequestParams();
        params.addFormDataPart("ext", "jpeg");
        params.addFormDataPart("token", getUser(this).getToken());
        params.addFormDataPart("title", "add product");
        HttpRequest.get(Host + "/api/media/create_upload_image", params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                Log.e("AliYunLog", responseInfo);
                try {
                    final JSONObject finalJsonObject = new JSONObject(responseInfo);
                    if (finalJsonObject.getString("code").equals("1")) {
                        VodImageUploadAuth imageTokenInfo = VodImageUploadAuth.getImageTokenInfo(responseInfo);

                        // UI work from the request callbacks is posted through
                        // ThreadUtils.runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressText.setVisibility(View.VISIBLE);
                            }
                        });

                        if (imageTokenInfo != null && mComposeClient != null) {
                            // Stored before the upload starts, so that startVideoUpload can send
                            // it as cover_image_id and publishVideo as thumb_id.
                            mImageId = imageTokenInfo.getImageId();
                            int ret = mComposeClient.uploadImageWithVod(mThumbnailPath,
                                    imageTokenInfo.getUploadAddress(), imageTokenInfo.getUploadAuth(), mUploadCallback);
                            // A negative return means the client did not accept the upload; only a
                            // toast follows, and the chain stops.
                            if(ret < 0){
                                Log.e("AliYunLog", "上传参数错误   thumbnailk : " + mThumbnailPath);
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(PublishProduct.this, "上传参数错误");
                                    }
                                });
                            }
                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(PublishProduct.this, "Get image upload auth info failed");
                                }
                            });
                            Log.e("AliYunLog", "Get image upload auth info failed");
                        }
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showToast(PublishProduct.this, finalJsonObject.getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e("AliYunLog", "Get image upload auth info failed, errorCode:" + errorCode + ", msg:" + msg);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PublishProduct.this, "Get image upload auth info failed");
                    }
                });
            }
        });
    }

    /**
     * 最后 上传信息  发布商品
     */
    private void publishVideo(){
        //新增商品
        Double price = Double.valueOf(mProPrice.getText().toString());
        // Runs after the video upload succeeds and reads the inputs again, so any edits made
        // during the upload are what get posted.
        int commission = 0;
        commission = Integer.valueOf(mProCommission.getText().toString());
        List<View> selectList = mFlowLayout.getCheckedViews();

        String attrIds = "";
        // Joins the checked tag ids, e.g. ids 3 and 7 give "3,7," and the trailing comma is cut to
        // give "3,7"; no checked tags give "".
        for (int i = 0; i < selectList.size(); i++) {
            View tv = selectList.get(i);
            attrIds = attrIds + tv.getTag() + ",";
        }
        if (attrIds.endsWith(",")) {
            attrIds = attrIds.substring(0, attrIds.length() - 1);
        }

        Log.e("zzttssxx", attrIds);
        if (mImageId.length() > 0) {
            RequestParams params = new RequestParams();
            params.addFormDataPart("title", mProName.getText().toString());
            params.addFormDataPart("desc", mProDesc.getText().toString());
            params.addFormDataPart("price", price.doubleValue());
            params.addFormDataPart("commission_ratio", commission);
            params.addFormDataPart("thumb_id", mImageId);
            params.addFormDataPart("video_id", videoId);
            params.addFormDataPart("category_id", attrIds);
            params.addFormDataPart("token", getUser(PublishProduct.this).getToken());
            // Posts the product to the mall host; code "1" shows the message and finishes the
            // activity, and any other code only shows the message.
            HttpRequest.post(ADD_SHOP_PRODUCT, params, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String responseInfo) {
                    super.onSuccess(responseInfo);
                    String code = "";
                    String msg = "";
                    Log.e("AliYunLog", responseInfo);
                    try {
                        JSONObject finalJsonObject = new JSONObject(responseInfo);
                        code = finalJsonObject.getString("code");
                        msg = finalJsonObject.getString("msg");
                        Log.e("要上传视频的id", "" + msg);
                        if (code.equals("1")) {
                            ToastUtils.show(PublishProduct.this, msg);
                            finish();
                        } else {
                            ToastUtils.show(PublishProduct.this, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(PublishProduct.this, e.getMessage());
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    ToastUtils.show(PublishProduct.this, "发布失败, " + msg);
                }
            });
        }else {
            ToastUtils.show(this, "输入有误");
        }
    }

    /**
     * Called from onUploadSucceed once the cover is uploaded. It requests video upload auth,
     * passing the cover id so the server can link the two, then uploads mOutputPath with the
     * shared callback.
     */
    private void startVideoUpload() {

        RequestParams params = new RequestParams();
        mProgress.setVisibility(View.VISIBLE);
        if (videoSize == 0) {
            // Measured again here because the reading in onCreate can predate the finished file.
            videoSize = new File(mOutputPath).length();
        }

        String title = mProName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // An empty product name falls back to a fixed title, so that the auth request still
            // has one.
            title = "test video";
        }
        params.addFormDataPart("title", title);
        params.addFormDataPart("file_name", mOutputPath.toString());
        params.addFormDataPart("file_size", videoSize);
        // The token here comes from PublishActivity.getUser rather than this class's getUser.
        params.addFormDataPart("token", PublishActivity.getUser(this).getToken());
        params.addFormDataPart("cover_image_id", mImageId);
        HttpRequest.get(Host + "/api/media/create_upload_video", params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                VodVideoUploadAuth videoTokenInfo = VodVideoUploadAuth.getVideoTokenInfo(responseInfo);
                if (videoTokenInfo != null && mComposeClient != null) {
                    // Stored before the upload begins, so publishVideo has the id once
                    // onUploadSucceed reaches its final branch.
                    videoId = videoTokenInfo.getVideoId().toString();
                    int ret = mComposeClient.uploadVideoWithVod(mOutputPath,
                            videoTokenInfo.getUploadAddress(),
                            videoTokenInfo.getUploadAuth(),
                            mUploadCallback);
                    if(ret < 0){
                        Log.d("AliYunLog", "上传参数错误" + " video path : " + mOutputPath + " thumbnailk : " + mThumbnailPath );
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(PublishProduct.this, "上传参数错误");
                            }
                        });
                    }

                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(PublishProduct.this, "Get video upload auth failed");
                            mProgress.setVisibility(View.GONE);
                        }
                    });
                    Log.e("AliYunLog", "Get video upload auth info failed");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e("AliYunLog", "Get video upload auth failed, errorCode:" + errorCode + ", msg:" + msg);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PublishProduct.this, "Get video upload auth failed");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the compose and the fetcher, removes the pending overlay runnable, cancels the
        // decode tasks, and releases and nulls the upload client so that late callbacks return
        // early.
        super.onDestroy();
        if (mCompose !=null){
            mCompose.release();
        }
        aliyunIThumbnailFetcher.release();

        if (mComposeProgressView != null) {
            mComposeProgressView.removeCallbacks(composeProgressRunnable);
        }
        if (mAsyncTaskOnCreate != null) {
            mAsyncTaskOnCreate.cancel(true);
            mAsyncTaskOnCreate = null;
        }
        if (mAsyncTaskResult != null) {
            mAsyncTaskResult.cancel(true);
            mAsyncTaskResult = null;
        }
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
    }

    /**
     * 解析封面
     */
    static class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {

        private WeakReference<PublishProduct> ref;
        private float maxWidth;

        MyAsyncTask(PublishProduct activity) {
            ref = new WeakReference<>(activity);
            // The target size is 240 dp converted to pixels, e.g. 720 px at a density of 3.
            maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, activity.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            Bitmap bitmap = null;
            if (ref != null) {
                PublishProduct activity = ref.get();
                if (activity != null) {
                    String picturePath = paths[0];
                    if (TextUtils.isEmpty(picturePath)) {
                        return null;
                    }
                    File pictureFile = new File(picturePath);
                    if (!pictureFile.exists()) {
                        return null;
                    }

                    boolean scale = false;  // 是被scale

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the size. The longer side divided by maxWidth
                    // gives the factor, e.g. 1440x1080 with maxWidth 720 gives 2.0 and is scaled
                    // to 720x540. A smaller image gives a factor below 1 and is enlarged.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picturePath, options); // 只解析边界

                    float width = options.outWidth;
                    float height = options.outHeight;
                    float scaleFactor = 1.0f;
                    if (width > height) {                           // 横向
                        scaleFactor = width / maxWidth;             // 缩放倍数
                        if (scaleFactor != 1) {
                            scale = true;
                        }
                    } else {                                        // 纵向
                        scaleFactor = height / maxWidth;            // 缩放倍数
                        if (scaleFactor != 1) {
                            scale = true;
                        }
                    }

                    options.inJustDecodeBounds = false;
                    // The second pass decodes at full size with no sampling, and scaleBitmap then
                    // resizes the result.
                    bitmap = BitmapFactory.decodeFile(picturePath, options);    // 加载图片

                    if (bitmap != null && scale) {  // 缩放bitmap
                        bitmap = activity.scaleBitmap(bitmap, scaleFactor);
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                if (ref != null) {
                    ref.get();
                }
            }
        }
    }

}
