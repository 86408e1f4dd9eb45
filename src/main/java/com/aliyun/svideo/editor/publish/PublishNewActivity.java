/*
 * Publishes an edited video: the user writes a description with optional #topics, may pick a
 * cover, a shop and that shop's products, and the activity then uploads the cover and the video
 * and sends a release request. Publishing runs as a chain: startImageUpload compresses the cover
 * and asks for upload credentials, the compose client uploads it, the shared mUploadCallback sees
 * the image state finish and calls startVideoUpload, and the video's success calls commit with the
 * image and video ids collected on the way. isLoadVideo is the busy flag for that chain: it is set
 * at the image step and cleared by error callbacks along the way and after the release succeeds.
 * Typing in the title drives topic search: a valid word after the last '#' goes to getTopicList,
 * whose results swap the form for a suggestion list, and picking a suggestion rewrites the title.
 * The shop and product choices come back through onSelected and onActivityResult and become
 * shop_id and goods_ids in the release.
 */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.editor.YongJingGuiZeActivity;
import com.aliyun.svideo.editor.custumerSearchselect.CloseOtherActivityBean;
import com.aliyun.svideo.editor.custumerdialog.DialogProductBean;
import com.aliyun.svideo.editor.custumerdialog.DialogProductBeanNew;
import com.aliyun.svideo.editor.interfaces.IitemClick;
import com.aliyun.svideo.editor.interfaces.IsendSelectList;
import com.aliyun.svideo.editor.view.MyListview;
import com.aliyun.svideo.editor.view.ShopBean;
import com.aliyun.svideo.editor.view.ShopMoneyAdapter;
import com.aliyun.svideo.editor.widget.SelectPicPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishNewActivity extends Activity implements IitemClick, IsendSelectList, ITopicItemClick {

    public static final String KEY_PARAM_CONFIG          = "project_json_path";
    /**
     * Key of the composed video path; onCreate reads it from the launching Intent and the cover
     * tap forwards it to CoverEditActivity.
     */
    public static final String KEY_PARAM_VIDEO           = "vidseo_path";
    public static final String KEY_PARAM_THUMBNAIL       = "svideo_thumbnail";
    /**
     * Key under which the cover editor returns the chosen cover path, read in onActivityResult.
     */
    public static final String KEY_PARAM_RESULT = "thumbnail";

    public  static final String KEY_PARAM_VIDEO_WIDTH       = "key_param_video_width";
    public static final String KEY_PARAM_VIDEO_HEIGHT      = "key_param_video_height";
    public static final String KEY_PARAM_VIDEO_RATIO       = "key_param_video_ratio";

    /**
     * Request code for the cover editor; the product picker uses the bare 100 instead and answers
     * with result code 101.
     */
    private static final int SELECT_VIDEO_COVER = 111;
    public static final String UPLOAD_VIDEO_ADDRESS = "http://test.api.upload-host.example/api/video/release";//上传视频地址


    /**
     * Login token read from shared preferences in onCreate and sent as the token header of every
     * request made here.
     */
    private String                sj_token;
    private int videoWidth;
    private int videoHeight;
    /**
     * Video id from the video credential reply; commit refuses to publish while it or mImageId is
     * empty.
     */
    private String                mVideoId;
    private ImageView image;
    private EditText tv_title;
    private TextView tv_select_shop;
    private LinearLayout ll_shop;
    private TextView tv_select_caipin;
    private LinearLayout ll_caipin;
    private MyListview listview;
    private TextView main_title;
    private ImageView img_back;
    private Button submit_btn;
    private RelativeLayout rl_select_image;
    private RelativeLayout           rlShowProgress;
    private ProgressBar           pb;
    private TextView              progressShow;
    private ImageView img_yongjinguize;

    // 云点播合成类
    private AliyunIVodCompose mCompose;
    /**
     * Taken from ComposeFactory in onCreate and released and nulled in onDestroy; its state tells
     * mUploadCallback whether the cover or the video is being uploaded.
     */
    private AliyunVodCompose  mComposeClient; //视频上传的类

    /**
     * Rows shown in listview, one per chosen product with name, commission in yuan and ratio;
     * rebuilt from the product picker result and emptied when a new shop is picked.
     */
    private List<ShopBean> shopBeanList = new ArrayList<>();
    private ShopMoneyAdapter  shopMoneyAdapter;
    /**
     * Id of the shop picked in the popup; the product picker opens only once it is non-empty, and
     * it is sent as shop_id, null when no shop was picked.
     */
    private String            shopID    = null;
    /**
     * Kept so the product tap and onDestroy can dismiss a popup that is still showing.
     */
    private SelectPicPopupWindow menuWindow;

    /**
     * Stays null until a product selection comes back; it is rebuilt on each selection, dropped
     * with a new shop, and sent as goods_ids.
     */
    ArrayList<Integer> mhasChooseProductID = null;
    private RecyclerView recyclerView;
    private TopicAdapter   topicAdapter;

    /**
     * Set once credentials have been handed to the compose client; from then on onStop pauses and
     * onStart resumes the upload.
     */
    private boolean mIsUpload;
    /**
     * Busy flag for the whole publish chain; while it is true the submit button shows a toast
     * instead of publishing again.
     */
    private boolean isLoadVideo = false;
    /**
     * Topic passed by the launching Intent and used as the starting title.
     */
    private String topic = null;
    /**
     * Page number sent with each topic search; the shown code keeps it at 1.
     */
    private int topicPage = 1;
    /**
     * Backing list handed to topicAdapter; it is cleared and refilled in place, each change
     * followed by notifyDataSetChanged.
     */
    List<TopicBean> topicList = new ArrayList<>();
    private TextView tv_show_topic_list;
    private LinearLayout ll_default;
    private LinearLayout ll_topic;

    //编辑器选择截图后获取到的图片
    private String mThumbnailPath;
    //编辑器合成后的路径
    private String               mVidseoPath;
    /**
     * Size in bytes of the composed video, read once in onCreate from mVidseoPath.
     */
    private long videoSize;
    /**
     * Size in bytes of the cover picked in the cover editor; it stays 0 when no cover was picked
     * there, and only the progress math reads it.
     */
    private long imageSize;
    //上传的图片
    private String                mImageId;
    private String                imageUrlFromServer;

    /**
     * One callback serves both uploads; each method reads mComposeClient's state to tell the cover
     * phase from the video phase, and the two retry callbacks do nothing.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback =
            new AliyunIVodCompose.AliyunIVodUploadCallBack() {

                @Override
                public void onUploadRetry(String errorCode, String errorMsg) {
                }

                @Override
                public void onUploadRetryResume() {
                }

                @Override
                public void onUploadProgress(final long uploadedSize, final long totalSize) {
                    // Progress reports while the cover uploads return here, so the percentage only
                    // moves during the video upload.
                    if (mComposeClient != null && mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {//说明图片正在上传中....
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable runs later on the UI thread, by which time onDestroy
                            // may have released and nulled the client.
                            if (mComposeClient == null) {
                                return;
                            }

                            long progress = 0;
                            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                                //当前上传的是图片
                                progress = uploadedSize * 100 / (videoSize + totalSize);
                            } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                                // Counts the cover as already sent so one bar spans both files:
                                // with imageSize 200000, a 800000-byte video and 400000 bytes
                                // sent, (400000+200000)*100/(200000+800000) gives 60.
                                progress = (uploadedSize + imageSize) * 100 / (imageSize + totalSize);
                            }
                            // Brings the overlay back if it is hidden, then shows the whole
                            // percent, the long value cut to int.
                            if (rlShowProgress.getVisibility() == View.GONE) {
                                rlShowProgress.setVisibility(View.VISIBLE);
                            }
                            progressShow.setText("正在上传 " + ((int) progress) + "%");
                        }
                    });
                }

                // Called per finished upload; in the image state it goes on to ask for video
                // credentials, in any other state it hides the overlay, resets the text to 0% and
                // sends the release through commit.
                @Override
                public void onUploadSucceed() {
                    //当前是图片上传完成，并且视频没有上传完成，还需要继续上传视频
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mComposeClient != null
                                    && mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                                //当前上传的图片，继续上传视频
                                startVideoUpload();
                            } else {
                                //完成视频和图片上传，提交发布
                                rlShowProgress.setVisibility(View.GONE);
                                progressShow.setText("正在上传" + 0 + "%");
                                commit();//上传视频成功
                            }
                        }
                    });
                }

                @Override
                public void onUploadFailed(String errorCode, String errorMsg) {
                    // Cleared at once so the submit button works again; the overlay is hidden and
                    // its text reset on the UI thread.
                    isLoadVideo = false;
                    Log.e("AliYunLog", "onUploadFailed, errorCode:" + errorCode + ", msg:" + errorMsg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlShowProgress.setVisibility(View.GONE);
                            progressShow.setText("正在上传" + 0 + "%");
                        }
                    });

                }

                // Only an expiry during the cover upload is handled, by rerunning
                // startImageUpload, which compresses the current cover again and asks for fresh
                // credentials; an expiry in any other state is ignored.
                @Override
                public void onUploadTokenExpired() {
                    if (mComposeClient == null) {
                        return;
                    }
                    //当前是图片上传过程中过期就重新获取图片信息
                    if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        startImageUpload();
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused title field visible instead of resizing
        // the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.aliyun_svideo_activity_publish_new);

        // The client is initialised here, before any token check, so it exists for onStart, onStop
        // and onDestroy even when setup stops early.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
        main_title = findViewById(R.id.tv_main_title);
        image = findViewById(R.id.iv_img);
        tv_title = findViewById(R.id.tv_title);
        tv_select_shop = findViewById(R.id.tv_select_shop);
        ll_shop = findViewById(R.id.ll_shop);
        tv_select_caipin = findViewById(R.id.tv_select_caipin);
        ll_caipin = findViewById(R.id.ll_caipin);
        listview = findViewById(R.id.listview);
        img_back = findViewById(R.id.img_back);
        submit_btn = findViewById(R.id.submit_btn);
        rl_select_image = findViewById(R.id.rl_select_image);
        rlShowProgress = (RelativeLayout) findViewById(R.id.rl_show_progress);
        pb = (ProgressBar) findViewById(R.id.pb);
        progressShow = (TextView) findViewById(R.id.progress_show);
        tv_show_topic_list = findViewById(R.id.tv_show_topic_list);
        recyclerView = findViewById(R.id.recyclerView);
        ll_default = findViewById(R.id.ll_default);
        ll_topic = findViewById(R.id.ll_topic);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        topicAdapter = new TopicAdapter(this, topicList);
        topicAdapter.setiTopicItemClick(this);
        recyclerView.setAdapter(topicAdapter);
        // Starts a topic by appending '#'; the new text ends in '#', so the watcher below keeps
        // the form shown and sends no search until a word follows.
        tv_show_topic_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = tv_title.getText().toString()+ "#" ;

                // Appending '#' means s is never empty, so in effect only the cap applies: the '#'
                // is added only while the result stays under 50 characters.
                if (s != null && s.length() >0  && s.length()<50) {
                    tv_title.setText(s);
                    tv_title.setSelection(s.length());
                }
            }
        });
        Intent intent = getIntent();
        // The title is set before the watcher is attached, so this starting text triggers no topic
        // search.
        topic = intent.getStringExtra("topic");
        if (!TextUtils.isEmpty(topic)){
            tv_title.setText(topic);
        }
        tv_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("输出看看","2内容："+s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输出看看","内容："+s+", start:"+start+", before:"+before+", count:"+count);
                String ss = s.toString();
                // Text ending in a space or '#' means no topic word is being typed, so the
                // suggestion panel closes and the form and submit button come back.
                if (ss.endsWith(" ") || ss.endsWith("#")){
                    ll_default.setVisibility(View.VISIBLE);
                    ll_topic.setVisibility(View.GONE);
                    submit_btn.setVisibility(View.VISIBLE);
                }else {
                    if (ss.contains("#")) {
                        // String.split drops trailing empty pieces, and the text here does not end
                        // in '#', so the last piece is the text after the final '#': 'good food
                        // #hot' gives 'hot'.
                        String[] split = ss.split("#");

                        if (split != null && split.length > 0) {
                            String str = split[split.length - 1];
                            if (!TextUtils.isEmpty(str)){
                                Log.e("话题是否符合","搜索内容："+str);
                                // The '#' plus word must match in full: '#hot' does and starts a
                                // search, while '#hot dog' only matches '#hot', so the list is
                                // emptied and the form shown.
                                if(isTopic("#"+str,"#[0-9a-zA-Z\\u4e00-\\u9fa5]+")) {
                                    getTopicList(str);
                                }else {
                                    Log.e("话题是否符合","不符合话题， 输入的为：#"+str);
                                    topicList.clear();
                                    topicAdapter.notifyDataSetChanged();
                                    ll_default.setVisibility(View.VISIBLE);
                                    submit_btn.setVisibility(View.VISIBLE);
                                    ll_topic.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输出看看","1内容："+s.toString());
            }
        });
        // 初始化佣金规则
        img_yongjinguize = findViewById(R.id.img_yongjinguize);
        img_yongjinguize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishNewActivity.this, YongJingGuiZeActivity.class);
                intent.putExtra("title", "“示例”佣金比例规则");
                intent.putExtra("url", "http://v.api.video-host.example/index/index/commission");
                startActivity(intent);
            }
        });
        // 读取存储的本地用户信息
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.pref_config),
                Context.MODE_MULTI_PROCESS);
        // The pref_config file is opened with MODE_MULTI_PROCESS; a missing SJ_token key yields
        // null.
        sj_token = sharedPreferences.getString("SJ_token", null);
        Log.e("token_save_1", "token present: " + (sj_token != null));
        // Without a token a toast is shown and the rest of setup is skipped, so the video path,
        // cover, buttons and product list stay unset.
        if (sj_token == null) {
            ToastUtils.show(this, "Token异常");
            return;
        }

        // The launching Intent must carry the video path, since new File(null) throws before
        // videoSize can be read.
        mVidseoPath = intent.getStringExtra(KEY_PARAM_VIDEO);
        mVidseoPath = intent.getStringExtra(KEY_PARAM_VIDEO);
        // Cover snapshot from the editor, if any; publishVideo refuses to start while it is empty,
        // and picking a cover replaces it.
        mThumbnailPath = intent.getStringExtra("path_thumbnail");
        videoSize = new File(mVidseoPath).length();
        if (!TextUtils.isEmpty(mThumbnailPath)) {
            // Both Glide caches are skipped so a cover file rewritten under the same path is
            // decoded afresh rather than shown stale.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.skipMemoryCache(true);
            Glide.with(this).load(mThumbnailPath).apply(options).into(image);
        }
        // 打开剪切封面
        rl_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到编辑页面

                Intent intent = new Intent(PublishNewActivity.this, CoverEditActivity.class);
                intent.putExtra(KEY_PARAM_VIDEO, mVidseoPath);
                // The chosen cover comes back in onActivityResult under SELECT_VIDEO_COVER with
                // RESULT_OK.
                startActivityForResult(intent, SELECT_VIDEO_COVER);
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布视频
                if (isLoadVideo) {
                    ToastUtils.show(PublishNewActivity.this, "正在上传");
                    return;
                }
                publishVideo();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        main_title.setText("发布");

        ll_caipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }
                // The picker is given the shop id, so without a picked shop the tap does nothing
                // beyond closing the popup.
                if (shopID != null && !shopID.equals("")) {
                    Intent intent = new Intent(PublishNewActivity.this, CaipinSelectActivity.class);
                    intent.putExtra("shopID", shopID);
                    startActivityForResult(intent, 100);
                }

            }
        });


        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap and stored in menuWindow, replacing the
                // earlier reference.
                menuWindow = new SelectPicPopupWindow(PublishNewActivity.this, PublishNewActivity.this);
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.activity_publish), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        shopBeanList.clear();
        // The adapter is given shopBeanList once; later product changes are pushed through
        // setList.
        shopMoneyAdapter = new ShopMoneyAdapter(shopBeanList, this);
        listview.setAdapter(shopMoneyAdapter);


    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A PopupWindow still showing when its activity is destroyed leaks its window, so it is
        // closed first.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
        // After release the field is nulled; the upload calls and state checks that may run later
        // test it for null before use.
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
    }


    /**
     * Receives the shop chosen in the popup, shows its name and keeps its id for the product
     * picker and the release.
     */
    @Override
    public void onSelected(com.aliyun.svideo.editor.custumerSearchselect.ShopBean shopBean) {
        Log.e("zzt", "看看：" + shopBean.getShop_name());
        Log.e("zzt", "看看：" + shopBean.getId());
        tv_select_shop.setText(shopBean.getShop_name());
        shopID = shopBean.getId();
        // A new shop clears the chosen products, shown and sent.
        shopBeanList.clear();
        mhasChooseProductID = null;
        shopMoneyAdapter.setList(shopBeanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The product picker answers request 100 with result 101 and a parcelable list under
        // 'list', each item flagged selected or not.
        if (requestCode == 100 && resultCode == 101) {//商品传回来的数据


            if (data != null) {
                List<DialogProductBeanNew> list = data.getParcelableArrayListExtra("list");
                Log.e("onActivityResult", "size :" + list.size());
                // An empty list leaves the earlier choice untouched; otherwise rows and ids are
                // rebuilt from the items marked selected only.
                if (list.size() > 0) {
                    shopBeanList.clear();
                    mhasChooseProductID = new ArrayList<>();
                    for (DialogProductBeanNew d :
                            list) {
                        Log.e("onActivityResult", "isSelector :" + d.isSelect());
                        if(d.isSelect()){
                            Log.e("onActivityResult", "菜名：" + d.getName() + ",getPrice :" + d.getPrice() + "\r\ngetCommission_ratio :" + d.getCommission_ratio() + ",commission:" + d.getCommission());
                            ShopBean shopBean = new ShopBean();
                            shopBean.setShopName(d.getName());
                            // 本来是分 要转化成元
                            shopBean.setMoney(d.getCommission() / 100D);
                            Log.e("返回佣金",d.getCommission()+"分, " + d.getCommission() / 100D + "元");
                            shopBean.setScale(d.getCommission_ratio());
                            shopBeanList.add(shopBean);
                            // Ids are added in the same order as the rows and later joined into
                            // goods_ids by ArrayListToString.
                            mhasChooseProductID.add(Integer.valueOf(d.getGoods_id()));
                        }

                    }
                    shopMoneyAdapter.setList(shopBeanList);
                }

            }
        } else if (requestCode == SELECT_VIDEO_COVER && resultCode == RESULT_OK) {
            //封面选取页面返回
            if (data != null) {
                String path = data.getStringExtra(KEY_PARAM_RESULT);

                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                options.skipMemoryCache(true);
                Glide.with(this).load(path).apply(options).into(image);
                mThumbnailPath = path;
                // The chosen cover's byte size becomes the cover's share in the progress math of
                // onUploadProgress.
                imageSize = new File(mThumbnailPath).length();
            }
        }

    }


    /**
     * 开始视频发布，顺序是图片上传-->视频上传-->回调服务器
     */
    private void publishVideo() {
        // Both a video path and a cover path are needed; with either empty a toast asks to record
        // again and nothing is sent.
        if (TextUtils.isEmpty(mVidseoPath) || TextUtils.isEmpty(mThumbnailPath)) {
            ToastUtils.show(PublishNewActivity.this, "录制的视频出现异常，请重新录制");
            return;
        }
        // An empty description also stops the publish before any upload starts.
        if (TextUtils.isEmpty(tv_title.getText())) {
            ToastUtils.show(PublishNewActivity.this, "请输入商品描述（50字以内）");
            return;
        }
        //上传中
        rlShowProgress.setVisibility(View.VISIBLE);
        progressShow.setText("正在上传" + 0 + "%");


        startImageUpload();


    }

    /**
     * 开始上传图片
     */
    private void startImageUpload() {
        // Set before compression starts, so a second submit tap is refused during compression,
        // credential requests and uploads alike.
        isLoadVideo = true;
        // Only a successful compression continues; a failed compression ends the publish.
        lubanCompressImage(mThumbnailPath, new OnLubanFinishListener() {
            @Override
            public void finish(String imageNewPath) {
                // The compressed file replaces the cover path, so both this upload and a later
                // token-expiry retry use it.
                mThumbnailPath = imageNewPath;
                Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                // Asks the server for cover upload credentials for a jpeg; the reply's data object
                // carries the image id, image URL, upload address and upload auth.
                HttpUtils.with(PublishNewActivity.this)
                        .url("https://api.video-host.example/video/create_upload_image")
                        .header("token", sj_token)
                        .addParam("extension", "jpeg")
                        .post()
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(final Exception e) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoadVideo = false;
                                        rlShowProgress.setVisibility(View.GONE);
                                        ToastUtil.showToast(PublishNewActivity.this, e.getMessage() + "");
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String result) {
                                try {

                                    JSONObject jsonObject = new JSONObject(result);
                                    //获取图片上传凭证
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String accessKeyId = dataObject.getString("ImageId");
                                    String imageURL = dataObject.getString("ImageURL");
                                    String imageUploadAddress = dataObject.getString("UploadAddress");
                                    String securityToken = dataObject.getString("UploadAuth");
                                    String requestId = dataObject.getString("RequestId");
                                    String fileUrl = dataObject.getString("FileURL");
                                    // The image id is kept for commit and the image URL is stored;
                                    // only the upload address and auth go to the compose client.
                                    mImageId = accessKeyId;
                                    imageUrlFromServer = imageURL;

                                    //开始上传图片
                                    if (mComposeClient != null) {
                                        // The client uploads in the background and reports through
                                        // mUploadCallback, whose success in the image state starts
                                        // the video step.
                                        mComposeClient.uploadImageWithVod(mThumbnailPath, imageUploadAddress, securityToken, mUploadCallback);
                                    }
                                    // From here on onStop pauses and onStart resumes the client's
                                    // upload.
                                    mIsUpload = true;

                                } catch (JSONException e) {
                                    // A missing field in data lands here; the busy flag is cleared
                                    // and a server error toast shown.
                                    e.printStackTrace();
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isLoadVideo = false;
                                            ToastUtil.showToast(PublishNewActivity.this, "服务器异常");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void noNetWorkConnect() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoadVideo = false;
                                        rlShowProgress.setVisibility(View.GONE);
                                        ToastUtil.showToast(PublishNewActivity.this, "网络异常");
                                    }
                                });
                            }

                            @Override
                            public void onFailResponse(HttpResBean httpResBean) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoadVideo = false;
                                        ToastUtil.showToast(PublishNewActivity.this, "服务器异常");
                                    }
                                });
                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoadVideo = false;
                                        ToastUtil.showToast(PublishNewActivity.this, "token失效,请重新登录");
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * 获取文件扩展名
     */
    public static String getExtensionName(String filename) {
        // Returns the text after the last dot: 'clip.mp4' gives 'mp4'; a name without a dot, or
        // ending in one such as 'clip.', comes back unchanged, as do null and the empty string.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * 开始上传视频
     */
    private void startVideoUpload() {
        // Second credential request, made only after the cover upload succeeds; it sends a fixed
        // title, the full local path as original_name and that path's suffix as extension.
        HttpUtils.with(this)
                .url("https://api.video-host.example/video/create_upload_video")
                .header("token", sj_token)
                .addParam("title", "视频标题")
                .addParam("original_name", mVidseoPath)
                .addParam("extension", getExtensionName(mVidseoPath))
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                rlShowProgress.setVisibility(View.GONE);
                                ToastUtil.showToast(PublishNewActivity.this, e.getMessage() + "");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject json = new JSONObject(result);
                            //获取Data里的值
                            JSONObject data = json.getJSONObject("data");
                            String videoUploadAddress = data.getString("UploadAddress");
                            // The video id is stored for commit, which refuses to send the release
                            // without it.
                            mVideoId = data.getString("VideoId");
                            String requestId = data.getString("RequestId");
                            String videoUploadAuth = data.getString("UploadAuth");
                            if (mComposeClient != null) {
                                // Success of this upload in the video state makes mUploadCallback
                                // call commit.
                                mComposeClient.uploadVideoWithVod(mVidseoPath, videoUploadAddress, videoUploadAuth, mUploadCallback);
                            }
                            mIsUpload = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isLoadVideo = false;
                                    ToastUtil.showToast(PublishNewActivity.this, "服务器异常");
                                }
                            });
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                rlShowProgress.setVisibility(View.GONE);
                                ToastUtil.showToast(PublishNewActivity.this, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                ToastUtil.showToast(PublishNewActivity.this, "服务器异常");
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                ToastUtil.showToast(PublishNewActivity.this, "token失效,请重新登录");
                            }
                        });
                    }
                });
    }

    /**
     * Joins ids with commas: [12, 7, 30] builds '12,7,30,' and the last comma is cut to give
     * '12,7,30'; a null or empty list gives the empty string.
     */
    private static String ArrayListToString(ArrayList<Integer> list) {
        if (list != null) {
            StringBuffer s = new StringBuffer();
            String result = null;
            int index = 0;
            if (list.size() > 0) {
                for (; index < list.size(); index++) {
                    s.append(list.get(index) + "" + ",");
                    result = s.toString();
                }
                return result.substring(0, result.length() - 1);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 恢复上传
     */
    @Override
    protected void onStart() {
        super.onStart();
        // mComposeClient is set in onCreate before any early return and nulled only in onDestroy,
        // so it is present when these lifecycle calls run.
        if (mIsUpload) {
            //恢复上传
            mComposeClient.resumeUpload();
        }
    }

    /**
     * 上传暂停
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mIsUpload) {
            //暂停上传
            mComposeClient.pauseUpload();
        }
    }


    /**
     * 提交发布--视频和商品

     */
    public void commit() {
        // Logs the goods_ids value the release will carry, null when no product list has been
        // chosen.
        Log.e("视频发布", "" + (mhasChooseProductID == null ? null : ArrayListToString(mhasChooseProductID)));
        // If either id is missing nothing is sent; otherwise the release carries shop_id,
        // goods_ids (null until a non-empty product result arrives or after a new shop), the
        // trimmed title as desc, and both ids.
        if (TextUtils.isEmpty(mImageId) || TextUtils.isEmpty(mVideoId)) {
            ToastUtils.show(PublishNewActivity.this, "上传出现异常");
            Log.e("PublishNewActivity", "error, mVideoId和mImageId中至少有一个是null, mImageId==" + mImageId + ", mVideoId==" + mVideoId);
            return;
        }


        //发布
        HttpUtils.with(this)
                .url("https://api.video-host.example/video/release")
                .header("token", sj_token)
                .addParam("shop_id", shopID)
                .addParam("goods_ids", mhasChooseProductID == null ? null : ArrayListToString(mhasChooseProductID))
                .addParam("desc", tv_title.getText().toString().trim())
                .addParam("video_id", mVideoId)
                .addParam("image_id", mImageId)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        // The exception message is logged and then shown as the toast text after
                        // the busy flag is cleared.
                        Log.e("视频发布", "onError :" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                ToastUtil.showToast(PublishNewActivity.this, e.getMessage());
                            }
                        });
                    }

                    // Success shows a full-screen popup on the UI thread; closing it posts
                    // CloseOtherActivityBean on EventBus and finishes this activity.
                    @Override
                    public void onSuccess(String result) {
                        Log.e("视频发布", "onSuccess :" + result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 弹窗提示等待审核
                                final View view=LayoutInflater.from(PublishNewActivity.this).inflate(R.layout.pop_shopsuccess1, null, false);
                                final ImageView img_close_pop = view.findViewById(R.id.img_close_pop);
                                TextView tv_upload = view.findViewById(R.id.tv_UpLoadMsg);
                                tv_upload.requestLayout();
                                tv_upload.setVisibility(View.VISIBLE);
                                tv_upload.setText("    视频发布成功,将在两个工作日内进行审核!");
                                // MATCH_PARENT on both sides makes the popup cover the whole
                                // window, centred on the decor view.
                                final PopupWindow popWindow_hetongType = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                // 设置PopupWindow的背景
                                popWindow_hetongType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // 设置PopupWindow是否能响应外部点击事件
                                popWindow_hetongType.setOutsideTouchable(true);
                                // 设置PopupWindow是否能响应点击事件
                                popWindow_hetongType.setTouchable(true);
                                // 居中显示PopupWindow
                                popWindow_hetongType.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                                //退出
                                img_close_pop.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popWindow_hetongType.dismiss();
                                        //通知关闭其他页面
                                        CloseOtherActivityBean areaBean = new CloseOtherActivityBean();
                                        // Subscribers to CloseOtherActivityBean on the default bus
                                        // receive this event before this activity finishes.
                                        EventBus.getDefault().post(areaBean);
                                        PublishNewActivity.this.finish();
                                    }
                                });
                                // The busy flag is cleared as soon as the popup is shown.
                                isLoadVideo = false;

                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                ToastUtil.showToast(PublishNewActivity.this, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // The server's own message is logged and then shown as the toast.
                        Log.e("视频发布", "onFailResponse :" + httpResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                ToastUtil.showToast(PublishNewActivity.this, "" + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                ToastUtil.showToast(PublishNewActivity.this, "Token失效,请重新登录");
                            }
                        });
                    }
                });

    }

    /**
     * Receives the compressed file's path; lubanCompressImage calls it only when compression
     * succeeds.
     */
    public interface OnLubanFinishListener {
        void finish(String filePath);
    }

    /**
     * Compresses the file with Luban and hands the new absolute path to listener on success; on
     * error the listener is not called, and the busy flag, overlay and progress text are reset
     * with a toast instead.
     */
    private void lubanCompressImage(String path, final OnLubanFinishListener listener) {
        File oldFile = new File(path);
        // Sizes are logged in whole KB by integer division, so a 1500-byte file shows as 1.
        Log.e("lubanLog", "old／图片的大小为：" + oldFile.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + path);
        Luban.with(getApplicationContext())
                .load(oldFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String newFilePath = file.getAbsolutePath();
                        Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                        Log.e("lubanLog", "new/图片的路径为：" + newFilePath);
                        listener.finish(newFilePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isLoadVideo = false;
                                rlShowProgress.setVisibility(View.GONE);
                                progressShow.setText("正在上传" + 0 + "%");
                                ToastUtil.showToast(PublishNewActivity.this, "图片处理失败");
                            }
                        });
                    }
                }).launch();
    }


    @Override
    public void getSelectList(List<DialogProductBean.DataBean> list) {
    }

    /**
     * 话题选择后替换最后一个#后的内容
     */
    @Override
    public void onItemOclick(String name) {
        // The text from the last '#' onward, the '#' included, is replaced by name plus a space:
        // 'tasty #ho' with name N becomes 'tasty N '.
        String s = tv_title.getText().toString();
        if (TextUtils.isEmpty(s) || !s.contains("#")) {
            return;
        }
        String mS = s.substring(0, s.lastIndexOf("#"));
        mS = mS + name;
        // The trailing space makes the watcher take its ends-with-space branch, so no new search
        // starts.
        tv_title.setText(mS+" ");


        // The cursor goes just before the added space, and only while the text is under 50
        // characters.
        if (!TextUtils.isEmpty(mS) && mS.length() >0  && mS.length()<50) {
            tv_title.setSelection(mS.length());
        }
        ll_default.setVisibility(View.VISIBLE);
        submit_btn.setVisibility(View.VISIBLE);
        ll_topic.setVisibility(View.GONE);
    }

    /**
     * 获取话题列表
     */
    public void getTopicList(String string) {
        Log.e("token_save_2", "token present: " + (sj_token != null));
        // Each keystroke that completes a valid topic word sends one request, so several may be in
        // flight and their answers can come back in any order.
        HttpUtils.with(PublishNewActivity.this)
                .url("https://api.video-host.example/search/topic")
                .header("token", sj_token)
                .header("Content-Type", "application/json; charset=utf-8")
                .addParam("page", topicPage)
                .addParam("q", string)
                .post()
                .execute(new EngineCallBack() {
                    // Every failure path here restores the form and submit button and hides the
                    // suggestions, so the user can still publish.
                    @Override
                    public void onError(Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(PublishNewActivity.this, e.getMessage());
                                ll_default.setVisibility(View.VISIBLE);
                                submit_btn.setVisibility(View.VISIBLE);
                                ll_topic.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("话题列表", "result:" + result);
                        // Only the answer for the word now being typed sets the suggestions.
                        if (!tv_title.getText().toString().endsWith("#" + string)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A null data field means no matches: the list is emptied and the form
                            // shown again.
                            if (jsonObject.isNull("data")) {
                                ll_default.setVisibility(View.VISIBLE);
                                submit_btn.setVisibility(View.VISIBLE);
                                ll_topic.setVisibility(View.GONE);
                                topicList.clear();
                                topicAdapter.notifyDataSetChanged();
                                ll_default.setVisibility(View.VISIBLE);
                                submit_btn.setVisibility(View.VISIBLE);
                                ll_topic.setVisibility(View.GONE);
                            } else {
                                // Emptied now and refilled inside the posted runnable once the
                                // JSON list is parsed.
                                topicList.clear();
                                JSONObject data = jsonObject.getJSONObject("data");
                                final String listStr = data.getString("list");

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Gson maps each entry of data.list to a TopicBean.
                                        List<TopicBean> topiclist = new Gson().fromJson(listStr, new TypeToken<List<TopicBean>>() {
                                        }.getType());
                                        // Matches replace the form and submit button with the
                                        // suggestion list; an empty or null result brings the form
                                        // back.
                                        if (topiclist != null && topiclist.size() > 0) {
                                            ll_default.setVisibility(View.GONE);
                                            submit_btn.setVisibility(View.GONE);
                                            ll_topic.setVisibility(View.VISIBLE);
                                            topicList.addAll(topiclist);
                                            topicAdapter.notifyDataSetChanged();
                                        } else {
                                            topicList.clear();
                                            topicAdapter.notifyDataSetChanged();
                                            ll_default.setVisibility(View.VISIBLE);
                                            submit_btn.setVisibility(View.VISIBLE);
                                            ll_topic.setVisibility(View.GONE);
                                        }


                                    }
                                });

                            }

                        } catch (JSONException e) {
                            // A missing 'data' object or 'list' field ends here with the message
                            // shown and the form restored.
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(PublishNewActivity.this, e.getMessage());
                                    ll_default.setVisibility(View.VISIBLE);
                                    submit_btn.setVisibility(View.VISIBLE);
                                    ll_topic.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(PublishNewActivity.this, "网络异常");
                                ll_default.setVisibility(View.VISIBLE);
                                submit_btn.setVisibility(View.VISIBLE);
                                ll_topic.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(PublishNewActivity.this, "服务器异常");
                                ll_default.setVisibility(View.VISIBLE);
                                submit_btn.setVisibility(View.VISIBLE);
                                ll_topic.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(PublishNewActivity.this, "token失效,请重新登录");
                                ll_default.setVisibility(View.VISIBLE);
                                submit_btn.setVisibility(View.VISIBLE);
                                ll_topic.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    /**
     * 判断话题是否符合  #xxxx  这种形式
     *
     * @param str   需要检验的字符串
     * @param regex 正则表达式字符串
     * @return 校验通过返回true，否则返回false
     */
    private boolean isTopic(String str, String regex) {
        // find locates the first match anywhere and the length check then demands it span the
        // whole string, so it must start at index 0: '#abc' passes, while '#abc!' and 'x#abc'
        // fail.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
                Log.e("话题是否符合:", "具体符合的话题是：" + matcher.group());

            if (matcher.group().length() == str.length()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
