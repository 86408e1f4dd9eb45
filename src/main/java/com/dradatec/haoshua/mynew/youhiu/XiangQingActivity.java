/*
 * Shows one existing coupon or discount record, passed in the launching intent under "youhui", as
 * an editable form, and sends the edits or a delete request to the server. onCreate binds the
 * views, fills the form from the record (initView), labels the optional field, wires the back and
 * delete actions (fan), wires the pickers, rules editor and submit button (initShuju), and builds
 * the discount option picker (initDatas). Edits live only in the views and in the field shuju
 * until Youhiutijiao reads them back, checks them and posts them to the save endpoint. The coupon
 * type, read once in initView, decides which section is visible and which checks and type code the
 * submit uses.
 */
package com.dradatec.haoshua.mynew.youhiu;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.TextChangeWatcher;
import com.dradatec.haoshua.mynew.YouhuiGuanliActivity;
import com.dradatec.haoshua.mynew.bean.YouZhanBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.DateTimeHelper;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the record from the intent for its id and stored rules; every other value to submit is
 * read back from the bound views at submit time.
 */
public class XiangQingActivity extends HSBaseActivity {

    @BindView(R.id.ass)
    RelativeLayout ass;
    /**
     * Rules text sent as coupondes. It starts as the record's stored rules and changes only when
     * the rules editor's confirm button is tapped, which either replaces or empties it.
     */
    private String shuju;
    /**
     * Rules editor popup. It is rebuilt on every tap of the edit label and is dismissed by its
     * confirm and back buttons.
     */
    private PopupWindow window;
    private EditText giuze;
    private TimePickerView mStartDatePickerView;
    private OptionsPickerView mHobbyPickerView;
    protected InputMethodManager inputMethodManager;
    /**
     * Request body for the save call, created anew on every submit so no value from an earlier
     * attempt is carried over.
     */
    private Map<String, Object> params;
    /**
     * True when the record's coupon_type is 1, false for any other value. It is set once in
     * initView and passed to Youhiutijiao.
     */
    private boolean isyouhu;
    /**
     * The launching intent; after a delete it is handed back unchanged as the result data.
     */
    private Intent intent;
    /**
     * The record being edited. It must be in the intent, because initView dereferences it at once.
     * Its discount_id keys both the save and the delete requests.
     */
    private YouZhanBean.DataBean dataBean1;
    private YouZhanBean.DataBean dataBean;
    @BindView(R.id.you_xian)
    EditText youXian;
    @BindView(R.id.you_zhe)
    LinearLayout youZhe;
    @BindView(R.id.you_you)
    LinearLayout youYou;
    @BindView(R.id.you_kaishi_shijian)
    EditText youKaishiShijian;
    @BindView(R.id.you_jieshu_shijian)
    EditText youJieshuShijian;
    @BindView(R.id.you_kai)
    LinearLayout youKai;
    @BindView(R.id.you_jie)
    LinearLayout youJie;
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
    @BindView(R.id.you_zhe_kou)
    EditText youZheKou;
    @BindView(R.id.you_bian_ji)
    TextView youBianJi;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.you_gai)
    TextView youGai;
    @BindView(R.id.you_tijiao)
    Button youTijiao;
    @BindView(R.id.you_qian_jine1)
    EditText youQianJine1;
    @BindView(R.id.you_qian_jine2)
    EditText youQianJine2;
    @BindView(R.id.xiang_title)
    TextView xiangTitle;
    @BindView(R.id.you_jian1)
    RelativeLayout youJian;
    @BindView(R.id.xiang_detele)
    TextView xiangDetele;
    /**
     * Discount labels. The picker callback looks up the selected index here, so this must be the
     * same list that setPicker received.
     */
    private ArrayList<String> mHobbyNameList;
