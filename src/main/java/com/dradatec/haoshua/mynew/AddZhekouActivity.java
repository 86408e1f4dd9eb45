/*
 * Runs the screen where a shop owner builds a discount offer for chosen goods and submits it to
 * the server. Each time the screen resumes it fetches the allowed discount rates, durations and
 * per-person limits and turns them into three picker lists. Clicks open those pickers, a date
 * selector, a goods-selection screen and an image picker, and their results are stored in shared
 * fields. A picked image is compressed when large, then uploaded, and the returned URL becomes the
 * cover. addDiscount checks every field in a fixed order, posts them with the goods ids as a JSON
 * array, and on success shows a popup that can close the screen.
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
 * ButterKnife sets the bound views in onCreate and unbind clears them in onDestroy, so callbacks
 * that run later check a view for null before using it.
 */
public class AddZhekouActivity extends HSBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.head_root_view)
    RelativeLayout headRootView;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.ll_zhekou_money)
    LinearLayout llZhekouMoney;
    @BindView(R.id.ll_zhekou_name)
    LinearLayout llZhekouName;
    @BindView(R.id.ll_zhekou_time)
    LinearLayout llZhekouTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_lingqu_limit)
    LinearLayout llLingquLimit;
    @BindView(R.id.rl_select_fengmian)
    RelativeLayout llSelectFengmian;
    @BindView(R.id.ll_select_shangpin)
    LinearLayout llSelectShangpin;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_lingqu_count)
    TextView tvLingquCount;
    @BindView(R.id.tv_zhekou_money)
    TextView tvZhekouMoney;
    @BindView(R.id.tv_zhekou_time)
    TextView tvZhekouTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_tihuan)
    TextView tvTihuan;
    @BindView(R.id.tv_zhekou_name)
    EditText tvZhekouName;
    @BindView(R.id.tv_beizhu_info)
    TextView tvBeizhuInfo;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_select_img_detail)
    TextView tvSelectImgDetail;

    /**
     * Free-text issue count; addDiscount parses it and checks it against the release limit from
     * the fetched options.
     */
    @BindView(R.id.et_fafang_count)
    EditText etFafangCount;
    @BindView(R.id.ll_fafang_count)
    LinearLayout llFafangCount;

    /**
     * Request code for the goods-selection screen; onActivityResult uses it to pick the goods
     * branch.
     */
    private static final int SELECT_SHOP_GOODS_CODE = 108;
    /**
     * The current goods selection. onActivityResult replaces it, it is sent back to the selector,
     * and addDiscount uses it for the id list. Its prices make up the discount total, and its
     * first item's image is the fallback cover.
     */
    private List<ShopGooodsBean> mSelectGoodList = new ArrayList<>();
    /**
     * Cover image URL, null until an upload succeeds; if it is still null at submission,
     * addDiscount fills it from the first selected goods item.
     */
    private String defaultImageUrl = null;
    /**
     * Option data from the last successful fetch, null before one. The per-person-limit picker and
     * the issue-count range check both depend on it.
     */
    private ZheKouAddBean zheKouBean = null;

    /**
     * Picker items rebuilt from each fetch; each item's content is one option string shown in the
     * picker.
     */
    List<ZhekouToastBean> discountInfoList = new ArrayList<>();
    List<ZhekouToastBean> dataInfoList = new ArrayList<>();
    List<ZhekouToastBean> peopleLimitList = new ArrayList<>();
    /**
     * Texts picked in the three pickers, null until a choice is made; addDiscount rejects the form
     * while any of them is empty, and a new goods selection resets discount_info.
     */
    private String data_info = null;
    private String discount_info = null;
    private String people_limit = null;

    /**
     * Created once in initView and shown from the start-time row.
     */
    private TimeSelector timeSelector;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView writes to bound views.
        setContentView(R.layout.activity_add_zhekou);
        mBind = ButterKnife.bind(this);
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the goods selector or image picker, so
        // the option lists are reloaded each time; values already picked in the string fields are
        // kept.
        discountInfoList.clear();
        dataInfoList.clear();
        peopleLimitList.clear();
        getZhekouData();
    }

    //拉取折扣方案数据
    private void getZhekouData() {
        // The options request sends no parameters and no token header.
        Map<String, Object> map = new HashMap<>();

        HttpUtils.with(AddZhekouActivity.this)
                .url("https://api.shop-app.example/Discount/discountselection")
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // When "data" is missing or null nothing is rebuilt, so the lists stay
                            // empty from onResume and the pickers will not open.
                            if (!jsonObject.isNull("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                if (jsonData != null) {
                                    zheKouBean = GsonUtil.GsonToBean(jsonData.toString(), ZheKouAddBean.class);
                                    // Cleared again just before refilling so the lists hold only
                                    // this response's options, even if another request already
                                    // filled them.
                                    discountInfoList.clear();
                                    dataInfoList.clear();
                                    peopleLimitList.clear();
                                    if (zheKouBean != null && zheKouBean.getDiscount_info() != null) {
                                        List<String> discount = zheKouBean.getDiscount_info();
                                        if (discount != null) {
                                            for (String p : discount) {
                                                ZhekouToastBean bean = new ZhekouToastBean();
                                                bean.setContent(p);
                                                discountInfoList.add(bean);
                                            }
                                        }
                                    }

                                    if (zheKouBean != null && zheKouBean.getData_info() != null) {
                                        List<String> data = zheKouBean.getData_info();
                                        if (data != null) {
                                            for (String p : data) {
                                                ZhekouToastBean bean = new ZhekouToastBean();
                                                bean.setContent(p);
                                                dataInfoList.add(bean);
                                            }
                                        }
                                    }

                                    // The limit becomes a numbered list: a limit of 3 gives the
                                    // options "1", "2" and "3", while 0 or a negative value gives
                                    // an empty list.
                                    int limit = zheKouBean.getPeople_limit();
                                    for (int i = 1; i <= limit; i++) {
                                        ZhekouToastBean bean = new ZhekouToastBean();
                                        bean.setContent(i + "");
                                        peopleLimitList.add(bean);
                                    }

                                    // The network callback may not run on the main thread, so the
                                    // view updates are posted to the UI thread.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A null view means the activity was already unbound,
                                            // so the late response leaves the UI untouched.
                                            if (tvLingquCount == null) {
                                                return;
                                            }
                                            // Shows the allowed ranges, e.g. a people limit of 5
                                            // reads "(1-5)"; the issue-count range appears as the
                                            // input hint.
                                            tvLingquCount.setText("(1-" + zheKouBean.getPeople_limit() + ")");
                                            etFafangCount.setHint("(1-" + zheKouBean.getRelease_num_limit() + ")");
                                            if (!TextUtils.isEmpty(zheKouBean.getNotes_info())) {
                                                // Turns the server's line-break tags into newlines
                                                // so the notes text wraps as intended.
                                                String str = zheKouBean.getNotes_info().replaceAll("</br>", "\n");
                                                tvBeizhuInfo.setText(str);
                                            } else {
                                                tvBeizhuInfo.setText("");
                                            }

                                        }
                                    });


                                }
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
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server's message for a rejected request, posted to the
                                // UI thread.
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An expired token sends the user to the login screen; this screen
                                // stays on the back stack.
                                startActivity(new Intent(AddZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });


    }


    private void initView() {
        tvMainTitle.setText("新增折扣");
        // The handler keeps only the first ten characters of the chosen time, the year-month-day
        // part of a "yyyy-MM-dd HH:mm" value.
        timeSelector = new TimeSelector(AddZhekouActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tvStartTime.setText(time.substring(0, 10));
            }
        }, "2020-10-14 00:00", "2050-12-30 23:59");
        //使用年月日选择器的模式。
        timeSelector.setMode(TimeSelector.MODE.YMD);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            // Clears the bound views so callbacks that arrive after destruction see null views.
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back, R.id.ll_zhekou_money, R.id.ll_zhekou_time,
            R.id.ll_lingqu_limit, R.id.ll_select_shangpin,
            R.id.ll_start_time, R.id.tv_commit, R.id.tv_tihuan,
            R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                hideSoftInput();
                // The keyboard is hidden first so it does not cover the date selector.
                timeSelector.show();
                break;
            case R.id.tv_commit:
                addDiscount();
                break;
            case R.id.ll_lingqu_limit:
                // The limit list is only meaningful after a fetch; without data the user is told
                // to go back and retry.
                if (zheKouBean != null) {
                    showPickerView(peopleLimitList, 2, "单人领取上限");
                } else {
                    HSToastUtil.show("拉取数据失败，请返回重试");
                }
                break;
            case R.id.tv_tihuan:
            case R.id.img_add:
                hideSoftInput();
                // A cover can only be replaced once goods are selected. The cover in use stays
                // until an upload succeeds. Request code 21 must match the branch in
                // onActivityResult.
                if (mSelectGoodList.size() > 0) {
                    PictureSelector.create(AddZhekouActivity.this, 21)
                            .selectPicture(false,
                                    200,
                                    200,
                                    1,
                                    1);
                }

                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_select_shangpin:
                hideSoftInput();
                //选择商品
                Intent intent = new Intent(AddZhekouActivity.this, ZhekouSelectProductActivity.class);
                // The current selection is passed to the selector; an ArrayList is Serializable,
                // so the cast works for this field.
                intent.putExtra("SELECTED_GOOS_LIST", (Serializable) mSelectGoodList);
                startActivityForResult(intent, SELECT_SHOP_GOODS_CODE);

                break;
            case R.id.ll_zhekou_money:
                //折扣优惠
                showPickerView(discountInfoList, 0, "折扣选择");
                break;
            case R.id.ll_zhekou_time:
                hideSoftInput();
                showPickerView(dataInfoList, 1, "折扣限时");
                break;

        }
    }

    private void addDiscount() {
        // Without a logged-in user the submit click does nothing and shows no message.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }

        int shop_id = curruntUser.getShop_id();

        // The checks run in order and stop at the first failure with its own toast, so only one
        // problem is reported per click.
        if (mSelectGoodList.size() == 0) {
            HSToastUtil.show("请选择商品");
            return;
        }
        if (TextUtils.isEmpty(tvZhekouName.getText())) {
            HSToastUtil.show("请添加折扣名称");
            return;
        }
        if (TextUtils.isEmpty(discount_info)) {
            HSToastUtil.show("请添加折扣价格");
            return;
        }
        if (TextUtils.isEmpty(data_info)) {
            HSToastUtil.show("请添加折扣限时");
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            HSToastUtil.show("请添加开始时间");
            return;
        }

        // 单人领取上限
        if (TextUtils.isEmpty(people_limit)) {
            HSToastUtil.show("请添加单人领取上限");
            return;
        }

        if (TextUtils.isEmpty(etFafangCount.getText().toString())) {
            HSToastUtil.show("请添加发放次数");
            return;
        }
        // Text that is not a whole number, such as "abc" or "2.5", is caught here and answered
        // with the same range message as an out-of-range value.
        Integer integer;
        try {
            integer = Integer.valueOf(etFafangCount.getText().toString());
        } catch (NumberFormatException e) {
            HSToastUtil.show(zheKouBean != null && zheKouBean.getRelease_num_limit() > 0
                    ? "发放次数应该在1-" + zheKouBean.getRelease_num_limit() + "范围内" : "请添加发放次数");
            return;
        }

        // 发放次数
        if (zheKouBean != null && zheKouBean.getRelease_num_limit() > 0) {
            if (integer > zheKouBean.getRelease_num_limit() || integer < 1) {
                HSToastUtil.show("发放次数应该在1-" + zheKouBean.getRelease_num_limit() + "范围内");
                return;
            }
        } else {
            if (integer < 1) {
                HSToastUtil.show("发放次数应该大于1张");
                return;
            }

        }


        // When no cover was uploaded, the first selected item's image is used, so the request
        // always carries some cover once goods are chosen.
        if (defaultImageUrl == null && mSelectGoodList.size() > 0) {
            defaultImageUrl = mSelectGoodList.get(0).getImage_url();
        }

        // Turns the selected goods ids into a JSON array string, e.g. ids 5 and 9 become "[5,9]".
        String goosIds = foreachCartInfoList();

        Map<String, Object> map = new HashMap<>();
        // type 1 and discount_id 0 are fixed values sent with every new-discount request from this
        // screen.
        map.put("type", 1);
        map.put("discount_id", 0);
        map.put("shop_id", shop_id);
        map.put("coupon_name", tvZhekouName.getText().toString());
        map.put("discount_img", defaultImageUrl);
        map.put("discount_price", discount_info);
        map.put("discount_date", data_info);
        // Sends only the first ten characters of the start field, the date part set by the time
        // selector.
        map.put("valid_start", tvStartTime.getText().toString().substring(0, 10));
        map.put("discount_people_limit", people_limit);
        // The issue count is sent as the typed text, not as the parsed Integer.
        map.put("discount_release_num", etFafangCount.getText().toString());
        map.put("goods_id", goosIds);

        // Unlike the options fetch, this request carries the user's token in the header.
        HttpUtils.with(AddZhekouActivity.this)
                .url("https://api.shop-app.example/discount/discount_add")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            // The response body is not parsed; any response that reaches onSuccess
                            // shows the confirmation popup.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                    View view = new View(AddZhekouActivity.this);
                                    // Confirming dismisses the popup and closes the screen;
                                    // cancelling only dismisses it and leaves the filled form
                                    // open.
                                    instance.showPop2(AddZhekouActivity.this, view, "您的折扣方案已提交，我们的服务人员会尽快为您审核！", "确定", "取消", false, new IsDeterminePopInterface() {
                                        @Override
                                        public void delete() {
                                            //确定
                                            instance.disimissPop();
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            instance.disimissPop();
                                        }
                                    });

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
                    public void onFailResponse(final HttpResBean httpResBean) {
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
                                startActivity(new Intent(AddZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }


    /**
     * 通用PickerView
     */
    private void showPickerView(final List<ZhekouToastBean> list, final int type, String title) {// 弹出选择器
        // An empty or null list shows nothing, which is the case before the options fetch has
        // filled it.
        if (list != null && list.size() > 0) {

            OptionsPickerView pvOptions = new OptionsPickerBuilder(AddZhekouActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = "";
                    // options1 is the chosen row of the single-level picker, used as an index into
                    // the list that was shown.
                    if (list.size() > 0) {
                        ZhekouToastBean bean = list.get(options1);
                        tx = bean.getPickerViewText();
                    }

                    // type selects which field the choice fills: 0 is the discount rate, 1 the
                    // duration in days, 2 the per-person limit.
                    if (type == 0) {
                        //折扣优惠
                        double tol = 0.0d;
                        for (ShopGooodsBean bean : mSelectGoodList) {
                            double price = bean.getPrice();
                            tol += price;
                        }
                        // The option text is read as a rate out of ten: goods priced 100 and 200
                        // at "8" give 300 * 8 / 10 = 240. The value is truncated to an int before
                        // formatting, and the text must be numeric for Double.valueOf to parse it.
                        double moeny = tol * Double.valueOf(tx) / 10;

                        tvZhekouMoney.setText(tx + "折  共" + Utils.getCouponMoneyStr((int) moeny) + "元");
                        discount_info = tx;

                    } else if (type == 1) {
                        //折扣时限
                        tvZhekouTime.setText(tx + "天");
                        // Stores the raw option text, which the submission sends as discount_date.
                        data_info = tx;

                    } else if (type == 2) {
                        //单人领取上限
                        tvLingquCount.setText(tx + "份");
                        // Stores the raw option text, which the submission sends as
                        // discount_people_limit.
                        people_limit = tx;

                    }
                }
            })
                    .setTitleText(title)//标题
                    .setDividerColor(Color.BLACK)//设置分割线的颜色
                    .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                    .setContentTextSize(20)
                    .build();


            // Only one level of options is set, so only options1 in the select callback is
            // meaningful.
            pvOptions.setPicker(list);//一级选择器
            pvOptions.show();


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result Intent leaves the previous selection, count label and discount untouched.
        if (requestCode == SELECT_SHOP_GOODS_CODE) {
            if (data != null) {
                mSelectGoodList.clear();
                // The selector returns the chosen goods under "list"; the previous selection is
                // replaced, and an empty result leaves no goods.
                List<ShopGooodsBean> list = (List<ShopGooodsBean>) data.getSerializableExtra("list");
                Log.e("onActivityResult", "size :" + list.size());
                if (list.size() > 0) {
                    mSelectGoodList.addAll(list);
                }
                tvNumber.setText("共" + mSelectGoodList.size() + "件商品");
                //选择商品之后，重新生成一下优惠折扣折扣方案
                tvZhekouMoney.setText("");
                // The discount money depended on the old goods total, so the rate must be picked
                // again and addDiscount rejects the form until it is.
                discount_info = null;


            }

        } else if (requestCode == 21) {
            if (data != null) {
                // Request code 21 is the image picker; its result path comes under "image_Path"
                // and is passed on to compression.
                String imagePath = data.getStringExtra("image_Path");
                if (imagePath != null) {
                    // Compression runs first and its callback starts the upload. An empty path
                    // falls back to the first goods image instead.
                    lubanCompressImage(imagePath, new MyFragment.OnLubanFinishListener() {
                        @Override
                        public void finish(String imageNewPath) {
                            Log.e("mmmmcccc", "imageNewPath:" + imageNewPath);
                            if (!TextUtils.isEmpty(imageNewPath)) {
                                startImageUpload(imageNewPath);
                            } else {
                                if (mSelectGoodList.size() > 0) {
                                    // Falls back to the first selected item's image so a cover URL
                                    // still exists.
                                    defaultImageUrl = mSelectGoodList.get(0).getImage_url();
                                }
                            }
                        }
                    });
                }


            }


        }


    }

    private void startImageUpload(String imageNewPath) {
        // Without a logged-in user the upload is not started and a status error is shown.
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null) {
            HSToastUtil.show("状态异常");
            return;
        }

        File file = new File(imageNewPath);
        HttpUtils.with(AddZhekouActivity.this)
                .url("https://api.shop-app.example/uploads/image_to_oss")
                .header("token", user.getTokenInfo().getToken())
                .addParam("image", file)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The uploaded image's address is read from data.image_url; if either
                            // key is missing a JSONException is thrown and the cover stays
                            // unchanged.
                            JSONObject dataJson = jsonObject.getJSONObject("data");

                            final String image_url = dataJson.getString("image_url");

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The URL is stored before the view check, so a late response
                                    // still sets the cover used by addDiscount.
                                    defaultImageUrl = image_url;
                                    if (tvSelectImgDetail == null) {
                                        return;
                                    }
                                    tvSelectImgDetail.setText("已上传");
                                    if (!TextUtils.isEmpty(defaultImageUrl)) {
                                        HSImageUtils.loadCenterCrop(AddZhekouActivity.this, defaultImageUrl, imgAdd);
                                    } else {
                                        // An empty URL shows a plain color placeholder instead of
                                        // an image.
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
                        // Any rejected upload shows a generic server error; the server's own
                        // message is not shown.
                        HSToastUtil.show("服务器异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(AddZhekouActivity.this, AccountLoginAct.class));
                            }
                        });
                    }

                });
    }

    private void lubanCompressImage(String stringExtra, final MyFragment.OnLubanFinishListener listener) {
        // File lengths are logged and compared in whole kilobytes, using integer division by 1024.
        File file = new File(stringExtra);
        Log.e("lubanLog", "old／图片的大小为：" + file.length() / 1024 + "KB");
        Log.e("lubanLog", "old/图片的路径为：" + stringExtra);
        long len = file.length() / 1024;
        // Only files above 2048 KB are compressed; len uses integer division, so 2,100,000 bytes
        // counts as 2050 KB and is compressed. Smaller files go to the listener unchanged. If
        // compression reports an error its message is shown and no upload starts.
        if (len > 2048) {
            // Luban compresses asynchronously; onSuccess hands the compressed file's absolute path
            // to the listener, which starts the upload.
            Luban.with(AddZhekouActivity.this)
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
                            listener.finish(newPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            HSToastUtil.show(e.getMessage() + "");
                        }
                    }).launch();
        } else {
            // Files up to 2048 KB skip compression and go to the listener with their original
            // path.
            listener.finish(stringExtra);
        }


    }


    /**
     * 隐藏软件盘
     */
    @Override
    public void hideSoftInput() {
        // Uses the focused view's window token to close the keyboard; with no focused view nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //选中商品的id转成json数组
    private String foreachCartInfoList() {

        // Collects ids in selection order; duplicates in the selection would appear twice.
        List<Integer> mCartGoodsIdTmp = new ArrayList<>();
        for (ShopGooodsBean goodsBean : mSelectGoodList) {
            int goodId = goodsBean.getGoods_id();
            mCartGoodsIdTmp.add(goodId);
        }

        // With no goods an empty string is returned rather than "[]", though addDiscount already
        // requires at least one item.
        if (mCartGoodsIdTmp.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(mCartGoodsIdTmp);
        }

    }


}
