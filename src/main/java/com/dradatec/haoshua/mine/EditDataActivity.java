/*
 * Profile-editing screen that loads the current account's fields into a form and posts the edited
 * values back, with one request for shop accounts and another for regular users. On creation it
 * fills the inputs from the account, parses a bundled province/city/area JSON into three
 * index-aligned lists for a cascading region picker, and shows shop-only or user-only rows
 * depending on the account type. For shop accounts, each change to the detailed address restarts
 * an 800 ms debounce that geocodes the picked region plus detail text into the shared
 * latitudeShop/longitudeShop fields. Submission is refused until those coordinates are nonzero. On
 * a successful post the account manager is updated and the screen finishes.
 */
package com.dradatec.haoshua.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.alertview.AlertView;
import com.dradatec.haoshua.customview.alertview.OnItemClickListener;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.widget.ItemGroup;
import com.dradatec.haoshua.mynew.selector.GetJsonDataUtil;
import com.dradatec.haoshua.mynew.selector.JsonBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONArray;

/**
 * Serves as its own click listener for the sex and birthday rows, as the item listener for the
 * city ItemGroup, and as the result listener for the geocoder it creates in onCreate.
 */
public class EditDataActivity extends HSBaseActivity implements ItemGroup.ItemOnClickListener, View.OnClickListener, OnGetGeoCoderResultListener {

    private static final String TAG = "ItemGroupActivity";
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    private HaoShuaApplication application;
    @BindView(R.id.item_group_layout)
    LinearLayout itemGroupLayout;
    private ImageButton imageBack;
    private ItemGroup cityIG;
    @BindView(R.id.id_ig)
    ItemGroup idIg;
    @BindView(R.id.phone_ig)
    ItemGroup phoneIg;
    @BindView(R.id.name_ig)
    EditText nameIg;
    @BindView(R.id.id_card_ig)
    EditText idCardIg;
    private EditText nameIG, idCardIG, et_detail_position;
    private Unbinder mUnbind;
    @BindView(R.id.content_birthday)
    TextView content_birthday;
    @BindView(R.id.content_sex)
    TextView idUserSex;
    private TextView et_shop_location, tv_loaction_content, tv_about;
    private LinearLayout birthdayIG, sexIG;
    @BindView(R.id.linear_shopLoaction)
    LinearLayout linearShopLoaction;
    @BindView(R.id.linearLayout_birthday)
    LinearLayout selectBirthdayIg;
    TimeSelector timeSelector;
    @BindView(R.id.select_city_ig)
    ItemGroup selectCityIg;

