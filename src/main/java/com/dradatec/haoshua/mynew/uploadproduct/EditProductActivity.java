/*
 * Lets a seller edit an existing shop product that arrives as a ShopGooodsBean extra in the
 * launching Intent. onCreate fills the form from that bean and requests the attribute list, which
 * becomes selectable tags in aflCotent with the bean's current attribute_ids already checked.
 * onResume reloads the category list each time, and that list feeds both the category picker and
 * the category name shown at open. Saving runs updateGood's checks and then update, which either
 * compresses and uploads a newly picked cover through lubanCompressImage and uploadImage before
 * calling updateGoodNotPhoto, or calls updateGoodNotPhoto directly. The steps share
 * shopGooodsBean, imagePath and isReplacePhoto (set in onActivityResult), category_id (set by the
 * picker) and rlPgb as the busy overlay.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.custumerchoose.AutoFlowLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.MoneyInputFilter;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.mynew.bean.ShopAttributeBean;
import com.dradatec.haoshua.mynew.bean.ShopGooodsBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Keeps the edit state in plain fields shared by the UI-thread callbacks below. The views are
 * bound by ButterKnife in onCreate.
 */
public class EditProductActivity extends HSBaseActivity {
    /**
     * Request code passed to PictureSelector.create and matched again in onActivityResult. Any
     * value works as long as both places use this constant.
     */
    private static final int SELECT_PHOTO = 562;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.fl_add_cover)
    FrameLayout flAddCover;
    @BindView(R.id.image_compose_indicator)
    ImageView imageComposeIndicator;
    @BindView(R.id.compose_progress_text)
    TextView composeProgressText;
    @BindView(R.id.compose_progress_view)
    LinearLayout composeProgressView;
    @BindView(R.id.compose_status_text)
    TextView composeStatusText;
    @BindView(R.id.compose_status_tip)
    TextView composeStatusTip;
    @BindView(R.id.publish_cover_image)
    RoundAngleImageView publishCoverImage;
    @BindView(R.id.publish_cover_select)
    LinearLayout publishCoverSelect;
    @BindView(R.id.publish_progress)
    ProgressBar publishProgress;
    @BindView(R.id.tv_product_update)
    TextView tvProductUpdate;
    @BindView(R.id.et_pro_name)
    EditText etProName;
    @BindView(R.id.et_pro_price)
    EditText etProPrice;
    @BindView(R.id.et_pro_desc)
    EditText etProDesc;
    @BindView(R.id.et_pro_commission)
    EditText etProCommission;
    @BindView(R.id.afl_cotent)
    AutoFlowLayout aflCotent;
    @BindView(R.id.tv_guifan)
    TextView tvGuifan;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_setting_commission)
    TextView tvSettingCommission;
    @BindView(R.id.rl_commission)
    RelativeLayout rlCommission;
    @BindView(R.id.tv_product_xiajia)
    TextView tvProductXiajia;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.v_3)
    View v3;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.v_6)
    View v6;
    @BindView(R.id.ll_fenlei)
    LinearLayout llFenlei;
    @BindView(R.id.tv_fenlei)
    TextView tvFenlei;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Set to this in onCreate. The compression callback passes it to getActivityDestoryStatus to
     * stop once the screen is gone.
     */
    private Activity mActivity;
    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    private Unbinder mBind;
    /**
     * Product being edited, read from the Intent extra. xiaJia and updateGoodNotPhoto take
     * goods_id from it, and the attribute callback reads attribute_ids from it. uploadImage writes
     * the new image_url into it before the edit request reads it back.
     */
    private ShopGooodsBean shopGooodsBean;
    /**
     * Cleared and refilled with the attribute beans each time the attribute list arrives, in the
     * same order as the tags are added.
     */
    private List<ShopAttributeBean> itemList = new ArrayList<>();
    /**
     * Becomes true once a picture comes back in onActivityResult, and update reads it to choose
     * the upload-first path. Nothing in this class sets it back to false, so every later save in
     * the same screen uploads imagePath again.
     */
    private boolean isReplacePhoto = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, so the form
        // layout is not squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(EditProductActivity.this);
        StatusBarUtil.setDarkStatusIcon(EditProductActivity.this, true);
        setContentView(R.layout.activity_edit_product);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        mBind = ButterKnife.bind(this);
        mActivity = this;
        tvCenter.setText("商品编辑");
        // The bean is read before initData and initView run, because both of them use it.
        Intent intent = getIntent();
        if (null != intent) {
            shopGooodsBean = (ShopGooodsBean) intent.getSerializableExtra("ShopGoodsBean");
        }
        // Three tags per row, and several may be checked at once. The checked views are what
        // updateGood turns into attribute_ids.
        aflCotent.setColumnNumbers(3);
        aflCotent.setMultiChecked(true);
        // initData only starts a request, and its tags are built later on the UI thread. initView
        // fills the text fields right away.
        initData();
        initView();

        // setFilters replaces any filters set in the layout, so this money filter with a decimal
        // length of 2 is the only filter on the price field.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        etProPrice.setFilters(new InputFilter[]{moneyInputFilter});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first show, so the category list
        // and the shown category name are refreshed each time.
        getcategoryList();
    }

    /**
     * Category id the product had when opened, with -1 meaning none. getcategoryList uses it only
     * to show that category's name once the list arrives.
     */
    private int category_idOlder = -1;
    /**
     * Stays -1 until the user picks from the picker. updateGoodNotPhoto sends category_id only
     * when it is not -1, so leaving the picker untouched leaves the category out of the request.
     */
    private int category_id = -1;

    /**
     * Copies the bean into the form. If there is no bean, the fields stay as the layout left them.
     */
    private void initView() {
        if (null != shopGooodsBean) {
            if (!TextUtils.isEmpty(shopGooodsBean.getImage_url())) {
                HSImageUtils.loadCenterCrop(this, shopGooodsBean.getImage_url(), publishCoverImage);
            } else {
                // With no image URL, the cover shows a plain color resource instead of an empty
                // view.
                publishCoverImage.setImageResource(R.color.color9999);
            }
            etProName.setText(shopGooodsBean.getName());
            // The price is stored in cents and shown in yuan through a double, e.g. 1250 gives
            // "12.5" and 1200 gives "12.0".
            etProPrice.setText(shopGooodsBean.getPrice() / 100.0 + "");
            etProDesc.setText(shopGooodsBean.getDesc());
            // The commission ratio is shown as a whole number. updateGood parses it back with
            // Integer.valueOf and requires 8 to 15.
            etProCommission.setText(shopGooodsBean.getCommission_ratio() + "");
            // -1 means the product has no category, which leaves category_idOlder at -1 so no name
            // is looked up.
            if (shopGooodsBean.getCategory_id() != -1) {
                category_idOlder = shopGooodsBean.getCategory_id();
            }
        }
    }

    /**
     * Posts an empty parameter map with the user's token to fetch all attributes, then builds one
     * tag view per attribute.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        HttpUtils.with(this)
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .url("https://api.shop-service.example/attribute/list")
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());

                    }

                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);

                            // The "data" field is read as a string and handed to GsonUtil to make
                            // the bean list. A missing field throws JSONException, which ends in
                            // the toast below.
                            String jsonObjectData = jsonObject.getString("data");

                            List<ShopAttributeBean> shopAttributeBeans = GsonUtil.getObjectList(jsonObjectData, ShopAttributeBean.class);
                            // Cleared here on the callback thread and refilled inside the
                            // runnable, so itemList only ends up holding the newest response.
                            itemList.clear();
                            // Inflating and adding views must happen on the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // bianhaoList holds the product's current attribute ids as
                                    // strings, e.g. "3,7" becomes ["3","7"] and "5" becomes ["5"].
                                    // An empty value selects nothing.
                                    List<String> bianhaoList = new ArrayList<>();
                                    String attribute_ids = shopGooodsBean.getAttribute_ids();
                                    if (!TextUtils.isEmpty(attribute_ids)) {
                                        if (attribute_ids.contains(",")) {
                                            String[] stringsArr = attribute_ids.split(",");
                                            for (int i = 0; i < stringsArr.length; i++) {
                                                bianhaoList.add(stringsArr[i]);
                                            }
                                        } else {
                                            bianhaoList.add(attribute_ids);
                                        }
                                    }

                                    for (int i = 0; i < shopAttributeBeans.size(); i++) {
                                        View ll_tag = LayoutInflater.from(EditProductActivity.this).inflate(R.layout.attribute_item, null);
                                        TextView tv_attr_tag = ll_tag.findViewById(R.id.tv_attr_tag);
                                        ShopAttributeBean shopAttributeBean = shopAttributeBeans.get(i);
                                        itemList.add(shopAttributeBean);
                                        tv_attr_tag.setText(shopAttributeBean.getName());
                                        // The tag holds the attribute id. updateGood reads
                                        // getTag() from each checked view to rebuild the comma
                                        // list.
                                        ll_tag.setTag(shopAttributeBean.getId());
                                        if (aflCotent != null) {
                                            // The match compares strings, so id 7 is looked up as
                                            // "7" in bianhaoList.
                                            if (bianhaoList.contains(String.valueOf(shopAttributeBean.getId()))) {
                                                tv_attr_tag.setSelected(true);
                                                // Preselected tags are added straight to the checked
                                                // list, so saving without touching the tags sends
                                                // the same ids back.
                                                aflCotent.getCheckedViews().add(ll_tag);
                                            } else {
                                                tv_attr_tag.setSelected(false);
                                            }
                                            // Every attribute gets a tag, checked or not. Nothing
                                            // is added if the bound layout has already been
                                            // released.
                                            aflCotent.addView(ll_tag);
                                        }
                                    }
                                }
                            });


                        } catch (JSONException e) {
                            // A parse error shows its message and leaves the tag area as it was.
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // The server's code and message are shown together.
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token opens the login screen. This screen stays open
                        // underneath.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(EditProductActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }


    /**
     * ButterKnife's unbind sets the bound view fields to null. That is why the network callbacks
     * null-check rlPgb, tvFenlei and aflCotent before touching them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        if (rlPgb != null) {
            rlPgb.setVisibility(View.GONE);
        }
    }

    /**
     * The cover, save and xiaJia taps each ignore repeats within 2000 ms, so a double tap cannot
     * start two pickers or two requests.
     */
    @OnClick({R.id.iv_left, R.id.ll_fenlei, R.id.publish_cover_image, R.id.tv_product_update, R.id.tv_product_xiajia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_fenlei:
                selectFenLei();
                break;
            case R.id.publish_cover_image:
                if (FastClickUtil.isFastClickWithTime(2000)) {
                    return;
                }
                changeImage();
                break;
            case R.id.tv_product_update:
                if (FastClickUtil.isFastClickWithTime(2000)) {
                    Log.e("已拦截", "已拦截");
                    return;
                }
                updateGood();
                break;
            case R.id.tv_product_xiajia:
                if (FastClickUtil.isFastClickWithTime(2000)) {
                    return;
                }
                xiaJia();
                break;
        }
    }

    /**
     * Opens the picture picker for a single image. The chosen path comes back through
     * onActivityResult under SELECT_PHOTO.
     */
    private void changeImage() {
        PictureSelector
                .create(this, SELECT_PHOTO)
                .selectPicture(false, 200, 200, 1, 1);
    }

    /**
     * Checks the form in order and returns at the first problem with a toast. It then builds the
     * attribute id string and passes everything to update.
     */
    private void updateGood() {
        String proName = etProName.getText().toString();
        if (TextUtils.isEmpty(proName)) {
            ToastUtils.show(this, "请输入商品名称");
            return;
        }

        String proPrice = etProPrice.getText().toString();
        if (TextUtils.isEmpty(proPrice)) {
            ToastUtils.show(this, "请输入价格");
            return;
        }
        // A price with a dot is parsed as a float, otherwise as an integer, and anything below 1
        // is rejected. For example "0.5" is refused, while "1" and "1.00" pass.
        if (proPrice.contains(".")) {
            if (Float.valueOf(proPrice) < 1) {
                ToastUtils.show(this, "价格需大于1元");
                return;
            }
        } else {
            if (Integer.valueOf(proPrice) < 1) {
                ToastUtils.show(this, "价格需大于1元");
                return;
            }
        }

        // The price text is parsed once more as a Double, and that value is what goes into the
        // request.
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

        // Only emptiness has been checked so far. The 8 to 15 range is tested in the final
        // condition below.
        int commission_ratioNum = Integer.valueOf(etProCommission.getText().toString());

        // A null checked list keeps the bean's own attribute_ids, and an empty list stops with a
        // prompt. Otherwise the tags are joined, e.g. tags 3 and 7 give "3,7," and the trailing
        // comma is cut to "3,7".
        List<View> checkedViews = aflCotent.getCheckedViews();
        String bianhaoStr = "";
        if (null == checkedViews) {
            bianhaoStr = shopGooodsBean.getAttribute_ids();
        } else if (checkedViews.size() == 0) {
            HSToastUtil.show("请选择口味");
            return;
        } else {
            for (int i = 0; i < checkedViews.size(); i++) {
                String tag = checkedViews.get(i).getTag() + "";
                bianhaoStr += tag + ",";
            }
            if (bianhaoStr.endsWith(",")) {
                bianhaoStr = bianhaoStr.substring(0, bianhaoStr.length() - 1);
            }
            Log.e("zzttssxx", bianhaoStr);
        }
        final String attribute_idsStr = bianhaoStr;
        // Commission must lie in 8 to 15, inclusive. Because the earlier returns already ensure a
        // name, a description and a price of at least 1, a value such as 20 reaches the range
        // message in the chain below.
        if (proName.length() > 0 && desc.length() > 0 && price > 0 && commission_ratioNum >= 8 && commission_ratioNum <= 15) {

            update(price, attribute_idsStr, proName, desc, commission_ratioNum + "");

        } else if (TextUtils.isEmpty(proName)) {//商品名称不能为空
            ToastUtils.show(this, "请输入商品名称");
        } else if (TextUtils.isEmpty(desc)) {//商品描述不能为空
            ToastUtils.show(this, "请输入商品描述");
        } else if (price == null || price == 0.0) {//请选择价格
            ToastUtils.show(this, "请输入价格");
        } else if (commission_ratioNum < 8 || commission_ratioNum > 15) {
            ToastUtils.show(this, "佣金比例应在8至15的整数");
        } else if (checkedViews.size() == 0) {
            ToastUtils.show(this, "请选择口味");
        } else {
            ToastUtils.show(this, "输入有误");
        }
    }

    /**
     * With a newly picked photo, the order is compress, then upload, then edit. Otherwise the edit
     * request goes out with the bean's current image_url.
     */
    private void update(Double price, String attribute_idsStr, String proName, String desc, String commission_ratioNum) {
        if (isReplacePhoto) {
            lubanCompressImage(imagePath, new OnLubanFinishListener() {
                @Override
                public void finish(String imageNewPath) {
                    Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                    // Compression finishes asynchronously, so nothing more happens if the activity
                    // is already gone by then.
                    if (getActivityDestoryStatus(mActivity)) {
                        return;
                    }

                    try {
                        // The compressed file is shown in the cover before the upload starts.
                        Glide.with(EditProductActivity.this).load(imageNewPath).into(publishCoverImage);
                        uploadImage(imageNewPath, price, attribute_idsStr, proName, desc, commission_ratioNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            updateGoodNotPhoto(price, attribute_idsStr, proName, desc, commission_ratioNum);
        }
    }

    /**
     * Posts only the product's goods_id to the shelves endpoint. On success it shows the server's
     * message and closes the screen.
     */
    private void xiaJia() {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", shopGooodsBean.getGoods_id());
        HttpUtils.with(this)
                .url("https://api.shop-service.example/goods/goods_shelves")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The response is parsed only to read its message for the toast.
                        HttpResBean httpResBean = new Gson().fromJson(json, HttpResBean.class);
                        HSToastUtil.show(httpResBean.getMsg());
                        finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // The failure toast is posted to the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(EditProductActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Local path of the picked cover image, set in onActivityResult. update compresses and uploads
     * it when isReplacePhoto is true.
     */
    private String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data under this request code is taken as a new cover. It is shown at once,
        // but it is uploaded only on the next save.
        if (requestCode == SELECT_PHOTO) {
            if (data != null) {
                String path = data.getStringExtra("image_Path");

                Glide.with(this).load(path).into(publishCoverImage);
                imagePath = path;
                isReplacePhoto = true;
            }
        }
    }


    /**
     * Shows the overlay and posts the file under the "image" field. On success it stores the
     * returned data.image_url in the bean and chains into updateGoodNotPhoto. Each failure path
     * hides the overlay again.
     */
    private void uploadImage(String imagePath, Double price, String attribute_idsStr, String proName, String desc, String commission_ratioNum) {
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        File file = new File(imagePath);
        HttpUtils.with(EditProductActivity.this)
                .url("https://api.shop-service.example/uploads/image_to_oss")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParam("image", file)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String json) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("商品上传图片", "onSuccess : " + json);
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    JSONObject dataJSON = jsonObject.getJSONObject("data");
                                    String image_url = dataJSON.getString("image_url");
                                    // This write must come before updateGoodNotPhoto, because that
                                    // method takes image_url from the bean rather than from a
                                    // parameter.
                                    shopGooodsBean.setImage_url(image_url);
                                    updateGoodNotPhoto(price, attribute_idsStr, proName, desc, commission_ratioNum);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A response without data.image_url hides the overlay, and the
                                    // edit request is not sent.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (rlPgb != null) {
                                                rlPgb.setVisibility(View.GONE);
                                            }
                                        }
                                    });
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
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // The overlay is hidden on the UI thread, while the toast is shown from
                        // the callback as it arrives.
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                // On an expired token, the overlay is hidden before the login
                                // screen opens.
                                startActivity(new Intent(EditProductActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Sends the edited fields with the bean's goods_id and image_url. It shows the overlay and
     * hides it again when any response arrives.
     */
    private void updateGoodNotPhoto(Double price, String attribute_idsStr, String proName, String desc, String commission_ratioNum) {
        if (rlPgb != null) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", shopGooodsBean.getGoods_id());
        params.put("name", proName);
        params.put("desc", desc);
        // The server takes the price as whole cents, so yuan are multiplied by 100 and cast, e.g.
        // 12.5 becomes 1250. The product is rounded to the nearest cent before the cast.
        params.put("price", (int) Math.round(price * 100));
        params.put("commission_ratio", commission_ratioNum);
        params.put("attribute_ids", attribute_idsStr);
        // Either the product's original image URL or the one uploadImage just stored.
        params.put("image_url", shopGooodsBean.getImage_url());
        // The category is sent only after a pick in the picker. Otherwise the request carries no
        // category_id at all.
        if (category_id != -1) {
            params.put("category_id", category_id);
        }
        HttpUtils.with(this)
                .url("https://api.shop-service.example/goods/edit_goods")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(e.getMessage() + "");
                                Log.e("EditProductActivity", "" + e.getMessage());
                                // The inner post only hides the overlay after the error toast.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rlPgb != null) {
                                            rlPgb.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String json) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                // Success shows a confirm popup. Both of its buttons dismiss it
                                // and close the screen.
                                final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                // A fresh View that is not in the layout is passed as the view
                                // argument of showPop2.
                                final View view = new View(getBaseContext());
                                instance.showPop2(EditProductActivity.this, view, "商品信息更新成功", "确定", "取消", false, new IsDeterminePopInterface() {
                                    @Override
                                    public void delete() {
                                        // Confirm taps within 1000 ms are ignored. Cancel has no
                                        // such check.
                                        if (FastClickUtil.isFastClickWithTime(1000)) {
                                            return;
                                        }
                                        instance.disimissPop();
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                        instance.disimissPop();
                                        finish();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // The overlay is hidden first, then the server's code and message are
                        // shown.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (rlPgb != null) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                                startActivity(new Intent(EditProductActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Compresses the picked image with Luban and passes the new file's path to the listener. The
     * sizes are logged in whole KB, e.g. 2,500,000 bytes logs as 2441.
     */
    private void lubanCompressImage(String imagePath, final OnLubanFinishListener onLubanFinishListener) {
        final File file;
        file = new File(imagePath);
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + imagePath);
        Luban.with(getApplicationContext())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String newPath = file.getAbsolutePath();
                        Log.e("lubanLog", "new/图片的大小为：" + file.length() / 1024 + "KB");
                        Log.e("lubanLog", "new/图片的路径为：" + newPath);
                        // Only success calls the listener, so the upload and edit happen only
                        // after compression has succeeded.
                        onLubanFinishListener.finish(newPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression shows only its message. The overlay has not been
                        // shown at this point, because uploadImage turns it on, so there is
                        // nothing to hide.
                        HSToastUtil.show("" + e.getMessage());
                    }
                }).launch();
    }

    private void selectFenLei() {
        showPickerView();
    }


    private List<CartInfo.DataBean.ListsBean> caipinFenLeiBeanList;

    /**
     * With a loaded, non-empty category list, shows a one-level picker built from it. Otherwise it
     * offers to add a category instead.
     */
    private void showPickerView() {
        if (caipinFenLeiBeanList != null && caipinFenLeiBeanList.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {//条件选择器初始化
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = "";
                    if (caipinFenLeiBeanList.size() > 0) {
                        // options1 indexes caipinFenLeiBeanList directly, because the picker was
                        // filled from that same list.
                        tx = caipinFenLeiBeanList.get(options1).getPickerViewText();

                    }
                    tvFenlei.setText(tx);
                    // Only the chosen id is kept. It takes effect in updateGoodNotPhoto on the
                    // next save.
                    category_id = caipinFenLeiBeanList.get(options1).getCategory_id();
                }
            }).setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .build();
            pvOptions.setPicker(caipinFenLeiBeanList);
            pvOptions.show();
        } else {
            showAddDialog();
        }
    }

    /**
     * 获取分类列表
     */
    private void getcategoryList() {
        // Without a current user, the request goes out with an empty token.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        String token = "";
        if (curruntUser != null) {
            token = curruntUser.getTokenInfo().getToken();
        }
        HttpUtils.with(this).url("https://api.shop-service.example/shop/get_category_list")
                .header("token", token)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(EditProductActivity.this, e.getMessage());
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // A null or missing "data" leaves the previous list untouched.
                            if (!jsonObject.isNull("data")) {
                                final String lists = jsonObject.getString("data");
                                if (lists != null) {
                                    Gson gson = new Gson();
                                    // The list is created on first use and cleared on each
                                    // response, so repeated onResume calls do not pile up
                                    // duplicate entries.
                                    if (caipinFenLeiBeanList == null) {
                                        caipinFenLeiBeanList = new ArrayList<>();
                                    }
                                    caipinFenLeiBeanList.clear();
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A TypeToken is needed so Gson builds a list of
                                            // ListsBean objects rather than plain maps.
                                            List<CartInfo.DataBean.ListsBean> shopTypeList01 = gson.fromJson(lists, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                            }.getType());
                                            if (shopTypeList01 != null && shopTypeList01.size() > 0) {
                                                caipinFenLeiBeanList.addAll(shopTypeList01);
                                            }

                                            // If the view has already been released by onDestroy,
                                            // only the list is updated.
                                            if (tvFenlei == null) {
                                                return;
                                            }
                                            // Shows the name of the product's original category.
                                            // Every entry is checked, so if ids repeat, the last
                                            // match decides the text.
                                            if (category_idOlder != -1) {
                                                for (CartInfo.DataBean.ListsBean listsBean : caipinFenLeiBeanList) {
                                                    if (listsBean.getCategory_id() == category_idOlder) {
                                                        tvFenlei.setText(listsBean.getCategory_name());
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage() + "");
                        }

                    }
                });
            }

            @Override
            public void noNetWorkConnect() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(EditProductActivity.this, "网络异常");
                    }
                });
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(EditProductActivity.this, "操作异常");
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An expired token here only shows a toast and does not open the login
                        // screen.
                        ToastUtils.show(EditProductActivity.this, "token失效,请重新登录");
                    }
                });
            }
        });
    }

    /**
     * The add button opens AddProductFenleiActivity and closes this screen. The cancel button only
     * dismisses the popup.
     */
    private void showAddDialog() {
        final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        final View view = new View(getBaseContext());
        instance.showPop2(EditProductActivity.this, view, "您还没有分类", "去添加", "取消", true, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                // Repeated taps within 1000 ms are ignored, so the add screen does not open twice.
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }
                instance.disimissPop();
                Intent intent = new Intent(EditProductActivity.this, AddProductFenleiActivity.class);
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
     * Callback that receives the compressed file's absolute path from lubanCompressImage.
     */
    public interface OnLubanFinishListener {
        void finish(String imageNewPath);
    }
}
