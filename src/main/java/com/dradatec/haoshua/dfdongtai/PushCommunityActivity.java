/*
 * Lets the user write a post, attach up to MAX_PICTURES pictures from the camera or gallery, and
 * publish it. The picked paths live in mPicPathList, which the grid adapter and the upload chain
 * both read, and the publish button's enabled state doubles as the busy flag. Publishing checks
 * login and content, disables the button, uploads pictures one at a time through uploadImage while
 * collecting the returned urls in mImageUrls, and then release sends the text and the comma-joined
 * urls. Every failure goes through PublishCallBack to publishFailed, which re-enables the button
 * so the user can retry from the first picture.
 */
package com.dradatec.haoshua.dfdongtai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.dfdongtai.util.ViewHolderUtil;
import com.dradatec.haoshua.dfdongtai.view.NoScrollGridView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.SelectDialog;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GlideImageLoader;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态：写一段文字，拍照或从相册加最多 9 张图片，点“发布”先逐张上传图片，再把文字和图片地址发给服务器。
 * FabuFragment 在拿到相机和存储权限后打开本页。
 */
public class PushCommunityActivity extends HSBaseActivity {

    /**
     * Caps the picker's multi-select, the number of paths kept from a pick result, and whether the
     * grid shows an add cell.
     */
    private static final int MAX_PICTURES = 9;

    private EditText etContent;
    private TextView tvRight;
    private PictureAdapter mPictureAdapter;

    /**
     * Local paths of the chosen pictures in grid order; the picker gets this list as the current
     * selection, and the adapter and the upload chain index into it.
     */
    private final ArrayList<String> mPicPathList = new ArrayList<>();
    /**
     * 已上传图片的地址，顺序和 mPicPathList 一致。
     */
    private final List<String> mImageUrls = new ArrayList<>();