    private Context mContext;
    private String cur_imgPath;//当前图片地址
    /**
     * Holds "-1" until initView copies the stored gender into it. Afterwards it is "0", "1" or "2"
     * from the action sheet; the regular-user submit rejects "-1".
     */
    private String sexId = "-1";
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.jt_right_iv)
    ImageView jtRightIv;
    @BindView(R.id.ll_user_header_photo)
    RelativeLayout llUserHeaderPhoto;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.content_edt)
    TextView contentEdt;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.fl_progress_text)
    FrameLayout flProgressText;
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private Dialog mDialog;
    private AliyunVodCompose mComposeClient;


    private Handler handler = new Handler();
    /**
     * Becomes true only after initJsonData has filled the three picker lists. The region text view
     * opens the picker only when this is true, so it is never shown over half-built lists.
     */
    private boolean isLoaded = false;
    /**
     * Set the first time the shop-location label reveals the region picker. When true, submit
     * requires a picked region and detail text and joins them into shop_address; otherwise the
     * detail text alone is sent.
     */
    private boolean isEditShopAddress = false;
    /**
     * Lets onResume fill the nickname and introduction only once, so text the user has typed
     * survives leaving for the photo screen and coming back.
     */
    private boolean isTextLoaded = false;
    /**
     * options1Items[i] is a province. options2Items[i] lists that province's city names, and
     * options3Items[i][c] lists the areas of city c. The shared indices let the picker's three
     * positions index straight into all three lists.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Debounced geocode task posted by the detail-address TextWatcher. It runs only when the
     * detail text is non-empty and a city has been picked, because cityStr stays null until the
     * region picker returns. The query uses the picked city plus the region text followed by the
     * detail text.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            //根据所选地区和详细地址进行地理编码
            if (tv_loaction_content.getText() != null && et_detail_position.getText() != null
                    && !et_detail_position.getText().toString().equals("") && cityStr != null) {
                mSearch.geocode(new GeoCodeOption()
                        .city(cityStr)
                        .address(tv_loaction_content.getText() + et_detail_position.getText().toString()));
            }
        }
    };


    private UserInfo userInfo;
    private String mImageId;
    private GeoCoder mSearch;//定位
    /**
     * A value of 0 means no usable location. The detail-address watcher resets both fields to 0 on
     * every edit, and only a successful geocode sets them to real values; the shop submit refuses
     * to send while either one is 0.
     */
    private double longitudeShop = 0;//经纬度
    private double latitudeShop = 0;
    /**
     * Second-level (city) name from the last picker selection, passed as the city filter of the
     * geocode query.
     */
    private String cityStr;
    private TextView mProgressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before setContentView so the window is styled before the layout is
        // inflated.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_edit_data);
        // userInfo must be fetched before initView, which reads the avatar, about text and gender
        // from it.
        userInfo = AccountManagerNew.getInstance().getCurruntUser();
        // Binding must happen before initView, because initView calls methods on the bound idIg.
        mUnbind = ButterKnife.bind(this);
        mContext = this;
        mSearch = GeoCoder.newInstance();
        // The listener is registered before initView installs the address TextWatcher, so any
        // geocode posted later already has somewhere to deliver its result.
        mSearch.setOnGetGeoCodeResultListener(this);
        initView();

        // The JSON is parsed on the main thread during creation, so isLoaded is already true by
        // the time the user can tap the region view.
        initJsonData();

        application = (HaoShuaApplication) this.getApplication();

        // Shop accounts show the phone and shop-location rows and hide sex and birthday; regular
        // users get the reverse.
        if (AccountManagerNew.getInstance().isCommerical()) {
            phoneIg.setVisibility(View.VISIBLE);
            phoneIg.setText(userInfo.getMobile());
            linearShopLoaction.setVisibility(View.VISIBLE);
            // Setting this text fires the detail-address watcher, which zeroes the coordinates and
            // schedules delayRun. Because cityStr is still null, no geocode happens, so a shop
            // user must pick a region before saving can pass the coordinate check.
            et_detail_position.setText(userInfo.getShop_address());
            sexIG.setVisibility(View.GONE);
            birthdayIG.setVisibility(View.GONE);
            tv_about.setText("商户简介");
            submitBtn.setText("保存");
        } else {
            phoneIg.setVisibility(View.GONE);
            linearShopLoaction.setVisibility(View.GONE);
            sexIG.setVisibility(View.VISIBLE);
            birthdayIG.setVisibility(View.VISIBLE);
            tv_about.setText("个人简介");

        }
        // The path recorded here is what the header-photo click passes to ModifyPhotoActivity as
        // "imgPath".
        cur_imgPath = userInfo.getAvatar();

        //        加载原图片
        if (!TextUtils.isEmpty(cur_imgPath)) {
            HSImageUtils.loadCenterCrop(mContext, cur_imgPath, ivHeader);
        } else {
            // With no avatar URL, the header shows a plain colour resource instead of an image.
            ivHeader.setImageResource(R.color.color9999);
        }

    }

    private void initView() {


        et_shop_location = findViewById(R.id.et_shop_location);

        // The first tap reveals the region picker row, clears the old detail text and switches
        // submit into the region-plus-detail address mode. Once the row is visible, further taps
        // do nothing.
        et_shop_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_loaction_content.getVisibility() != View.VISIBLE) {
                    tv_loaction_content.setVisibility(View.VISIBLE);
                    et_detail_position.setText("");
                    isEditShopAddress = true;
                }
            }
        });
        tv_loaction_content = findViewById(R.id.tv_loaction_content);
        tv_loaction_content.setVisibility(View.GONE);
        tv_loaction_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the picker lists are built, a tap only shows a wait message. The keyboard
                // is hidden in both cases so it does not cover the picker.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(EditDataActivity.this, "正在加载， 请稍后...",
                            Toast.LENGTH_SHORT).show();
                }
                hideInput();
            }
        });

        et_detail_position = findViewById(R.id.et_detail_position);

        tv_about = findViewById(R.id.tv_About);

        nameIG = findViewById(R.id.name_ig);
        idCardIG = findViewById(R.id.id_card_ig);
        birthdayIG = findViewById(R.id.linearLayout_birthday);
        cityIG = findViewById(R.id.select_city_ig);

        sexIG = findViewById(R.id.linearLayout_Sex);
        sexIG.setOnClickListener(this);
        // The ID row only displays the account ID that onResume writes into it, so it is made
        // non-interactive.
        idIg.setClickable(false);
        idIg.setEnabled(false);


