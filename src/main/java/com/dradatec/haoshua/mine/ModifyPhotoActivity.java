/*
 * Lets the user replace their avatar: it shows the current one, opens a picture selector,
 * compresses the picked image, uploads it, then saves the returned URL to the profile. The flow
 * runs picker result to lubanCompressImage, whose listener calls startImageUpload, whose success
 * calls commitImagetoHaoshua and reloads the image view. Accounts flagged commercial save to the
 * shop endpoint, others to the user endpoint, and a successful save updates the locally stored
 * user. Any token expiry opens the login screen, and a compose client created in onCreate is
 * released in onDestroy.
 */
package com.dradatec.haoshua.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ModifyPhotoActivity extends HSBaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.change_photo)
    Button changePhoto;
    @BindView(R.id.fl_progress_text)
    FrameLayout flProgressText;
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    private String picturePath;
    private TextView tvProgress;
    /**
     * Avatar URL of the logged-in user at screen start, shown until a new upload succeeds.
     */
    private String cur_imgPath;
    private Unbinder mUnbind;

    /**
     * Created in onCreate and released and nulled in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private AliyunVodCompose mComposeClient;

    private String mImageId;
    private HaoShuaApplication application;
    /**
     * Current account, read once in onCreate; its token authorizes every request on this screen.
     */
    private UserInfo userInfo;
    private String imgUrl;
    private String imgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar color and transparency are applied before setContentView so the window is
        // configured when the layout attaches.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_modify_photo);
        // ButterKnife binding must follow setContentView, since the bound views only exist once
        // the layout is set; the returned Unbinder is kept for onDestroy.
        mUnbind = ButterKnife.bind(this);

        tvProgress = (TextView) findViewById(R.id.tv_progress);
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
        application = (HaoShuaApplication) getApplication();
        // The user is assumed to be logged in here; the avatar URL is loaded center-cropped into
        // the image view.
        userInfo = AccountManagerNew.getInstance().getCurruntUser();
        cur_imgPath = userInfo.getAvatar();
        HSImageUtils.loadCenterCrop(this, cur_imgPath, ivImg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the compose client before unbinding views, and the null check guards against a
        // client that was never created.
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
        mUnbind.unbind();
    }

    @OnClick({R.id.change_photo, R.id.edit_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_photo:
                // Request code 21 is what onActivityResult checks to recognise the picker's
                // result.
                PictureSelector.create(ModifyPhotoActivity.this, 21)
                        .selectPicture(true, 200, 200, 1, 1);
                break;
            case R.id.edit_back:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 21 that carry an Intent are processed; the result code is not
        // examined.
        if (requestCode == 21 && data != null) {
            // The picker returns the chosen file path under the "image_Path" extra; a missing path
            // stops the flow here.
            String picturePath = data.getStringExtra("image_Path");
            Log.e("修改头像", "onActivityResult" + picturePath);
            if (picturePath != null) {
                // Compression runs first, and only its success path continues to the upload, so a
                // compression error ends the flow after a toast.
                lubanCompressImage(picturePath, new OnLubanFinishListener() {
                    @Override
                    public void finish(String compressImgPath) {
                        Log.e("mmmmcccc", "imageNewPath:" + compressImgPath);
                        startImageUpload(compressImgPath);
                    }
                });
            }
        }
    }

    /**
     * Posts the compressed file as parameter "image" with the user's token, and on a usable
     * response saves the URL and shows the new avatar.
     */
    private void startImageUpload(String imgPath) {
        Log.e("上传图片", "头像 startImageUpload : " + imgPath);
        File file = new File(imgPath);
        HttpUtils.with(ModifyPhotoActivity.this)
                .url("https://api.backend.example/uploads/image_to_oss")
                .header("token", userInfo.getTokenInfo().getToken())
                .addParam("image", file)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("图片上传", "Error :" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.e("图片上传", "onSuccess :" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            final String image_url = dataJson.getString("image_url");
                            // An empty URL is treated as a server error, so the profile is not
                            // changed and the old image stays.
                            if (TextUtils.isEmpty(image_url)) {
                                HSToastUtil.show("服务器异常");
                                return;
                            }
                            // The profile save is started before the view reload, and both are
                            // based on the same returned URL.
                            commitImagetoHaoshua(image_url);
                            // The image view update is posted to the main thread, since views may
                            // only be changed there.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HSImageUtils.loadCenterCrop(ModifyPhotoActivity.this, image_url, ivImg);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onFailResponse(HttpResBean resBean) {
                        HSToastUtil.show("服务器异常");
                        Log.e("图片上传", "onFailResponse :" + resBean.getMsg());
                    }

                    // On token expiry the login screen is opened on the main thread; this screen
                    // stays underneath.
                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ModifyPhotoActivity.this, AccountLoginAct.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Saves the uploaded avatar URL to the account profile, choosing the endpoint by account type;
     * both branches share the same error and expiry handling.
     */
    private void commitImagetoHaoshua(final String image_url) {
        AccountManagerNew.getInstance().getCurruntUser();
        boolean isCommerical = AccountManagerNew.getInstance().isCommerical();
        if (isCommerical) {
            // Commercial accounts save to the shop-info endpoint, and only this request also sets
            // a JSON Content-Type header.
            HttpUtils.with(ModifyPhotoActivity.this).url("https://api.backend.example/shop/edit_shop_info")
                    .header("Content-Type", "application/json; charset=utf-8")
                    .header("token", userInfo.getTokenInfo().getToken())
                    .addParam("avatar", image_url)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                            Log.e("编辑个人信息", "Error:" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            Log.e("编辑个人信息", "onSuccess:" + result);
                            // After the server accepts the change, the local account copy is
                            // updated with the new URL passed as the third argument, all others
                            // null.
                            AccountManagerNew.getInstance().changeUserName(null, null, image_url, null, null, null,null);
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean resBean) {
                            HSToastUtil.show("服务器异常");
                            Log.e("编辑个人信息", "onFailResponse :" + resBean.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(ModifyPhotoActivity.this, AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        } else {
            // Non-commercial accounts save through the user-info endpoint with just the token
            // header.
            HttpUtils.with(ModifyPhotoActivity.this).url("https://api.backend.example/user/edit_user_info")
                    .header("token", userInfo.getTokenInfo().getToken())
                    .addParam("avatar", image_url)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("" + e.getMessage());
                            Log.e("编辑个人信息", "Error:" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            Log.e("编辑个人信息", "onSuccess:" + result);
                            AccountManagerNew.getInstance().changeUserName(null, null, image_url, null, null, null,null);
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean resBean) {
                            HSToastUtil.show("服务器异常");
                            Log.e("编辑个人信息", "onFailResponse :" + resBean.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(ModifyPhotoActivity.this, AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Compresses the image at the given path with Luban and passes the compressed file's absolute
     * path to the listener.
     */
    private void lubanCompressImage(String compressImgPath, final OnLubanFinishListener listener) {
        File fileforsize = new File(compressImgPath);
        // Sizes are logged in whole kilobytes by integer division, e.g. 2,500 bytes logs as 2KB.
        Log.e("lubanLog", "old／图片的大小为：" + fileforsize.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + compressImgPath);
        Luban.with(getApplicationContext())
                .load(fileforsize)                     //传入要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String newImagePath = file.getAbsolutePath();
                        Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                        Log.e("lubanLog", "new/图片的路径为：" + newImagePath);
                        listener.finish(newImagePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("lubanLog", "Error :" + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Single callback through which compression hands the new file path to the upload step.
     */
    public interface OnLubanFinishListener {
        void finish(String imgPath);
    }

}