    private final IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        // Empty paths are dropped and anything past the ninth is ignored; for example, eleven
        // returned paths keep only the first nine.
        @Override
        public void onSuccess(List<String> photoList) {
            // 返回的是已选图片加上新选的，直接替换
            mPicPathList.clear();
            for (String path : photoList) {
                if (mPicPathList.size() < MAX_PICTURES && !TextUtils.isEmpty(path)) {
                    mPicPathList.add(path);
                }
            }
            // Redraws the grid so the add cell appears or disappears with the new count.
            mPictureAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
            HSToastUtil.show("图片获取失败");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_push_community);
        initView();
    }

    private void initView() {
        // The activity itself handles the back and publish clicks; see onClick.
        findViewById(R.id.img_back).setOnClickListener(this);
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        tvMainTitle.setText("发布动态");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("发布");
        tvRight.setOnClickListener(this);
        etContent = findViewById(R.id.et_content);

        NoScrollGridView gvPictures = findViewById(R.id.gv_pictures);
        mPictureAdapter = new PictureAdapter();
        gvPictures.setAdapter(mPictureAdapter);
        // Only the trailing add cell opens the picker; with nine pictures the grid has no cell at
        // position size, so the picker cannot be reached.
        gvPictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 发布按钮不可点时正在上传，不能再加图片
                if (position == mPicPathList.size() && tvRight.isEnabled()) {
                    showSelectPicDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, so any handling in the base activity happens before back or
        // publish.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                publish();
                break;
        }
    }

    private void showSelectPicDialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh config is built for each choice and carries the current paths, so the
                // result callback can replace the whole list.
                GalleryConfig galleryConfig = new GalleryConfig.Builder()
                        .imageLoader(new GlideImageLoader())
                        .iHandlerCallBack(iHandlerCallBack)
                        .provider("com.dradatec.haoshua.picfileprovider")
                        .pathList(mPicPathList)
                        .multiSelect(true, MAX_PICTURES)
                        .filePath("/Gallery/Pictures")
                        .build();
                // Item 0 is the camera entry; any other item opens the gallery.
                if (position == 0) {
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(PushCommunityActivity.this);
                } else {
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(PushCommunityActivity.this);
                }
            }
        }, names).show();
    }

    private void publish() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // A missing user, token info or token sends the user to login without touching the button
        // or the upload state.
        if (curruntUser == null || curruntUser.getTokenInfo() == null || curruntUser.getTokenInfo().getToken() == null) {
            startActivity(new Intent(this, AccountLoginAct.class));
            return;
        }
        // The text is trimmed, so whitespace-only text counts as empty; a post needs text or at
        // least one picture, not both.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && mPicPathList.isEmpty()) {
            HSToastUtil.show("请输入内容或添加图片");
            return;
        }
        // Disabling first marks the publish as busy, which blocks a second tap and locks the
        // grid's add and delete while the indexes are in use.
        tvRight.setEnabled(false);
        // Clearing keeps urls from an earlier failed attempt out of this one, so the url list
        // lines up with the paths again.
        mImageUrls.clear();
        uploadImage(curruntUser.getTokenInfo().getToken(), 0);
    }

    /**
     * 按顺序上传第 index 张图片，全部传完后发布。
     */
    private void uploadImage(final String token, final int index) {
        // The recursion ends once every path has been uploaded; with no pictures, release runs at
        // once with an empty image list.
        if (index >= mPicPathList.size()) {
            release(token);
            return;
        }
        // Shows a 1-based counter; for example, index 0 of 3 reads 1/3.
        HSToastUtil.show("正在上传图片 " + (index + 1) + "/" + mPicPathList.size());
        HttpUtils.with(this)
                .url("https://api.foodhub.example/uploads/image_to_oss")
                .header("token", token)
                .addParam("image", new File(mPicPathList.get(index)))
                .post()
                .execute(new PublishCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The url is read from data.image_url; a missing field or bad JSON
                            // stops the chain and re-enables publish.
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            mImageUrls.add(data.getString("image_url"));
                            // The next upload starts only from this success callback, so uploads
                            // run one after another and urls are appended in path order; for
                            // example, two pictures give url1 and then url2.
                            uploadImage(token, index + 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            publishFailed("图片上传失败");
                        }
                    }
                });
    }

    /**
     * Sends the trimmed text and the urls joined with commas, such as "u1,u2", or an empty string
     * when no picture was picked.
     */
    private void release(String token) {
        HttpUtils.with(this)
                .url("https://api.foodhub.example/dynamic/release")
                .header("token", token)
                .post()
                .addParam("content", etContent.getText().toString().trim())
                .addParam("images", TextUtils.join(",", mImageUrls))
                .execute(new PublishCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("发布成功");
                        // On success the activity closes, so the button is never re-enabled on
                        // this path.
                        finish();
                    }
                });
    }

    /**
     * Single exit for every failure: it re-enables publish, which also unlocks adding and deleting
     * pictures, and then shows msg.
     */
    private void publishFailed(String msg) {
        tvRight.setEnabled(true);
        HSToastUtil.show(msg);
    }

    /**
     * 上传和发布共用的失败处理。
     */
    private abstract class PublishCallBack implements EngineCallBack {
        @Override
        public void onError(Exception e) {
            // Concatenating an empty string turns a null message into the text null.
            publishFailed(e.getMessage() + "");
        }

        @Override
        public void noNetWorkConnect() {
            publishFailed("网络异常，请稍后再试...");
        }

        @Override
        public void onFailResponse(HttpResBean httpResBean) {
            // Shows the server's code and msg; for example, code 5 with msg x reads "code:5, x".
            publishFailed("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
        }

        @Override
        public void onTokenLapse() {
            // Re-enables publish before opening login, so the page is usable again when the user
            // comes back.
            publishFailed("登录已失效，请重新登录");
            startActivity(new Intent(PushCommunityActivity.this, AccountLoginAct.class));
        }
    }

    /**
     * 已选图片，后面跟一个添加格子（满 9 张时不显示）。
     */
    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Adds one extra cell for adding while below the cap: 3 pictures give 4 cells with the
            // add cell at 3, and 9 pictures give 9 cells with no add cell.
            return mPicPathList.size() < MAX_PICTURES ? mPicPathList.size() + 1 : mPicPathList.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no path, so it returns null.
            return position < mPicPathList.size() ? mPicPathList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, and the three child views are looked up through
            // ViewHolderUtil on whichever view comes back.
            if (convertView == null) {
                convertView = LayoutInflater.from(PushCommunityActivity.this)
                        .inflate(R.layout.item_push_community_picture, parent, false);
            }
            ImageView ivPicture = ViewHolderUtil.get(convertView, R.id.iv_picture);
            ImageView ivDelete = ViewHolderUtil.get(convertView, R.id.iv_delete);
            TextView tvAdd = ViewHolderUtil.get(convertView, R.id.tv_add);
            // Both branches set the visibility of all three views, so a recycled picture cell can
            // become the add cell and back.
            if (position < mPicPathList.size()) {
                ivPicture.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                HSImageUtils.loadCenterCrop(PushCommunityActivity.this, mPicPathList.get(position), ivPicture);
                // A new listener is set on every bind so it captures this cell's current position.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 发布按钮不可点时正在上传，图片不能再删
                        if (!tvRight.isEnabled()) {
                            return;
                        }
                        // Removing shifts later pictures down one; notifyDataSetChanged rebinds
                        // every cell so each listener gets its new position.
                        mPicPathList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                ivPicture.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