//       设置callback
        birthdayIG.setOnClickListener(this);
        // Only the city ItemGroup goes through onItemClick. The sex and birthday layouts use the
        // plain onClick registered just above.
        cityIG.setItemOnClickListener(this);

        mProgressText = findViewById(R.id.progress_text);
        mProgressText.setVisibility(View.INVISIBLE);

        // The compose client is created and initialised with this activity here; nothing else in
        // this file calls it.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);


        String avatars = userInfo.getAvatar();
        if (avatars != null && !avatars.isEmpty()) {
            if (!TextUtils.isEmpty(avatars)) {
                HSImageUtils.loadCenterCrop(mContext, avatars, ivHeader);
            } else {
                ivHeader.setImageResource(R.color.color9999);
            }
        }
        String name = AccountManagerNew.getInstance().getCurruntUser().getNickname();
        nameIG.setText(name);
        // Despite the variable name, this is the gender code. "0" shows the first (secret) label,
        // "1" the second, and any other value the third, matching the positions 0, 1 and 2 of the
        // action sheet.
        String idCard = AccountManagerNew.getInstance().getCurruntUser().getGender();
        sexId = idCard;
        if (idCard.equals("0")) {
            idUserSex.setText("保密");
        } else if (idCard.equals("1")) {
            idUserSex.setText("男");
        } else {
            idUserSex.setText("女");
        }
        idCardIG.setText(userInfo.getAbout());


