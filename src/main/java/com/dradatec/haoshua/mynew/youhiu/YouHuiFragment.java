/*
 * Shows a form for a shop to submit either a coupon or a discount offer and posts it to the
 * server. The "tang" argument picks the form: "优惠券" shows the amount row and sets isyouhu, and any
 * other value shows the discount row. Tapping the date rows opens a date picker that fills the
 * date fields. Tapping the rules label opens a popup whose text is kept in shuju. Submitting
 * validates the fields and sends them with the current user's shop id and token. On success it
 * resets parts of the form and shows a dialog whose buttons ask the host YouhuiGuanliActivity to
 * hide the fragment.
 */
package com.dradatec.haoshua.mynew.youhiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

public class YouHuiFragment extends Fragment {
    private View view;
    private LinearLayout you_zhe, you_yoy, you_kai, you_jie;
    private EditText you_zhe_kou, you_qian_jine1, you_qian_jine2, you_kaishi_shijian, you_jieshu_shijian, you_xian, giuze;
    private TextView you_bian_ji;
    private Button you_tijiao;
    /**
     * True for the coupon form and false for the discount form; it decides which branch
     * Youhiutijiao takes.
     */
    private boolean isyouhu;
    /**
     * Discount labels shown by the options picker; the picker's selected index is looked up in
     * this list.
     */
    private ArrayList<String> mHobbyNameList;
    protected InputMethodManager inputMethodManager;
    private OptionsPickerView mHobbyPickerView;
    private TimePickerView mStartDatePickerView;
    private YouZhanBean.DataBean dataBean;
    /**
     * Rebuilt on each submission, so values from an earlier attempt never carry over.
     */
    private Map<String, Object> params;
    /**
     * Used by the success dialog's buttons, so it must be non-null by then. It is set either by
     * the first constructor or by onCreateView when the host activity is a YouhuiGuanliActivity.
     */
    YouhuiGuanliActivity youhuiGuanliActivity;

    public YouHuiFragment(YouhuiGuanliActivity youhuiGuanliActivity) {
        this.youhuiGuanliActivity = youhuiGuanliActivity;
    }

    /**
     * Leaves youhuiGuanliActivity null; onCreateView fills it only when the host is a
     * YouhuiGuanliActivity.
     */
    public YouHuiFragment() {
    }