YouhuiGuanliActivity youhuiGuanliActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.payeco_textColorWhite));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this,true);
        setContentView(R.layout.activity_xiang_qing);
        ButterKnife.bind(this);
        // initView must run first, because it loads the record that the delete action, the rules
        // editor and the submit all read. initShuju only stores listeners, so building
        // mHobbyPickerView later in initDatas works because the picker is read only on a tap.
        initView();
        initview();
        fan();
        initShuju();
        initDatas();
    }

    /**
     * Back closes the screen without saving. Delete asks for confirmation first.
     */
    private void fan() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xiangDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }

            private void pop() {
                IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
                View view=new View(XiangQingActivity.this);
                // The warning says that users who already claimed the discount can still use it
                // within its validity after the deletion.
                isDeterminePopUtils.showPop2(XiangQingActivity.this,view, "删除后已领取折扣的用户在有效期内仍能可使用！", "确定", "取消", true, new IsDeterminePopInterface() {
                    @Override
                    public void delete() {
                        // On confirm the delete request is sent, and the screen closes at once
                        // with result code 200 and the original intent, without waiting for the
                        // response.
                        int discount_id = dataBean1.getDiscount_id();
                        getDelete(discount_id);
                        isDeterminePopUtils.disimissPop();
                        setResult(200,intent);
                        finish();
                        }

                    @Override
                    public void cancel() {
                        isDeterminePopUtils.disimissPop();
                    }
                });
            }
        });
    }

    private void initView() {
        intent = getIntent();
        dataBean1 = (YouZhanBean.DataBean) intent.getSerializableExtra("youhui");
        // Rules start from the stored value, so a submit without opening the editor sends them
        // back as they were.
        shuju = dataBean1.getCoupondes();
            // Type 1 shows the spend/coupon amount section and hides the discount section; any
            // other type does the reverse.
            if (dataBean1.getCoupon_type()==1){
                isyouhu = true;
                xiangTitle.setText("优惠券");
                youYou.setVisibility(View.VISIBLE);
                youZhe.setVisibility(View.GONE);
            }else {
                xiangTitle.setText("折扣券");
                youYou.setVisibility(View.GONE);
                youZhe.setVisibility(View.VISIBLE);
                isyouhu = false;
            }
            // Only the text before the first space is shown, so a date followed by a time shows
            // just the date. A value with no space is shown whole.
            String[] split = dataBean1.getValid_start().split(" ");
            youKaishiShijian.setText(split[0]);
            String[] split1 = dataBean1.getValid_end().split(" ");
            youJieshuShijian.setText(split1[0]);
            youXian.setText("" + dataBean1.getDiscount_release_num());
            // Submitting parses both amounts for either type, so both are filled first.
            youQianJine1.setText(""+dataBean1.getSpend_money()/100);
            youQianJine2.setText(""+dataBean1.getCoupon_money()/100);
            // Type 1 refills the same amounts. Other types show the stored discount_price, which a
            // choice in the option picker replaces with a label such as "7.5折".
            if (dataBean1.getCoupon_type()==1) {
                youQianJine1.setText(""+dataBean1.getSpend_money()/100);
                youQianJine2.setText(""+dataBean1.getCoupon_money()/100);
            }else {
                youZheKou.setText(""+dataBean1.getDiscount_price());
            }

    }

    private void initShuju() {
        // mHobbyPickerView is built later in onCreate; this lambda reads it only when the field is
        // tapped.
        youZheKou.setOnClickListener(v -> mHobbyPickerView.show());
        // Each date field and its surrounding row rebuild the time picker with a title. The title
        // alone decides which field receives the picked date.
        youKaishiShijian.setOnClickListener(v -> {
            initStartTimePicker("开始日期");
            mStartDatePickerView.show();
        });
        youJieshuShijian.setOnClickListener(v -> {
            initStartTimePicker("结束日期");
            mStartDatePickerView.show();
        });
        youKai.setOnClickListener(v -> {
            initStartTimePicker("开始日期");
            mStartDatePickerView.show();
        });
        youJie.setOnClickListener(v -> {
            initStartTimePicker("结束日期");
            mStartDatePickerView.show();
        });
        youBianJi.setOnClickListener(v -> {
            //编辑pop
            getPop();
        });
        youTijiao.setOnClickListener(v -> {
            // Passes the type flag fixed in initView; the type is not read again from the views.
            Youhiutijiao(isyouhu);
        });

    }

    /**
     * Builds a new full-screen rules editor on each call and stores it in window and giuze, so the
     * button handlers can read its text and dismiss it.
     */
    private void getPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pop_user, null);
        giuze = inflate.findViewById(R.id.giuze_desc);
        TextView guize_Length = inflate.findViewById(R.id.guize_Length);
        TextView shangjia_wan = inflate.findViewById(R.id.shangjia_wan);
        ImageView img_back = inflate.findViewById(R.id.img_back);

        giuze.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter shows the current length; for example, 37 characters shows as
                // "37/100".
                int length = s.length();
                // 把处理好的文本信息展示在界面上
                guize_Length.setText(length + "/100");
            }
        });


        shangjia_wan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stores the trimmed text. Empty text clears shuju and restores the
                // "编辑使用规则" prompt. Any other text becomes shuju, and the label changes to "已填写".
                String trim = giuze.getText().toString().trim();
                if (trim.isEmpty()&&trim.equals("")){
                    shuju="";
                    youBianJi.setText("编辑使用规则");
                }else {
                    shuju="";
                    shuju=trim;
                    youBianJi.setText("已填写");
                }
                window.dismiss();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        View view3=new View(this);
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Preloads the record's stored rules when they are not empty; otherwise it preloads
        // whatever shuju currently holds.
        if (dataBean1.getCoupondes()!=null&&!dataBean1.getCoupondes().equals("")) {
            giuze.setText(dataBean1.getCoupondes());
        }else {
            giuze.setText(shuju);
        }
        // The transparent background together with outside-touchable lets a touch outside the
        // content dismiss the popup. Focusable lets the EditText receive the keyboard.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.showAtLocation(view3, Gravity.CENTER, 0, 0);

    }

    /**
     * Builds the optional-field label from HTML, so the orange asterisk is drawn larger than the
     * surrounding text.
     */
    private void initview() {
        TextView you=(TextView)findViewById(R.id.you_gai);
        String hrom = "（非必填选项）<font color=\"#FD9030\"><big><big>*</big></big></font>";
        you.setText(Html.fromHtml(hrom));
    }

    /**
     * Called on every tap, so the picker always opens on the current day. TitleText is both the
     * shown title and the switch for which field gets the result.
     */
    private void initStartTimePicker(String TitleText) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // The selectable range runs from now to 2099-01-01. If that string fails to parse,
            // endDate keeps the current time.
            endDate.setTime(DateTimeHelper.parseStringToDate("2099-01-01"));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Calendar startDate = Calendar.getInstance();
        mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any title other than "开始日期" writes to the end date field. Dates are written as
                // yyyy-MM-dd, the same shape initView shows, and Youhiutijiao submits them as
                // text.
                if ("开始日期".equals(TitleText)) {
                    youKaishiShijian.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
                } else {
                    youJieshuShijian.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
                }
            }
        }).setDecorView(findViewById(R.id.you_jian))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(TitleText)
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }
    // 初始化折扣选项数据
    private void initDatas() {
        // Fourteen labels from 3折 to 9.5折, in ascending steps of 0.5; the picker index maps
        // directly onto this order.
        List<String> nameList = new ArrayList<>();
        nameList.add("3折");
        nameList.add("3.5折");
        nameList.add("4折");
        nameList.add("4.5折");
        nameList.add("5折");
        nameList.add("5.5折");
        nameList.add("6折");
        nameList.add("6.5折");
        nameList.add("7折");
        nameList.add("7.5折");
        nameList.add("8折");
        nameList.add("8.5折");
        nameList.add("9折");
        nameList.add("9.5折");
        // Copied into mHobbyNameList, which both the picker and its selection callback use.
        mHobbyNameList = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            mHobbyNameList.add(nameList.get(i));
        }
        // 初始化折扣选择
        initHobbyOptionPicker();
    }

    // 初始化折扣选择
    private void initHobbyOptionPicker() {
        // options1 indexes mHobbyNameList. The picked label text itself, for example "8.5折", is
        // what gets submitted as discount_price.
        mHobbyPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String optionHobby = mHobbyNameList.get(options1);
                youZheKou.setText(optionHobby);
            }
        }).setDecorView(findViewById(R.id.you_jian))
                .setTitleText("折扣价格")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Must receive the same list that the callback indexes into, or the chosen label would not
        // match the row shown.
        mHobbyPickerView.setPicker(mHobbyNameList);
    }
    /**
     * Checks run in a fixed order, and the first failure stops with a toast: both dates, quantity,
     * the type-specific field, both amounts as integers, then quantity as a number. When there is
     * no current user, it returns with no message.
     */
    private void Youhiutijiao(boolean isyouhui) {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null) {
            return;
        }

        String youhui = "";
        String shi = "";
        // Values are trimmed here, while the emptiness checks below read the untrimmed text.
        String kai = youKaishiShijian.getText().toString().trim();
        String jie = youJieshuShijian.getText().toString().trim();
        String xian = youXian.getText().toString().trim();
            // Both amounts and the discount are read for either type, and the save request always
            // carries all three.
            youhui= youZheKou.getText().toString().trim();
            shi = youQianJine1.getText().toString().trim();
            String ss= youQianJine2.getText().toString().trim();


        if (!TextUtils.isEmpty(youKaishiShijian.getText().toString())&&!TextUtils.isEmpty(youJieshuShijian.getText().toString())){
        }else {
            ToastUtils.show(this,"请输入时间");
            return;
        }
        if (TextUtils.isEmpty(youXian.getText().toString())){
            ToastUtils.show(this,"请输入数量");
            return;
        }
        Log.d("111",""+user.getShop_id());
        params = new HashMap<>();
        // discount_id ties the request to the record loaded from the intent.
        params.put("discount_id",dataBean1.getDiscount_id());
        if (isyouhui){
            if (!TextUtils.isEmpty(youQianJine1.getText().toString())&&!TextUtils.isEmpty(youQianJine2.getText().toString())){
            }else {
                ToastUtils.show(this,"请输入金额");
                return;
            }
            // coupon_type 1 or 2 follows the flag set in initView, and each type gets a fixed name
            // label.
            params.put("coupon_type",1);
            params.put("coupon_name", "优惠劵");
        }else {
            if (TextUtils.isEmpty(youZheKou.getText().toString())){
                ToastUtils.show(this,"请输入折扣");
                return;
            }
            params.put("coupon_type",2);
            params.put("coupon_name", "折扣劵");
        }

        int parseInt;
        int parseint;
        try {
            // Amounts must be whole numbers. They are scaled by 100 and sent as strings, so "15"
            // becomes "1500". A decimal such as "15.5", or an empty field, fails parseInt and
            // shows the amount toast.
            parseInt = (Integer.parseInt(ss))*100;
            parseint=(Integer.parseInt(shi))*100;
        } catch (NumberFormatException e) {
            ToastUtils.show(this,"请输入金额");
            return;
        }
        params.put("coupon_money", parseInt+"");
        params.put("spend_money", parseint+"");
        params.put("valid_start", kai);
        params.put("valid_end", jie);
        // discount_price is sent as the picker's label text, not as a number.
        params.put("discount_price",youhui);
        int num;
        try {
            // Quantity was checked for emptiness above; text that is not a number is caught here.
            num = Integer.parseInt(xian);
        } catch (NumberFormatException e) {
            ToastUtils.show(this,"请输入数量");
            return;
        }
        params.put("discount_release_num", num);
        // shuju holds the stored rules until the rules editor is confirmed.
        params.put("coupondes",shuju);
        // The user's token is sent in a header. UI work in the callbacks is posted through
        // ThreadUtils.runOnUiThread.
        HttpUtils.with(this).url("https://api.coupons.example/preferential/discount_save")
                .header("token",user.getTokenInfo().getToken())
                .post().addParams(params).execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage()+"");
            }

            @Override
            public void onSuccess(String tData) {
                try {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success a confirmation dialog appears. Both of its buttons
                            // dismiss it and close this screen.
                            SheKong();
                            IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
                            View view=new View(XiangQingActivity.this);
                            isDeterminePopUtils.showPop4(XiangQingActivity.this,view, "修改提交成功", "您的优惠修改方案已提交，我们的服务人员会尽快为您审核","确定", "取消", false, new IsDeterminePopInterface() {
                        @Override
                        public void delete() {
                            isDeterminePopUtils.disimissPop();
                            finish();
                        }

                        @Override
                        public void cancel() {
                            isDeterminePopUtils.disimissPop();
                            finish();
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
            public void onFailResponse(final HttpResBean failResponse) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HSToastUtil.show(failResponse.getMsg());
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An expired token opens the login screen; this activity is not finished
                        // here.
                        Intent loginoutIntent = new Intent(XiangQingActivity.this, AccountLoginAct.class);
                        startActivity(loginoutIntent);
                    }
                });
            }
        });
    }
    /**
     * Posts only the discount_id, with the user's token, to the delete endpoint, and finishes the
     * activity on success. It returns silently when no user is logged in.
     */
    private void getDelete(int index) {
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("discount_id", index);
        HttpUtils.with(this).url("https://api.coupons.example/preferential/discount_delete")
                .header("token",user.getTokenInfo().getToken())
                .post().addParams(params).execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage()+"");
            }

            @Override
            public void onSuccess(String tData) {
                try {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
            public void onFailResponse(final HttpResBean failResponse) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure toast shows the message followed by the response code.
                        HSToastUtil.show(failResponse.getMsg() + failResponse.getCode());
                    }
                });
            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent loginoutIntent = new Intent(XiangQingActivity.this, AccountLoginAct.class);
                        startActivity(loginoutIntent);
                    }
                });
            }
        });
    }

    private void SheKong() {

    }


}
