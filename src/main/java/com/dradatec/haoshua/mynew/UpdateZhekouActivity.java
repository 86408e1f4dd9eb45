/*
 * Edits or deletes an existing discount passed in through the intent extra ZHEKOU_BEAN. onCreate
 * binds the views, and initView fills the form from that discount. Each onResume fetches the
 * server's allowed discount rates, durations, per-person limits and notes into picker lists.
 * Clicks open a goods selector, option pickers, a date selector or an image picker, and their
 * results flow through onActivityResult and the picker callbacks into shared fields such as
 * mSelectGoodList, discount_info, data_info, people_limit and defaultImageUrl. addDiscount
 * validates those fields and posts them with the user's token, deleteDiscount posts only the id,
 * and both close the screen on success.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.bean.ShopGooodsBean;
import com.dradatec.haoshua.mynew.bean.ZheKouAddBean;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.mynew.bean.ZhekouToastBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改折扣页面
 */
public class UpdateZhekouActivity extends HSBaseActivity {
    /**
     * Intent extra key under which the caller passes the ZheKouBean to edit; initView reads it
     * once and huiXianData copies it into the form and state fields.
     */
    public static final String ZHEKOU_BEAN = "ZHEKOU_BEAN";
    /**
     * Request code for ZhekouSelectProductActivity; onActivityResult matches it to replace the
     * goods list, while cover picking uses the separate code 21.
     */
    private static final int SELECT_SHOP_GOODS_CODE = 108;
    /**
     * Kept from ButterKnife.bind so onDestroy can unbind; after unbinding, the bound view fields
     * are null, which the network callbacks check before touching views.
     */
    private Unbinder mBind;
    @BindView(R.id.head_root_view)
    RelativeLayout headRootView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.rl_select_fengmian)
    RelativeLayout rl_select_fengmian;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_select_shangpin)
    LinearLayout llSelectShangpin;
    @BindView(R.id.ll_zhekou_name)
    LinearLayout llZhekouName;
    @BindView(R.id.ll_zhekou_money)
    LinearLayout llZhekouMoney;
    @BindView(R.id.ll_zhekou_time)
    LinearLayout llZhekouTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_lingqu_limit)
    LinearLayout llLingquLimit;
    @BindView(R.id.ll_fafang_count)
    LinearLayout llFafangCount;
    @BindView(R.id.et_fafang_count)
    EditText etFafangCount;
    @BindView(R.id.tv_zhekou_name)
    EditText tvZhekouName;//折扣名称
    @BindView(R.id.tv_beizhu_info)
    TextView tvBeizhuInfo;//备注信息
    @BindView(R.id.tv_zhekou_money)
    TextView tvZhekouMoney;//折扣
    @BindView(R.id.tv_zhekou_time)
    TextView tvZhekouTime;//折扣限时
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;//折扣开始时间
    @BindView(R.id.tv_lingqu_count)
    TextView tvLingquCount;//单人领取上限
    @BindView(R.id.tv_select_img_detail)
    TextView tvSelectImgDetail;
    @BindView(R.id.tv_tihuan)
    TextView tvTihuan;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Date picker built in initView in YMD mode; its handler writes only the first ten characters
     * of the chosen time into tvStartTime.
     */
    private TimeSelector timeSelector;
    /**
     * Goods picked for the discount. Seeded by huiXianData, replaced whenever the selection
     * activity returns, summed for the displayed total and sent as goods_id. The discount,
     * duration, start-date and cover choices do nothing while it is empty. It is only cleared and
     * refilled, never reassigned, so it stays an ArrayList.
     */
    private List<ShopGooodsBean> mSelectGoodList = new ArrayList<>();
    /**
     * Cover URL sent as discount_img. Starts as the edited discount's image, is replaced by a
     * successful upload, and falls back to the first selected good's image_url when still null at
     * save time.
     */
    private String defaultImageUrl = null;
    /**
     * Options the server returned from getZhekouData, separate from mZheKouBean, the discount
     * being edited. While it is null, the discount, duration and limit pickers show an error toast
     * instead of opening.
     */
    private ZheKouAddBean zheKouBean = null;
    /**
     * Picker rows built from the server lists; each entry wraps one option string as its content,
     * which the picker shows and the selection callback stores.
     */
    List<ZhekouToastBean> discountInfoList = new ArrayList<>();//折扣
    List<ZhekouToastBean> dataInfoList = new ArrayList<>();//限时
    List<ZhekouToastBean> peopleLimitList = new ArrayList<>();//领取上限

    /**
     * Chosen values, set by the pickers or copied from the edited discount and kept as strings
     * because they are sent unchanged; a null or empty value makes addDiscount stop with a prompt.
     */
    private String data_info = null;//限时
    private String discount_info = null;//折扣
    private String people_limit = null;//领取上限

    /**
     * The discount being edited, read from the intent; its discount_id keys both the save and the
     * delete request.
     */
    private ZheKouBean mZheKouBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_update_zhekou);
        // Views must be bound before initView, which writes into them.
        mBind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the goods selector or image
        // picker closes, so the pickers are refilled from a fresh fetch each time.
        discountInfoList.clear();
        dataInfoList.clear();
        peopleLimitList.clear();
        getZhekouData();
    }

    /**
     * Posts an empty parameter map without a token header, turns the response's data object into
     * zheKouBean plus the three picker lists, then shows the notes text on the UI thread. A
     * response whose data is null leaves zheKouBean unchanged, and the lists stay as onResume
     * cleared them.
     */
    private void getZhekouData() {
        Map<String, Object> parmas = new HashMap<>();
        HttpUtils.with(this)
                .url("https://api.shop.example/Discount/discountselection")
                .post()
                .addParams(parmas)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            if (!resultObj.isNull("data")) {
                                JSONObject jsonObject = resultObj.getJSONObject("data");
                                if (jsonObject != null) {
                                    zheKouBean = GsonUtil.GsonToBean(jsonObject.toString(), ZheKouAddBean.class);
                                    // Cleared again here because two fetches can be in flight at
                                    // once, for example when the screen resumes twice before the
                                    // first answer arrives; without this the pickers would list
                                    // each option twice.
                                    discountInfoList.clear();
                                    dataInfoList.clear();
                                    peopleLimitList.clear();
                                    if (zheKouBean != null) {
                                        //折扣
                                        if (zheKouBean.getDiscount_info() != null) {
                                            List<String> list = zheKouBean.getDiscount_info();
                                            if (list != null) {
                                                for (String str : list) {
                                                    ZhekouToastBean tbean = new ZhekouToastBean();
                                                    tbean.setContent(str);
                                                    discountInfoList.add(tbean);
                                                }
                                            }
                                        }
                                        //限时
                                        if (zheKouBean.getData_info() != null) {
                                            List<String> list = zheKouBean.getData_info();
                                            if (list != null) {
                                                for (String str : list) {
                                                    ZhekouToastBean tbean = new ZhekouToastBean();
                                                    tbean.setContent(str);
                                                    dataInfoList.add(tbean);
                                                }
                                            }
                                        }
                                    }
                                    //领取上限
                                    int limitCount = zheKouBean.getPeople_limit();
                                    for (int i = 1; i <= limitCount; i++) {
                                        ZhekouToastBean tbean = new ZhekouToastBean();
                                        tbean.setContent(i + "");
                                        peopleLimitList.add(tbean);
                                    }
                                }
                                // The lists are filled on the callback's thread; only the notes
                                // view update is posted to the UI thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The activity may already be destroyed and unbound when
                                        // the answer arrives; the null bound view then stops the
                                        // update.
                                        if (tvBeizhuInfo == null) {
                                            return;
                                        }
                                        //备注信息
                                        if (!TextUtils.isEmpty(zheKouBean.getNotes_info())) {
                                            // Server notes mark line breaks with the literal tag
                                            // </br>; each becomes a newline so the TextView breaks
                                            // lines there.
                                            String content = zheKouBean.getNotes_info().replaceAll("</br>", "\n");
                                            tvBeizhuInfo.setText(content);
                                        } else {
                                            tvBeizhuInfo.setText("");
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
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
                        // Server-side failures carry their own message, shown on the UI thread
                        // because toasts need it.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An expired token opens the login screen; this screen is not
                                // finished and stays beneath it.
                                startActivity(new Intent(UpdateZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });

    }

    private void initView() {
        tvMainTitle.setText("折扣修改");
        tvRight.setText("删除");
        // The selector shows dates only, so only the first ten characters of the returned time are
        // kept, which is also what addDiscount later sends as valid_start.
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tvStartTime.setText(time.substring(0, 10));
            }
        }, "2020-10-14 00:00", "2050-12-30 23:59");
        timeSelector.setMode(TimeSelector.MODE.YMD);

        // Without the extra, the form stays empty and mZheKouBean stays null.
        Intent intent = getIntent();
        if (intent != null) {
            mZheKouBean = (ZheKouBean) intent.getSerializableExtra(ZHEKOU_BEAN);
            if (mZheKouBean != null) {
                huiXianData(mZheKouBean);
            }

        }
    }

    /**
     * Copies the edited discount into the views and into the state fields addDiscount reads, so
     * saving without changes resends the same values. Each good is rebuilt as a ShopGooodsBean
     * with only id, price and the selected flag set.
     */
    private void huiXianData(ZheKouBean zheKouBean) {
        //已选数据回显
        List<ZheKouBean.GoodsInfoBean> goods_info = zheKouBean.getGoods_info();
        if (goods_info != null) {
            // The count label reads like "共3件商品" for three goods; the same format is rebuilt after
            // a new goods selection.
            String cc = "共" + goods_info.size() + "件商品";
            tvNumber.setText(cc);
        }
        mSelectGoodList.clear();
        for (ZheKouBean.GoodsInfoBean b : goods_info) {
            ShopGooodsBean bean = new ShopGooodsBean();
            bean.setGoods_id(b.getGoods_id());
            bean.setPrice(b.getPrice());
            bean.setSelected(true);
            mSelectGoodList.add(bean);
        }

        tvZhekouName.setText(zheKouBean.getCoupon_name());//名称
        defaultImageUrl = zheKouBean.getDiscount_img();
        if (!TextUtils.isEmpty(defaultImageUrl)) {
            HSImageUtils.loadCenterCrop(this, defaultImageUrl, imgAdd);
        } else {
            imgAdd.setImageResource(R.color.color9999);
        }

        //商品总额
        double cprice = 0.0;
        for (ZheKouBean.GoodsInfoBean b : zheKouBean.getGoods_info()) {
            cprice += b.getPrice();
        }

        // Example: goods priced 30 and 20 give cprice 50; a discount_price of "8" gives 50 × 8 /
        // 10 = 40, and "8.5" gives 42.5, which the int cast truncates to 42 before
        // Utils.getCouponMoneyStr formats it. Double.valueOf throws on a non-numeric
        // discount_price.
        tvZhekouMoney.setText(zheKouBean.getDiscount_price() + "折  共" + Utils.getCouponMoneyStr((int) (cprice * Double.valueOf(zheKouBean.getDiscount_price()) / 10)) + "元");//折扣
        discount_info = zheKouBean.getDiscount_price();

        tvZhekouTime.setText(zheKouBean.getExpirydate() + "天");//有效日期
        // Duration kept as a string so it can be sent as discount_date without conversion.
        data_info = "" + zheKouBean.getExpirydate();

        tvStartTime.setText(zheKouBean.getValid_start());//开始时间
        tvLingquCount.setText(zheKouBean.getDiscount_people_limit() + "份");
        people_limit = "" + zheKouBean.getDiscount_people_limit();//领取上限

        // The count stays user-editable text; addDiscount parses and range-checks it only at save
        // time.
        etFafangCount.setText("" + zheKouBean.getDiscount_release_num());//发放次数
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            // Unbinding clears the view fields, which the callbacks check so they cannot update a
            // destroyed screen.
            mBind.unbind();
        }
    }


    /**
     * Single click handler for all bound views, dispatched on view id. The discount, duration and
     * start-date choices need at least one selected good and silently do nothing otherwise; the
     * per-person limit choice does not need one.
     */
    @OnClick({R.id.img_back, R.id.ll_select_shangpin, R.id.ll_start_time,
            R.id.ll_lingqu_limit, R.id.ll_zhekou_money, R.id.ll_zhekou_time,
            R.id.img_add, R.id.tv_tihuan, R.id.tv_commit, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_select_shangpin://选择商品
                // Hides the keyboard so it does not cover the next screen, since tvZhekouName and
                // etFafangCount can hold focus.
                hideSoftInput();
                Intent intent = new Intent(this, ZhekouSelectProductActivity.class);
                // The current selection goes out under SELECTED_GOOS_LIST so the selector can
                // start from it; the result comes back under "list" in onActivityResult.
                intent.putExtra("SELECTED_GOOS_LIST", (Serializable) mSelectGoodList);
                startActivityForResult(intent, SELECT_SHOP_GOODS_CODE);
                break;
            case R.id.img_add:
            case R.id.tv_tihuan://图片修改
                hideSoftInput();
                // A cover can only be picked once goods are selected. The cover in use stays until
                // an upload succeeds.
                if (mSelectGoodList.size() > 0) {
                    // Request code 21 routes the picked image to the image branch of
                    // onActivityResult, where it is compressed and uploaded.
                    PictureSelector.create(this, 21)
                            .selectPicture(false, 200, 200, 1, 1);
                }

                break;
            case R.id.ll_zhekou_money://折扣方案选择
                hideSoftInput();
                if (mSelectGoodList.size() == 0) {
                    return;
                }
                // A non-null zheKouBean means the options fetch succeeded, so the picker lists are
                // filled.
                if (zheKouBean != null) {
                    showPickerView(discountInfoList, 0, "折扣选择");
                } else {
                    HSToastUtil.show("拉取数据失败，请返回重试");
                }
                break;
            case R.id.ll_zhekou_time://折扣限时选择
                if (mSelectGoodList.size() == 0) {
                    return;
                }
                hideSoftInput();
                if (zheKouBean != null) {
                    showPickerView(dataInfoList, 1, "折扣限时");
                } else {
                    HSToastUtil.show("拉取数据失败，请返回重试");
                }
                break;
            case R.id.ll_start_time://生效时间
                if (mSelectGoodList.size() == 0) {
                    return;
                }
                hideSoftInput();
                timeSelector.show();
                break;
            case R.id.ll_lingqu_limit://领取上限
                if (zheKouBean != null) {
                    showPickerView(peopleLimitList, 2, "单人领取上限");
                } else {
                    HSToastUtil.show("拉取数据失败，请返回重试");
                }

                break;

            case R.id.tv_commit:
                //发起修改折扣请求
                addDiscount();
                break;
            case R.id.tv_right://删除
                IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                // A fresh, unattached view is handed to the popup utility; delete() closes the
                // popup and sends the request, cancel() only closes it.
                instance.showPop2(this, new View(this), "删除后已领取折扣用户在有效期内仍可使用！", "删除", "取消", true, new IsDeterminePopInterface() {
                    @Override
                    public void delete() {
                        instance.disimissPop();
                        deleteDiscount();
                    }

                    @Override
                    public void cancel() {
                        instance.disimissPop();
                    }
                });
                break;
        }
    }

    /**
     * Sends the discount id with the current user's token; nothing is sent without a logged-in
     * user or an edited discount. On success the server's message, if any, is shown and the screen
     * closes whatever that message says.
     */
    private void deleteDiscount() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }
        if (mZheKouBean == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("discount_id", mZheKouBean.getDiscount_id());

        HttpUtils.with(this).url("https://api.shop.example/discount/discount_delete")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        try {
                            // The try only guards posting the Runnable; an exception thrown inside
                            // run() is not caught here.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpResBean bean = new Gson().fromJson(result, HttpResBean.class);
                                    if (bean != null) {
                                        if (bean.getMsg() != null) {
                                            Toast.makeText(UpdateZhekouActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    finish();
                                }
                            });
                        } catch (Exception e) {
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
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(UpdateZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Validates the form in a fixed order and stops at the first missing value, so only one prompt
     * appears per tap. It then fills in a cover if none is set and posts every field with the
     * token; the screen closes on success.
     */
    private void addDiscount() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }
        curruntUser.getShop_id();
        if (mSelectGoodList.size() == 0) {
            HSToastUtil.show("请选择商品");
            return;
        } else if (TextUtils.isEmpty(tvZhekouName.getText())) {
            HSToastUtil.show("请添加折扣名称");
            return;
        } else if (TextUtils.isEmpty(discount_info)) {
            HSToastUtil.show("请添加折扣价格");
            return;
        } else if (TextUtils.isEmpty(data_info)) {
            HSToastUtil.show("请添加折扣限时");
            return;
        } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            HSToastUtil.show("请添加开始时间");
            return;
        } else if (TextUtils.isEmpty(people_limit)) {
            HSToastUtil.show("请添加单人领取上限");
            return;
        } else if (TextUtils.isEmpty(etFafangCount.getText().toString())) {
            HSToastUtil.show("请添加发放次数");
            return;
        } else {
            // Non-digit text or a value outside int range is refused like a count out of range.
            Integer relase_limit;
            try {
                relase_limit = Integer.valueOf(etFafangCount.getText().toString());
            } catch (NumberFormatException e) {
                HSToastUtil.show(zheKouBean != null && zheKouBean.getRelease_num_limit() > 0
                        ? "发放次数应该在1-" + zheKouBean.getRelease_num_limit() + "范围内" : "请添加发放次数");
                return;
            }

            // Example: with a server release limit of 100, entering 150 or 0 is refused and 1 to
            // 100 pass; when the server gives no positive limit or no options were fetched, any
            // value of at least 1 passes.
            if (zheKouBean != null && zheKouBean.getRelease_num_limit() > 0) {
                if (relase_limit > zheKouBean.getRelease_num_limit() || relase_limit < 1) {
                    HSToastUtil.show("发放次数应该在1-" + zheKouBean.getRelease_num_limit() + "范围内");
                    return;
                }
            } else {
                if (relase_limit < 1) {
                    HSToastUtil.show("发放次数应该大于1张");
                    return;
                }
            }
        }
        // Fallback cover when nothing was loaded from the edited discount or uploaded: the first
        // selected good's image_url.
        if (defaultImageUrl == null && mSelectGoodList.size() > 0) {
            defaultImageUrl = mSelectGoodList.get(0).getImage_url();
        }

        // Goods ids go out as one JSON array string rather than as repeated parameters.
        String goods = foreachCartInfoList();
        Map<String, Object> params = new HashMap<>();

        Log.e("jdfjlf", tvZhekouName.getText().toString());

        // Uses the discount read from the intent, so this request updates that discount rather
        // than creating a new one.
        params.put("discount_id", mZheKouBean.getDiscount_id());
        params.put("goods_id", goods);
        params.put("coupon_name", tvZhekouName.getText().toString());
        params.put("discount_img", defaultImageUrl);
        params.put("discount_price", discount_info);

        params.put("discount_date", data_info);
        // The text must hold at least ten characters; the date selector always writes exactly ten.
        params.put("valid_start", tvStartTime.getText().toString().substring(0, 10));//生效日期
        params.put("discount_people_limit", people_limit);
        // Sent as the raw text, which the checks above have already parsed as an int within the
        // allowed range.
        params.put("discount_release_num", etFafangCount.getText().toString());//发放次数
        HttpUtils.with(this).url("https://api.shop.example/discount/discount_save")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {
                        try {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpResBean bean = new Gson().fromJson(result, HttpResBean.class);
                                    if (bean != null) {
                                        if (bean.getMsg() != null) {
                                            Toast.makeText(UpdateZhekouActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // The screen closes after any successful response, whatever
                                    // message the server returned.
                                    finish();
                                }
                            });
                        } catch (Exception e) {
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
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(UpdateZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });

    }

    // 选择器：0 折扣，1 折扣限时，2 单人领取上限
    private void showPickerView(List<ZhekouToastBean> list, int type, String title) {
        // The guard means an empty option list, such as before the fetch or with a zero per-person
        // limit, opens no picker at all.
        if (list == null || list.size() <= 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(UpdateZhekouActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = "";
                if (list.size() > 0) {
                    // options1 is the index of the chosen row in list; getPickerViewText supplies
                    // the string both shown and stored.
                    opt1tx = list.get(options1).getPickerViewText();
                }
                if (type == 0) {//折扣
                    double cprice = 0.0;
                    for (ShopGooodsBean b : mSelectGoodList) {
                        cprice += b.getPrice();
                    }
                    // Same calculation as in huiXianData but from the current selection: picking
                    // "9" for goods totalling 50 shows 45.
                    tvZhekouMoney.setText(opt1tx + "折  共" + Utils.getCouponMoneyStr((int) (cprice * Double.valueOf(opt1tx) / 10)));
                    discount_info = opt1tx;
                } else if (type == 1) {//折扣限时
                    tvZhekouTime.setText(opt1tx + "天");
                    data_info = opt1tx;
                } else if (type == 2) {//单人领取上限
                    tvLingquCount.setText(opt1tx + "份");
                    people_limit = opt1tx;
                }

            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)

                .build();

        // Only one column is given, so only options1 in the callback carries a choice.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods request code and code 21 are handled. A null result, such as after
        // pressing back, leaves the earlier selection or cover untouched.
        if (requestCode == SELECT_SHOP_GOODS_CODE) {
            if (data != null) {
                mSelectGoodList.clear();
                List<ShopGooodsBean> list = (List<ShopGooodsBean>) data.getSerializableExtra("list");
                Log.e("onActivityResult", "size :" + list.size());
                if (list.size() > 0) {
                    mSelectGoodList.addAll(list);
                }
                String cc = "共" + mSelectGoodList.size() + "件商品";
                tvNumber.setText(cc);
                // A new selection changes the total, so the old discount text and value are
                // cleared; addDiscount then refuses to save until a discount is picked again.
                tvZhekouMoney.setText("");
                discount_info = null;
            }
        } else if (requestCode == 21) {
            if (data != null) {
                String picPath = data.getStringExtra("image_Path");
                if (picPath != null) {
                    // Compression may be skipped for small files; either way the listener receives
                    // the path to upload.
                    lubanCompressImage(picPath, new MyFragment.OnLubanFinishListener() {
                        @Override
                        public void finish(String imageNewPath) {
                            Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                            if (!TextUtils.isEmpty(imageNewPath)) {
                                startImageUpload(imageNewPath);
                            } else {
                                // An empty path from compression sets the cover to the first
                                // selected good's image instead of uploading.
                                if (mSelectGoodList.size() > 0) {
                                    defaultImageUrl = mSelectGoodList.get(0).getImage_url();
                                }
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Uploads the file as the multipart field "image" with the token, and the response's
     * data.image_url becomes defaultImageUrl on the UI thread. A response without those keys is
     * only logged, so the earlier cover stays in place.
     */
    private void startImageUpload(String imageNewPath) {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            HSToastUtil.show("状态异常");
            return;
        }
        File file = new File(imageNewPath);
        //执行网络请求
        HttpUtils.with(this)
                .url("https://api.shop.example/uploads/image_to_oss")
                .header("token", curruntUser.getTokenInfo().getToken())
                .addParam("image", file)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            JSONObject data = resultObj.getJSONObject("data");
                            String image_url = data.getString("image_url");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Assigned before the view check so the uploaded URL is still
                                    // saved with the discount even if the views are already
                                    // unbound.
                                    defaultImageUrl = image_url;
                                    if (tvSelectImgDetail == null) {
                                        return;
                                    }
                                    tvSelectImgDetail.setText("已上传");
                                    if (!TextUtils.isEmpty(defaultImageUrl)) {
                                        HSImageUtils.loadCenterCrop(UpdateZhekouActivity.this, defaultImageUrl, imgAdd);
                                    } else {
                                        imgAdd.setImageResource(R.color.color9999);
                                    }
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
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(UpdateZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Sizes are compared in whole KB using integer division: 3,000,000 bytes is 2929 KB, above
     * 2048, so Luban compresses it, while 2,097,152 bytes is exactly 2048 KB and is passed on
     * unchanged.
     */
    private void lubanCompressImage(String file_path, MyFragment.OnLubanFinishListener listener) {
        File file = new File(file_path);
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + file_path);
        if ((file.length() / 1024) > (1024 * 2)) {
            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File newfile) {
                            String newFile_path = newfile.getAbsolutePath();
                            long newLen = newfile.length();
                            Log.e("lubanLog", "new/图片的大小为：" + newLen / 1024 + "KB");
                            Log.e("lubanLog", "new/图片的路径为：" + newFile_path);
                            listener.finish(newFile_path);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression error only a toast appears; the listener is not
                            // called, so no upload starts and the cover stays as it was.
                            HSToastUtil.show("" + e.getMessage());
                        }
                    }).launch();
        } else {
            listener.finish(file_path);
        }

    }

    @Override
    public void hideSoftInput() {
        // The focused view's window token is needed to close the keyboard; with nothing focused
        // there is nothing to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds goods_id as a JSON array of integer ids, so goods 12 and 34 give "[12,34]"; an empty
     * selection gives an empty string, though addDiscount has already refused that case.
     */
    private String foreachCartInfoList() {
        List<Integer> vals = new ArrayList<>();
        for (ShopGooodsBean bean : mSelectGoodList) {
            vals.add(Integer.valueOf(bean.getGoods_id()));
        }
        if (vals.size() == 0) {
            return "";
        }
        return new Gson().toJson(vals);
    }
}