    /**
     * shuju holds the confirmed rules text and stays null until the rules popup is first
     * confirmed. tang holds the form kind read from the arguments and is reused in the success
     * message.
     */
    private String shuju, tang;
    /**
     * The rules popup most recently shown; its two buttons dismiss it through this field.
     */
    private PopupWindow window;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_you_hui, container, false);
        // Kept for hideSoftKeyboard, which relies on it being set before any date row is tapped.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getActivity() instanceof YouhuiGuanliActivity) {
            youhuiGuanliActivity = (YouhuiGuanliActivity) getActivity();
        }
        // initview must run before the visibility switch below, which uses you_zhe and you_yoy.
        initview(view);
        Bundle arguments = getArguments();
        // The fragment expects arguments carrying a "tang" string; a missing value counts as the
        // discount form.
        tang = arguments.getString("tang");


        // Only the exact text "优惠券" selects the coupon form.
        if ("优惠券".equals(tang)) {
            you_zhe.setVisibility(View.GONE);
            you_yoy.setVisibility(View.VISIBLE);
            isyouhu = true;

        } else {
            you_zhe.setVisibility(View.VISIBLE);
            you_yoy.setVisibility(View.GONE);
            isyouhu = false;

        }
        // initShuju registers a click handler that shows mHobbyPickerView, which initDatas creates
        // afterwards. This works because the handler reads the field only when tapped, after both
        // calls have run.
        initShuju();
        initDatas();
        return view;
    }


    /**
     * Wires the form's click handlers. The date text fields and their enclosing rows behave the
     * same: each rebuilds the picker with its title, hides the keyboard and shows the picker.
     */
    private void initShuju() {
        // Shows the single picker built in initDatas; it is not rebuilt per tap, so it keeps its
        // last position.
        you_zhe.setOnClickListener(view1 -> {
            mHobbyPickerView.show();
        });

        you_kaishi_shijian.setOnClickListener(view1 -> {
            // The title passed here also decides which field the chosen date is written to, so it
            // must match the text compared in initStartTimePicker.
            initStartTimePicker("开始日期");
            hideSoftKeyboard();
            mStartDatePickerView.show();
        });
        you_jieshu_shijian.setOnClickListener(view1 -> {
            initStartTimePicker("结束日期");
            hideSoftKeyboard();
            mStartDatePickerView.show();
        });
        you_kai.setOnClickListener(view1 -> {
            initStartTimePicker("开始日期");
            hideSoftKeyboard();
            mStartDatePickerView.show();
        });
        you_jie.setOnClickListener(view1 -> {
            initStartTimePicker("结束日期");
            hideSoftKeyboard();
            mStartDatePickerView.show();
        });

        you_bian_ji.setOnClickListener(view1 -> {
            getPop();
        });
        you_tijiao.setOnClickListener(view1 -> {
            Youhiutijiao(isyouhu);

        });


    }


    /**
     * Builds a new full-screen rules popup on every tap. The text field starts with the last
     * confirmed rules, and a counter shows its length out of 100. The confirm button stores the
     * trimmed text in shuju and updates the label; the back button discards the edits.
     */
    private void getPop() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View popView = inflater.inflate(R.layout.layout_pop_user, null);
        giuze = popView.findViewById(R.id.giuze_desc);
        TextView giy_len = popView.findViewById(R.id.guize_Length);
        TextView agree = popView.findViewById(R.id.shangjia_wan);
        ImageView back = popView.findViewById(R.id.img_back);
        // Only afterTextChanged does work: it shows the current length, for example 37 characters
        // as "37/100".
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
                int length = s.length();
                giy_len.setText(length + "/100");

            }
        });


        //确认
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of spaces trims to empty and counts as no rules, which clears
                // shuju and restores the edit label.
                String giuzeDesc = giuze.getText().toString().trim();
                if (!giuzeDesc.isEmpty() && !"".equals(giuzeDesc)) {

                    shuju = "";
                    shuju = giuzeDesc;
                    you_bian_ji.setText("已填写");
                } else {
                    shuju = "";
                    you_bian_ji.setText("编辑使用规则");
                }
                // window is assigned further down, before the popup is shown, so it is set by the
                // time this button can be pressed.
                window.dismiss();


            }
        });

        //取消
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
            }
        });


        View rootView = new View(getActivity());

        window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set after the watcher is attached, so the counter already reflects the length of the
        // prefilled text.
        giuze.setText(shuju);

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Focusable lets the popup's text field take keyboard input while it is shown.
        window.setFocusable(true);
        window.setTouchable(true);

        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);


    }

    /**
     * Looks up the form views; the other methods assume all these fields are set.
     */
    private void initview(View view) {
        you_qian_jine1 = view.findViewById(R.id.you_qian_jine1);
        you_qian_jine2 = view.findViewById(R.id.you_qian_jine2);
        you_kaishi_shijian = view.findViewById(R.id.you_kaishi_shijian);
        you_jieshu_shijian = view.findViewById(R.id.you_jieshu_shijian);
        you_xian = view.findViewById(R.id.you_xian);
        you_bian_ji = view.findViewById(R.id.you_bian_ji);
        you_tijiao = view.findViewById(R.id.you_tijiao);


        TextView wei = view.findViewById(R.id.you_gai);
        // Html.fromHtml renders the asterisk enlarged and colored after the plain hint text.
        String string = "（非必填选项）" + "<font color=\"#FD9030\"><big><big>" + "*" + "</big></big></font>";
        wei.setText(Html.fromHtml(string));

        you_zhe = view.findViewById(R.id.you_zhe);
        you_zhe_kou = view.findViewById(R.id.you_zhe_kou);

        you_kai = view.findViewById(R.id.you_kai);
        you_jie = view.findViewById(R.id.you_jie);


        you_yoy = view.findViewById(R.id.you_you);


    }


    /**
     * Builds a new year-month-day picker on each call, limited from the current moment to the
     * parsed end date and opening on today. The title both labels the picker and selects the
     * target field. "开始日期" fills you_kaishi_shijian, and any other title fills you_jieshu_shijian,
     * using the yyyy-MM-dd pattern.
     */
    private void initStartTimePicker(String TitleText) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // If parsing fails, the exception is printed and endDate keeps the current time.
            endDate.setTime(DateTimeHelper.parseStringToDate("3099-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startDate = Calendar.getInstance();
        // setDecorView is called twice on this builder, and the call with the activity content
        // view comes last.
        mStartDatePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if ("开始日期".equals(TitleText)) {
                    you_kaishi_shijian.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
                } else {
                    you_jieshu_shijian.setText(DateTimeHelper.formatToString(date, "yyyy-MM-dd"));
                }
            }
        })
                .setDecorView((RelativeLayout) view.findViewById(R.id.you_jian))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText(TitleText).setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * Builds the fourteen discount labels, from "3折" to "9.5折" in half steps, copies them into
     * mHobbyNameList and builds the options picker.
     */
    private void initDatas() {
        List<String> glasser = new ArrayList<>();

        glasser.add("3折");
        glasser.add("3.5折");
        glasser.add("4折");
        glasser.add("4.5折");
        glasser.add("5折");
        glasser.add("5.5折");
        glasser.add("6折");
        glasser.add("6.5折");
        glasser.add("7折");
        glasser.add("7.5折");
        glasser.add("8折");
        glasser.add("8.5折");
        glasser.add("9折");
        glasser.add("9.5折");

        // The list is replaced rather than appended to, so calling this again does not duplicate
        // the options.
        mHobbyNameList = new ArrayList<>();
        for (int i = 0; i < glasser.size(); i++) {
            mHobbyNameList.add(glasser.get(i));
        }


        initHobbyOptionPicker();


    }

    /**
     * Creates the discount picker; confirming a selection writes the chosen label into
     * you_zhe_kou.
     */
    private void initHobbyOptionPicker() {
        mHobbyPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mHobbyNameList; for example, index 2 gives "4折".
                String hobbyName = mHobbyNameList.get(options1);
                you_zhe_kou.setText(hobbyName);
            }
        }).setDecorView((RelativeLayout) view.findViewById(R.id.you_jian))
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
                .setSelectOptions(0)//默认选中项
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The options are handed to the picker after build, with the first entry preselected by
        // setSelectOptions(0).
        mHobbyPickerView.setPicker(mHobbyNameList);
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or no view
        // has focus, since there is then no focused window token to hide the keyboard from.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Validates the form and posts it. Checks run in order: dates, then quantity, then amounts or
     * discount. The first failure shows a toast and stops before any request. Without a logged-in
     * user it returns silently.
     */
    private void Youhiutijiao(boolean youhueId) {

        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null) {
            return;
        }
        String zhe_kou = you_zhe_kou.getText().toString().trim();
        String qian_jine1 = you_qian_jine1.getText().toString().trim();
        String qian_jine2 = you_qian_jine2.getText().toString().trim();
        String kaishi_shijian = you_kaishi_shijian.getText().toString().trim();
        String jieshu_shijian = you_jieshu_shijian.getText().toString().trim();
        String xian = you_xian.getText().toString().trim();


        // Both dates are required for either form.
        if (TextUtils.isEmpty(you_kaishi_shijian.getText().toString()) || TextUtils.isEmpty(you_jieshu_shijian.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入时间");
            return;
        }


        if (TextUtils.isEmpty(you_xian.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入数量");
            return;
        }

        int shopId = user.getShop_id();
        params = new HashMap<>();
        params.put("shop_id", shopId);

        //优惠券
        if (youhueId) {
            if (TextUtils.isEmpty(you_qian_jine1.getText().toString()) || TextUtils.isEmpty(you_qian_jine2.getText().toString())) {
                ToastUtils.show(getActivity(), "请输入金额");
                return;
            }

            // coupon_type 1 marks a coupon. coupon_money comes from you_qian_jine2 and spend_money
            // from you_qian_jine1, and both are sent as strings.
            params.put("coupon_type", 1);
            params.put("coupon_name", "优惠劵");
            // Whole units are converted to hundredths, for example "20" becomes 2000. Non-integer
            // text such as "12.5" is rejected here, and values above 21474836 overflow.
            int sp;
            int spus;
            try {
                sp = Integer.parseInt(qian_jine2) * 100;
                spus = Integer.parseInt(qian_jine1) * 100;
            } catch (NumberFormatException e) {
                ToastUtils.show(getActivity(), "请输入金额");
                return;
            }
            params.put("coupon_money", sp + "");
            params.put("spend_money", spus + "");

        } else {
            if (TextUtils.isEmpty(you_zhe_kou.getText().toString())) {
                ToastUtils.show(getActivity(), "请输入折扣");
                return;
            }

            // coupon_type 2 marks a discount; the chosen label goes out as discount_price below.
            params.put("coupon_type", 2);
            params.put("coupon_name", "折扣劵");
        }
        params.put("valid_start", kaishi_shijian);
        params.put("valid_end", jieshu_shijian);
        // discount_price is put for both forms, so a coupon submission sends whatever you_zhe_kou
        // holds, possibly empty text.
        params.put("discount_price", zhe_kou);

        // Non-numeric quantity text is rejected before any request is made.
        int num;
        try {
            num = Integer.parseInt(xian);
        } catch (NumberFormatException e) {
            ToastUtils.show(getActivity(), "请输入数量");
            return;
        }
        params.put("discount_release_num", num);

        // shuju is still null here if the rules popup was never confirmed.
        params.put("coupondes", shuju);


        // The token header comes from the same user whose shop id is in the parameters.
        HttpUtils.with(getContext())
                .url("https://api.coupons.example/preferential/discount_add")
                .header("token", user.getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {

                        // Appending an empty string turns a null message into the text "null".
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {

                            // The form reset and the dialog are posted through ThreadUtils so the
                            // view updates run on the main thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    SheKong();

                                    IsDeterminePopUtils isDeterminePopUtils = IsDeterminePopUtils.getInstance();
                                    View views = new View(getActivity());
                                    // Both dialog buttons do the same thing: they dismiss the
                                    // dialog and ask the host to hide this fragment, which needs
                                    // youhuiGuanliActivity to be non-null.
                                    isDeterminePopUtils.showPop4(getActivity(), views, "提交成功", "您的" + tang + "方案已提交，我们的服务人员会尽快为您审核", "确定", "取消1", false, new IsDeterminePopInterface() {
                                        @Override
                                        public void delete() {
                                            isDeterminePopUtils.disimissPop();
                                            youhuiGuanliActivity.getHideFragment("");
                                        }

                                        @Override
                                        public void cancel() {
                                            isDeterminePopUtils.disimissPop();
                                            youhuiGuanliActivity.getHideFragment("");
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
                        // Without a network, a fixed retry message is shown and the form is left
                        // as entered.
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        // A failed response shows the server's message on the main thread and
                        // leaves the form unchanged.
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
                                // An expired token sends the user to the login screen; the form
                                // keeps its contents.
                                startActivity(new Intent(getActivity(), AccountLoginAct.class));
                            }
                        });

                    }

                });
    }


    /**
     * Prepares the form for another entry after a successful submit. Only you_xian and you_bian_ji
     * have their text cleared. The other fields only get hints, which appear once their text is
     * empty, and shuju keeps the earlier rules.
     */
    private void SheKong() {

        you_zhe_kou.setHint("请选择折扣");
        you_qian_jine1.setHint("金额");
        you_qian_jine2.setHint("金额");
        you_kaishi_shijian.setHint("开始时间");
        you_jieshu_shijian.setHint("结束时间");
        you_xian.setText("");
        you_bian_ji.setText("");
    }
}
