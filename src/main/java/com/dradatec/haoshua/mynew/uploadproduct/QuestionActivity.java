/*
 * Collects a feedback report (description, contact name, phone and an optional picture) and posts
 * it to a feedback service with the user's token. Picking a picture runs in two stages: the upload
 * endpoint first returns credentials and an image id, then the Aliyun compose client uploads the
 * file and reports through mUploadCallback. The image id moves from mPendingImageId to mImageId
 * only when that upload succeeds, and submit sends whatever mImageId holds at that moment. The
 * compose client is created in onCreate and released and nulled in onDestroy; the callbacks check
 * it for null because they can arrive afterwards.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.publish.VodImageUploadAuth;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.TextChangeWatcher;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.wildma.pictureselector.PictureSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题反馈
 */
public class QuestionActivity extends HSBaseActivity implements View.OnClickListener {

    ImageButton mEditback;
    EditText mQuestionDesc;
    ImageView mImageUpload;
    EditText mContractName;
    private EditText mContractPhone;
    Button mCommintBtn;
    /**
     * Null until an upload finishes, and reset to null when a new picture is chosen, so a submit
     * during an upload sends no image id.
     */
    String mImageId;
    /**
     * Holds the id returned with the upload credentials until the upload itself reports success.
     */
    private String mPendingImageId;
    private AliyunVodCompose mComposeClient;//剪辑合成服务
    private TextView mProgressText, tv_con_length;//上传进度文本

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_question);
        mEditback = findViewById(R.id.edit_back);
        mEditback.setOnClickListener(this);
        mQuestionDesc = findViewById(R.id.question_desc);
        mImageUpload = findViewById(R.id.iv_question);
        mContractName = findViewById(R.id.ig_contract_name);
        mContractPhone = findViewById(R.id.ig_contract_phone);
        mCommintBtn = findViewById(R.id.question_submit);
        mProgressText = findViewById(R.id.progress_text);
        tv_con_length = findViewById(R.id.tv_con_Length);
        mCommintBtn.setOnClickListener(this);
        mImageUpload.setOnClickListener(this);
        // The client comes from a shared factory and is bound to this activity here; onDestroy
        // releases it, so no upload should be started after that.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(QuestionActivity.this);
        mQuestionDesc.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Only displays the length against 50, e.g. 12 characters shows "12/50"; it does
                // not limit the input itself.
                int count = editable.length();
                tv_con_length.setText(count + "/50");
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.edit_back:
                finish();
                break;
            case R.id.iv_question:
                // Request code 21 is matched again in onActivityResult; the arguments ask for
                // cropping to 200 by 200 at a 1:1 ratio.
                PictureSelector.create(this, 21)
                        .selectPicture(true, 200, 200, 1, 1);
                break;
            case R.id.question_submit:
                final String content = mQuestionDesc.getText().toString();
                final String liaison = mContractName.getText().toString();
                final String phone = mContractPhone.getText().toString();
                // The phone format check runs before the required-fields check, so a bad or empty
                // phone number gets the phone message first.
                if (!MyUtil.isMobileNumber(phone)) {
                    HSToastUtil.show("请输入正确的手机号码");
                    return;
                }
                if (content.length() > 0 && liaison.length() > 0 && phone.length() > 0) {
                    //提交问题反馈
                    UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
                    if (curruntUser == null) {
                        HSToastUtil.show("状态异常");
                        return;
                    }
                    // Parameters are sent with a JSON content type and the token in a header;
                    // image_id may be null when no picture was uploaded.
                    HttpUtils.with(this)
                            .url("https://api.feedback-service.example/question/add_question")
                            .header("Content-Type", "application/json; charset=utf-8")
                            .header("token", curruntUser.getTokenInfo().getToken())
                            .addParam("content", content)
                            .addParam("connect", phone)
                            .addParam("liaison", liaison)
                            .addParam("image_id", mImageId)
                            .post()
                            .execute(new EngineCallBack() {
                                // Lack of network, failed responses and token expiry are only
                                // logged. Errors also show a message. The screen stays open.
                                @Override
                                public void onError(Exception e) {
                                    Log.e("问题反馈", "onError : " + e.getMessage());
                                    HSToastUtil.show("提交失败");
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Log.e("问题反馈", "onSuccess : " + result);
                                    try {
                                        // The body is parsed only to decide whether to show the
                                        // success message; the activity closes once any response
                                        // arrives, parsed or not.
                                        JSONObject jsonObject = new JSONObject(result);
                                        HSToastUtil.show("提交成功");
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                }

                                @Override
                                public void noNetWorkConnect() {
                                    Log.e("问题反馈", "noNetWorkConnect");
                                }

                                @Override
                                public void onFailResponse(HttpResBean httpResBean) {
                                    Log.e("问题反馈", "onFailResponse : " + httpResBean.getMsg());
                                }

                                @Override
                                public void onTokenLapse() {
                                    Log.e("问题反馈", "onTokenLapse token失效");
                                }
                            });
                } else {
                    ToastUtils.show(this, "带*号必须填写");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 21 that carries data is taken, and the path is read from the
        // "image_Path" extra.
        if (requestCode == 21 && data != null) {
            String pathname = data.getStringExtra("image_Path");
            // The decoded bitmap is only a local preview; the upload below reads the file again
            // from the same path.
            Bitmap bitmap = BitmapFactory.decodeFile(pathname);
            mImageUpload.setImageBitmap(bitmap);
            startImageUpload(pathname);
        }
    }

    @Override
    protected void onDestroy() {
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
        super.onDestroy();
    }

    /**
     * 上传问题反馈封面
     */
    private void startImageUpload(final String thumbpath) {
        Log.e(TAG, "startImageUpload");
        // Clearing the id here keeps a previous picture's id from being submitted while the new
        // one uploads.
        mImageId = null;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("ext", "jpeg");
        // The upload token comes from AccountManager, while submit uses AccountManagerNew; both
        // must hold a signed-in user or this call throws on the null user.
        requestParams.addFormDataPart("token", AccountManager.getInstance().getCurruntUser().getToken());
        requestParams.addFormDataPart("title", "add pic");
        // The reply carries both the upload address and auth and the image id that the feedback
        // will reference.
        HttpRequest.get("https://test-api.media-service.example/api/media/create_upload_image", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                mProgressText.setVisibility(View.VISIBLE);
                // the response carries upload credentials, so only its arrival is logged
                Log.e("AliYunLog", "create_upload_image response received");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Code "1" means credentials were issued; any other code shows the server's
                    // msg field as a toast.
                    if (jsonObject.getString("code").equals("1")) {
                        VodImageUploadAuth imageInfo = VodImageUploadAuth.getImageTokenInfo(s);
                        if (imageInfo != null && mComposeClient != null) {
                            // The image id is kept aside and used only once the upload succeeds.
                            mPendingImageId = imageInfo.getImageId();

                            // A negative return means the client rejected the arguments and no
                            // callback will follow, so the pending id is never committed.
                            final int res = mComposeClient.uploadImageWithVod(thumbpath, imageInfo.getUploadAddress(), imageInfo.getUploadAuth(), mUploadCallback);
                            if (res < 0) {
                                Log.e("AliYunLog", "上传参数错误   thumbnailk : " + thumbpath);
                                // Posted to the UI thread because this callback may not run on it.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(QuestionActivity.this, "上传参数错误");
                                    }
                                });

                            }
                        } else {
                            // With credentials but no compose client, the id is stored directly
                            // even though no file was uploaded.
                            if (imageInfo != null) {
                                mImageId = imageInfo.getImageId();
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(QuestionActivity.this, "Get image upload auth info failed");
                                }
                            });

                            Log.e("AliYunLog", "Get image upload auth info failed");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        HSToastUtil.show(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e("AliYunLog", "Get image upload auth info failed, errorCode:" + errorCode + ", msg:" + msg);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(QuestionActivity.this, "Get image upload auth info failed");
                    }
                });

            }
        });
    }

    /**
     * Callbacks from the compose client; each UI change is posted with runOnUiThread because they
     * can arrive off the main thread.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id is committed before the state check, so it is stored even when no
                    // success message is shown.
                    mImageId = mPendingImageId;
                    // Success is shown only while the client still reports an image upload in
                    // progress. In any other state nothing is shown.
                    if (mComposeClient == null || mComposeClient.getState() != AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        return;
                    }
                    mProgressText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.aliyun_svideo_icon_composite_success, 0, 0, 0);
                    mProgressText.setText(R.string.upload_success);
                    // The success label hides itself after 2000 ms.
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
        public void onUploadFailed(String code, String msg) {
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mComposeClient == null) {
                        return;
                    }
                    mProgressText.setVisibility(View.VISIBLE);
                    mProgressText.setText("正在上传 ");
                }
            });
        }

        @Override
        public void onUploadTokenExpired() {
            if (mComposeClient == null) {
                return;
            }
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
            }
        }

        @Override
        public void onUploadRetry(String code, String message) {
        }

        @Override
        public void onUploadRetryResume() {
        }
    };
}