//        时间选择器
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            // Keeps the first ten characters of the chosen time. For example, a result of the form
            // 1990-05-12 00:00 becomes 1990-05-12, which is also what the regular-user submit
            // sends as birthday.
            @Override
            public void handle(String time) {
                content_birthday.setText(time.substring(0, 10));
            }
        }, "1950-1-1 00:00", "2018-12-30 23:59");
        //设置选择器模式为年月日
        timeSelector.setMode(TimeSelector.MODE.YMD);
        String birthday = AccountManagerNew.getInstance().getCurruntUser().getBirthday();
        // A stored birthday replaces the layout's default text. Otherwise that text stays, and
        // submit treats it as "not chosen".
        if (!TextUtils.isEmpty(birthday)) {
            content_birthday.setText(birthday);
        }

        et_detail_position.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Each edit invalidates the old coordinates and restarts the 800 ms timer. For
                    // example, keys typed at 0 ms and 300 ms cancel the first post and geocode
                    // once at 1100 ms.
                    @Override
                    public void afterTextChanged(Editable s) {
                        latitudeShop = 0;
                        longitudeShop = 0;
                        if (delayRun != null) {
                            //每次editText有变化的时候，则移除上次发出的延迟线程
                            handler.removeCallbacks(delayRun);
                        }
                        //延迟800ms，如果不再输入字符，则执行该线程的run方法
                        handler.postDelayed(delayRun, 800);
                    }
                }
        );

    }

    private void showPickerView() {// 弹出选择器

        // The three selected indices pick entries from the aligned option lists. The empty-list
        // checks leave a level blank, so the label can read like "A-B-" when the chosen city has
        // no areas.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText()
                        : "";

                String tx2 = "";

                // Guards the second level so that an empty city list for the chosen province
                // leaves tx2 as an empty string.
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {

                    tx2 = options2Items.get(options1).get(options2);
                }

                String tx3 = "";
                // Checks options2Items for being non-empty but indexes options3Items. Both were
                // filled in the same loop, so they have equal sizes.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    tx3 = options3Items.get(options1).get(options2).get(options3);
                }


                // The label is "province-city-area" joined with dashes. The submit branches
                // compare it against the placeholder "省-市-区/县" to detect that nothing was picked.
                String str = tx + "-" + tx2 + "-" + tx3;
                // Storing the city name here is what lets delayRun start geocoding.
                cityStr = tx2;
                tv_loaction_content.setText(str);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();


        // Hands the picker the same three lists built by initJsonData, which the selection
        // callback above indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }


    private void initJsonData() {//解析数据


        // Reads province.json through the helper and parses it. On a parse failure, parseData
        // returns whatever entries it built before the error.
        ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(this, "province.json"));//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // For each city, its name goes into the province's city list and its area names into a
            // fresh list. This keeps options3Items[i][c] aligned with options2Items[i][c].
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // One city list and one area-list-of-lists is appended per province, in province
            // order, so index i matches options1Items[i].
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Set after the loop completes, which enables the region picker tap.
        isLoaded = true;
    }


    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Each array element is converted back to a string and mapped onto JsonBean by Gson. A
            // malformed array or element jumps to the catch, and later elements are not parsed.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // parseData clears the flag on failure, but initJsonData sets it to true again once
            // its loop finishes.
            isLoaded = false;
        }
        return detail;
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view, in which case there is no
        // token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * ItemGroup item callback; in this file only cityIG registers it. The city case just shows a
     * toast, and the sex and birthday cases repeat the logic in onClick.
     */
    @Override
    public void onItemClick(View v) {//ItemGroup 的点击回调
        switch (v.getId()) {

            case R.id.linearLayout_Sex:
                hideSoftInput();
                // Action sheet positions 0, 1 and 2 set both the label and sexId to "0", "1" and
                // "2". Position 3 (cancel) leaves both unchanged.
                AlertView mAlertViewExt = new AlertView("请选择", "", null, new String[]{"保密", "男", "女", "取消"}, null, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            idUserSex.setText("保密");
                            sexId = "0";
                        } else if (position == 1) {
                            idUserSex.setText("男");
                            sexId = "1";
                        } else if (position == 2) {
                            idUserSex.setText("女");
                            sexId = "2";
                        }

                    }
                });
                mAlertViewExt.show();
                break;
            case R.id.linearLayout_birthday:
                hideSoftInput();
                timeSelector.show();
                break;

            case R.id.select_city_ig:
                Toast.makeText(mContext, "点击了选择城市", Toast.LENGTH_SHORT).show();

                break;
        }

    }

    /**
     * Handler for the sex and birthday layouts registered in initView. It hides the soft keyboard
     * before opening either chooser.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_Sex:
                hideSoftInput();
                AlertView mAlertViewExt = new AlertView("请选择", "", null, new String[]{"保密", "男", "女", "取消"}, null, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            idUserSex.setText("保密");
                            sexId = "0";
                        } else if (position == 1) {
                            idUserSex.setText("男");
                            sexId = "1";
                        } else if (position == 2) {
                            idUserSex.setText("女");
                            sexId = "2";
                        }

                    }
                });
                mAlertViewExt.show();
                break;
            case R.id.linearLayout_birthday:
                hideSoftInput();
                timeSelector.show();
                break;


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding first releases the view references. The pending debounce is then removed so
        // delayRun cannot call geocode on the geocoder destroyed on the next line.
        mUnbind.unbind();
        handler.removeCallbacks(delayRun);
        mSearch.destroy();
    }


    /**
     * ButterKnife routes the header photo, submit and back views here.
     */
    @OnClick({R.id.ll_user_header_photo, R.id.submit_btn, R.id.edit_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                //保存按钮
                String userName = nameIg.getText().toString();
                // getText().toString() never yields null here, so only the empty-string check can
                // reject the nickname.
                if (userName == null || userName.equals("")) {
                    HSToastUtil.show("昵称不能为空");
                    return;
                }
                String haoshua_id = nameIg.getText().toString();
                if (haoshua_id == null || haoshua_id.equals("")) {
                    HSToastUtil.show("用户ID不能为空");
                    return;
                }
                String shopIntroduction = idCardIg.getText().toString();
                // The token comes from the cached account and is sent as a header on both edit
                // requests.
                String token = userInfo.getTokenInfo().getToken();//token
                String userPhoto = userInfo.getAvatar();//用户头像地址

                Log.e("接口调试", "编辑用户信息");
                if (AccountManagerNew.getInstance().isCommerical()) {

                    // Either coordinate still at 0 blocks saving, which happens after any address
                    // edit until a geocode succeeds.
                    if ((latitudeShop == 0) || (longitudeShop == 0)) {
                        ToastUtils.show(this, "商家位置信息获取失败,请尝试重新输入");
                        return;
                    }

                    // Checks the phone row's text for emptiness before the request is built.
                    if (phoneIg.getText() == null || phoneIg.getText().equals("")
                            || phoneIg.getText().length() <= 0) {
                        HSToastUtil.show("请填写联系方式");
                        return;
                    }


                    String shop_address = "";
                    if (isEditShopAddress) {
                        // In region-editing mode, an empty region label or the unpicked
                        // placeholder is rejected, and so is an empty detail field. The two texts
                        // are then concatenated, for example "A-B-C" and "D" give "A-B-CD".
                        if (tv_loaction_content.getText() == null || tv_loaction_content.getText().equals("")
                                || tv_loaction_content.getText().equals("省-市-区/县") || tv_loaction_content.getText().length() <= 0) {
                            HSToastUtil.show("请选择店铺地址");
                            return;
                        }

                        if (et_detail_position.getText() == null || et_detail_position.getText().equals("")
                                || et_detail_position.getText().length() <= 0) {
                            HSToastUtil.show("详细地址不能为空");
                            return;
                        }
                        shop_address = tv_loaction_content.getText().toString() + et_detail_position.getText().toString();
                    } else {
                        shop_address = et_detail_position.getText().toString();
                    }
                    // When the label still shows the placeholder, only the detail text is sent,
                    // whichever mode the earlier branch chose.
                    if (tv_loaction_content.getText().equals("省-市-区/县")) {
                        shop_address = et_detail_position.getText().toString();
                    }
                    // The loading dialog is closed in every callback branch below, success and
                    // each failure path alike.
                    mDialog = loadDialogUtils.createLoadingDialog(mContext, "正在修改...");

                    Log.e("shop_address", shop_address + "");
                    Log.e("lng", longitudeShop + "");
                    Log.e("lat", latitudeShop + "");
                    Log.e("shop_introduction", shopIntroduction + "");
                    Log.e("shop_name", userName + "");
                    Log.e("avatar", userPhoto + "");
                    Log.e("shop_phone", phoneIg.getText() + "");
                    // Posts the shop fields with the geocoded lng/lat, the nickname as shop_name
                    // and the cached avatar URL.
                    HttpUtils.with(this)
                            .url("https://api.sample-host.example/shop/edit_shop_info")
                            .header("Content-Type", "application/json; charset=utf-8")
                            .header("token", token)
                            .addParam("shop_address", shop_address)       // 商户地址
                            .addParam("lng", longitudeShop)       // 商户经度
                            .addParam("lat", latitudeShop)       // 商户纬度
                            .addParam("shop_introduction", shopIntroduction)       // 商户简介
                            .addParam("shop_name", userName)       // 商户昵称
                            .addParam("shop_phone", phoneIg.getText())       // 商户电话
                            .addParam("avatar", userPhoto)       // 商户头像
                            .post()
                            .execute(new EngineCallBack() {
                                @Override
                                public void onError(Exception e) {
                                    loadDialogUtils.closeDialog(mDialog);
                                    HSToastUtil.show(e.getMessage() + "");
                                }

                                @Override
                                public void onSuccess(String res) {
                                    Log.e("接口调试", "编辑商户信息 success:" + res);
                                    loadDialogUtils.closeDialog(mDialog);
                                    // The locally stored address is the region label plus detail
                                    // text, whether or not the region was edited.
                                    AccountManagerNew.getInstance().changeUserName(userName, null, userPhoto, shopIntroduction, null, null,
                                            tv_loaction_content.getText().toString() + et_detail_position.getText().toString());
                                    // If the activity is already destroyed, it returns before
                                    // touching any views. The account manager has already been
                                    // updated at this point.
                                    if (getActivityDestoryStatus(EditDataActivity.this)) {
                                        return;
                                    }
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Merges the region into the detail field and hides
                                            // the region row before finishing.
                                            et_detail_position.setText(tv_loaction_content.getText().toString() + et_detail_position.getText().toString());
                                            et_detail_position.clearFocus();
                                            tv_loaction_content.setVisibility(View.GONE);
                                            finish();
                                        }
                                    });
                                    HSToastUtil.show("修改成功");
                                }

                                @Override
                                public void noNetWorkConnect() {
                                    loadDialogUtils.closeDialog(mDialog);
                                    HSToastUtil.show("网络异常");
                                }

                                @Override
                                public void onFailResponse(HttpResBean httpResBean) {
                                    loadDialogUtils.closeDialog(mDialog);
                                    HSToastUtil.show(httpResBean.getMsg() + "");
                                    Log.e("接口调式", "编辑用户信息 onFailResponse : " + httpResBean.getMsg());
                                }

                                // When the token has expired, the login screen is opened on the UI
                                // thread. This screen is left open underneath it.
                                @Override
                                public void onTokenLapse() {
                                    loadDialogUtils.closeDialog(mDialog);
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EditDataActivity.this, AccountLoginAct.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });

                } else {
                    // A regular user must have a gender code, which "-1" marks as missing.
                    if (sexId.equals("-1")) {
                        HSToastUtil.show("请选择性别");
                        return;
                    }

                    String birthday = content_birthday.getText().toString();

                    // An empty birthday is sent as "0000-00-00". The layout's prompt text is
                    // treated as unchosen and blocks submit.
                    if (TextUtils.isEmpty(birthday)) {
                        birthday = "0000-00-00";
                    } else {
                        if (birthday.equals("请选择出生日期")) {
                            HSToastUtil.show("请选择生日");
                            return;
                        }
                    }
                    mDialog = loadDialogUtils.createLoadingDialog(mContext, "正在修改...");
                    //编辑用户信息
                    HttpUtils.with(this)
                            .url("https://api.sample-host.example/user/edit_user_info")
                            .header("token", token)
                            .addParam("nickname", userName)
                            .addParam("gender", sexId)
                            .addParam("avatar", userPhoto)
                            .addParam("about", shopIntroduction)
                            .addParam("birthday", birthday)
                            .post()
                            .execute(new EngineCallBack() {
                                @Override
                                public void onError(Exception e) {
                                    loadDialogUtils.closeDialog(mDialog);
                                    HSToastUtil.show(e.getMessage() + "");
                                }

                                @Override
                                public void onSuccess(String res) {
                                    Log.e("接口调试", "编辑用户信息 success:" + res);
                                    loadDialogUtils.closeDialog(mDialog);
                                    // Only nickname, gender, avatar and introduction are written
                                    // back locally; the shop-only arguments are null.
                                    AccountManagerNew.getInstance().changeUserName(userName, sexId, userPhoto, shopIntroduction, null, null, null);

                                    HSToastUtil.show("修改成功");
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void noNetWorkConnect() {
                                    loadDialogUtils.closeDialog(mDialog);
                                    HSToastUtil.show("网络异常");
                                }

                                @Override
                                public void onFailResponse(HttpResBean httpResBean) {
                                    loadDialogUtils.closeDialog(mDialog);
                                    Log.e("接口调式", "编辑用户信息 onFailResponse : " + httpResBean.getMsg());
                                    Log.e("服务器异常", "code:" + httpResBean.getCode() + ",msg:" + httpResBean.getMsg());
                                    HSToastUtil.show(httpResBean.getMsg() + "");
                                }

                                @Override
                                public void onTokenLapse() {
                                    loadDialogUtils.closeDialog(mDialog);
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(EditDataActivity.this, AccountLoginAct.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });

                }
                break;
            case R.id.edit_back:
                //返回
                finish();

                break;
            case R.id.ll_user_header_photo:
                // Passes the current avatar path. The new avatar is picked up from userInfo in
                // onResume when this screen comes back to the front.
                Intent intent = new Intent(this, ModifyPhotoActivity.class);
                intent.putExtra("imgPath", cur_imgPath);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //        加载原图片
        String newImagePath = userInfo.getAvatar();
        // The avatar is reloaded from userInfo on every resume, unlike the text fields, which load
        // only once.
        Log.e("onActivityResult", "onResume-》现在的图片：" + newImagePath);
        if (!TextUtils.isEmpty(newImagePath)) {
            HSImageUtils.loadCenterCrop(mContext, newImagePath, ivHeader);
        } else {
            ivHeader.setImageResource(R.color.color9999);
        }


        if (!isTextLoaded) {
            nameIg.setText(userInfo.getNickname());
            idCardIg.setText(userInfo.getAbout());
            isTextLoaded = true;
        }
        // The account ID is written to both the text view and the disabled ID row on every resume.
        contentEdt.setText(userInfo.getHaoshua_id());

        idIg.setText(userInfo.getHaoshua_id());

    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or missing location leaves the coordinates as they are, which is 0 after
        // any address edit.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {

        } else {
            // Only an error-free result stores the coordinates. Any other error code shows a
            // failure toast and resets both values to 0, which keeps submit blocked.
            if ((geoCodeResult != null) && (geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR)) {

                latitudeShop = geoCodeResult.getLocation().latitude;
                longitudeShop = geoCodeResult.getLocation().longitude;
                Log.e("==========定位结果：", "latitude：" + latitudeShop + ", longitude:" + longitudeShop);
            } else {
                Toast.makeText(this, "获取位置信息失败", Toast.LENGTH_SHORT).show();
                latitudeShop = 0;
                longitudeShop = 0;
            }
        }
    }

    /**
     * Only forward geocoding is requested in this file, so this callback has nothing to handle.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
