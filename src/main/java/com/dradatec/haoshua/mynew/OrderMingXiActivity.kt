/*
 * Shows the detail screen for one billing record. onCreate binds every view in the layout, reads
 * the current account's user type and takes a serialized BillingDetailsBean from the launching
 * intent. It then calls initDate, which picks a heading label and signed amount, and shows or
 * hides rows according to trade_type, operate_type, mUser_type and the money fields. Visibility is
 * set in several passes, so a later assignment to the same row overrides an earlier one. Nearly
 * every amount is printed after dividing by 100.0 or after passing through
 * Utils.getCouponMoneyStr.
 */
package com.dradatec.haoshua.mynew

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dradatec.haoshua.R
import com.dradatec.haoshua.base.StatusBarUtil
import com.dradatec.haoshua.base.activity.HSBaseActivity
import com.dradatec.haoshua.mine.Utils
import com.dradatec.haoshua.utils.AccountManagerNew

/**
 * The view fields start as null and are assigned once in onCreate. After that they are
 * dereferenced with !!, so initDate must only run after setContentView and the findViewById calls.
 */
class OrderMingXiActivity : HSBaseActivity() {
    private var img_back: ImageView? = null

    private var tv_main_title: TextView? = null
    private var tv_right: View? = null

    private var tv_curType //交易类型
            : TextView? = null
    private var tv_curMoney: TextView? = null //交易金额
    private var tv_ShopTitle //商品信息
            : TextView? = null
    private var lv_Goods: ListView? = null
    private var rl_Commission //佣金收入
            : RelativeLayout? = null
    private var rl_Coupon //商家优惠
            : RelativeLayout? = null
    private var rl_eat_card //吃卡优惠
            : RelativeLayout? = null
    private var tv_CouponMoney: TextView? = null
    private var tv_eat_cardMoney //吃卡优惠金额
            : TextView? = null
    private var tv_eatcard_name //吃卡名字
            : TextView? = null
    private var rl_ZF_ID: RelativeLayout? = null //支付人
    private var tv_ZF_ID: TextView? = null
    private var rl_ZJ_ZF: RelativeLayout? = null //总计
    private var tv_ZJ_ZF: TextView? = null
    private var rl_SK_SH: RelativeLayout? = null //收款商户
    private var tv_SK_SH: TextView? = null
    private var tv_CommissionMoney //佣金
            : TextView? = null
    private var tv_shop_discount_zhangdan //商家额外优惠
            : TextView? = null
    private var rl_shop_discount_zhangdan //商家额外优惠
            : RelativeLayout? = null
    private var rl_Time: RelativeLayout? = null //交易时间
    private var tv_Time: TextView? = null
    private var rl_SingleNumber: RelativeLayout? = null //订单号
    private var tv_SingleNumber: TextView? = null
    private var view_1: View? = null
    private var view_2: View? = null

    private var tv_RewardIncome: TextView? = null
    private var tv_RewardRules: TextView? = null //奖励规则
    private var rl_RewardIncome: RelativeLayout? = null

    private var rl_RelatedOrderAmount: RelativeLayout? = null
    private var tv_RelatedOrderAmount: TextView? = null

    private var tv_yu_e_pay_money: TextView? = null
    private var rl_yu_e_pay_money: RelativeLayout? = null

    /**
     * Holds the record that initDate renders from. It is assigned once in onCreate and read with
     * !! everywhere after that.
     */
    private var billingDetailsBean: BillingDetailsBean? = null

    /**
     * Stays null when there is no current user or the user_type is empty. In that case every
     * "1"/"2" check in initDate falls through, leaving those texts and visibilities as the layout
     * or earlier steps left them.
     */
    private var mUser_type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusbarColor(resources.getColor(R.color.line_dddddd))
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setDarkStatusIcon(this, true)
        setContentView(R.layout.ordermingxi_activity)
        tv_curType = findViewById<View>(R.id.tv_curType) as TextView
        tv_curMoney = findViewById<View>(R.id.tv_curMoney) as TextView
        tv_ShopTitle = findViewById<View>(R.id.tv_ShopTitle) as TextView
        lv_Goods = findViewById<View>(R.id.lv_Goods) as ListView
        rl_Commission = findViewById<View>(R.id.rl_Commission) as RelativeLayout
        // Commission row starts hidden. Only the "售卖商品" branch of initDate makes it visible again.
        rl_Commission!!.visibility = View.GONE
        rl_Coupon = findViewById<View>(R.id.rl_Coupon) as RelativeLayout
        rl_eat_card = findViewById<View>(R.id.rl_eat_card) as RelativeLayout //吃卡优惠
        tv_CouponMoney = findViewById<View>(R.id.tv_CouponMoney) as TextView
        tv_eat_cardMoney = findViewById<View>(R.id.tv_eat_cardMoney) as TextView //吃卡优惠金额
        tv_eatcard_name = findViewById<View>(R.id.tv_eatcard_name) as TextView //吃卡名字
        rl_ZF_ID = findViewById<View>(R.id.rl_ZF_ID) as RelativeLayout
        tv_ZF_ID = findViewById<View>(R.id.tv_ZF_ID) as TextView
        rl_ZJ_ZF = findViewById<View>(R.id.rl_ZJ_ZF) as RelativeLayout
        tv_ZJ_ZF = findViewById<View>(R.id.tv_ZJ_ZF) as TextView
        rl_SK_SH = findViewById<View>(R.id.rl_SK_SH) as RelativeLayout
        tv_SK_SH = findViewById<View>(R.id.tv_SK_SH) as TextView
        tv_CommissionMoney = findViewById<View>(R.id.tv_CommissionMoney) as TextView
        tv_shop_discount_zhangdan = findViewById<View>(R.id.tv_shop_discount_zhangdan) as TextView
        rl_shop_discount_zhangdan =
            findViewById<View>(R.id.rl_shop_discount_zhangdan) as RelativeLayout
        rl_Time = findViewById<View>(R.id.rl_Time) as RelativeLayout
        tv_Time = findViewById<View>(R.id.tv_Time) as TextView
        rl_SingleNumber = findViewById<View>(R.id.rl_SingleNumber) as RelativeLayout
        tv_SingleNumber = findViewById<View>(R.id.tv_SingleNumber) as TextView
        view_1 = findViewById<View>(R.id.view_1)
        view_2 = findViewById<View>(R.id.view_2)
        // Divider view_2 starts hidden, and the branches for selling, direct payment and buying
        // goods turn it back on.
        view_2!!.visibility = View.GONE
        tv_RewardIncome = findViewById<View>(R.id.tv_RewardIncome) as TextView
        tv_RewardRules = findViewById<View>(R.id.tv_RewardRules) as TextView
        rl_RewardIncome = findViewById<View>(R.id.rl_RewardIncome) as RelativeLayout
        rl_RelatedOrderAmount =
            findViewById<View>(R.id.rl_RelatedOrderAmount) as RelativeLayout //相关订单金额
        tv_RelatedOrderAmount = findViewById<View>(R.id.tv_RelatedOrderAmount) as TextView
        tv_yu_e_pay_money = findViewById<View>(R.id.tv_yu_e_pay_money) as TextView
        rl_yu_e_pay_money = findViewById<View>(R.id.rl_yu_e_pay_money) as RelativeLayout
        // The current user is looked up here, before initDate runs, because initDate chooses signs
        // and rows from mUser_type.
        if (AccountManagerNew.getInstance().curruntUser != null && !TextUtils.isEmpty(
                AccountManagerNew.getInstance().curruntUser.user_type
            )
        ) {
            mUser_type = AccountManagerNew.getInstance().curruntUser.user_type
            Log.e("mUser_type", mUser_type)
        }
        tv_main_title = findViewById<View>(R.id.tv_main_title) as TextView
        tv_main_title!!.text = "收支明细"
        tv_right = findViewById(R.id.tv_right)
        tv_right!!.visibility = View.GONE
        img_back = findViewById<View>(R.id.img_back) as ImageView
        // The activity is its own click listener, and onClick below handles the back image.
        img_back!!.setOnClickListener(this)
        // Casting to the non-null BillingDetailsBean type throws if the "bundle" extra or its
        // "BillingDetailsBean" entry is missing. The launching intent must therefore supply both.
        billingDetailsBean =
                intent.getBundleExtra("bundle")?.getSerializable("BillingDetailsBean") as BillingDetailsBean
        // Dereferences the goods list with !!, so a record without a goods list throws here,
        // before initDate runs.
        Log.e("打印商品长度", "" + billingDetailsBean!!.getmGoodsList()!!.size)
        initDate()
    }

    /**
     * Calls super.onClick first so the base activity still sees every click. Only img_back is
     * handled here, by closing the screen.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.img_back) {
            finish()
        }
    }

    /**
     * Works in two passes. The first sets the heading label and the signed main amount and
     * commission. A chain of trade_type checks then shows or hides rows, and a final pass sets
     * time, order number, the goods list, balance payment and shop discount for every trade type.
     */
    fun initDate() {
        // trade_type must be non-null, or the !! on the next line throws.
        val trade_type = billingDetailsBean!!.trade_type
        // The heading uses substring matching, so any trade_type containing "打赏收入" gets the
        // "实际打赏收入" label. A value that matches none of the four checks is shown as is.
        if (trade_type!!.contains("打赏收入")) {
            tv_curType!!.text = "实际打赏收入"
        }else if(trade_type.contains("购买商品")){
            tv_curType!!.text = "用户实际支出"
        }else if(trade_type.contains("售卖商品")){
            tv_curType!!.text = "商户实际收入"
        }else if(trade_type.contains("砍价红包")){
            tv_curType!!.text = "红包收入"
        }else{
            tv_curType!!.text = trade_type
        }
        // Only operate_type "1" gets a "+" sign. Any other value, null included, is treated as an
        // expense and gets "-".
        if (billingDetailsBean!!.operate_type == "1")
        {
            tv_curMoney!!.text = "+" + Utils.getCouponMoneyStr(billingDetailsBean!!.pay_money)
            if (billingDetailsBean != null) {
                if (billingDetailsBean!!.commission != null) {
                    // The commission is divided by 100.0 and then cut, not rounded, to two
                    // decimals by keeping at most three characters after the dot. For example,
                    // 1234.5 becomes "+¥12.345" and is cut to "+¥12.34", while 1000 gives
                    // "+¥10.0", which is already short enough and is left as is.
                    var str = "+¥" + java.lang.Double.valueOf(billingDetailsBean!!.commission) / 100.0
                    if (str.length > str.indexOf(".") + 3) {
                        str = str.substring(0, str.indexOf(".") + 3)
                    }
                    tv_CommissionMoney!!.text = str
                }
            }
        } else //支出
        {
            tv_curMoney!!.text = "-" + Utils.getCouponMoneyStr(billingDetailsBean!!.pay_money)
            if (billingDetailsBean != null) {
                if (billingDetailsBean!!.commission != null) {
                    var str = "-¥" + java.lang.Double.valueOf(billingDetailsBean!!.commission) / 100.0
                    if (str.length > str.indexOf(".") + 3) {
                        str = str.substring(0, str.indexOf(".") + 3)
                    }
                    tv_CommissionMoney!!.text = str
                }
            }
        }
        // Only the first matching branch runs. Most branches compare trade_type exactly, but the
        // reward-income, direct-payment, buying and bargain branches match substrings. A
        // trade_type that matches none of them keeps the default row visibility from onCreate and
        // the layout.
        if (trade_type == "余额提现") {
            tv_ShopTitle!!.visibility = View.GONE
            lv_Goods!!.visibility = View.GONE
            view_1!!.visibility = View.GONE
            rl_Commission!!.visibility = View.GONE
            view_2!!.visibility = View.GONE
        } else if (trade_type == "售卖商品") {
            rl_Commission!!.visibility = View.VISIBLE
            view_2!!.visibility = View.VISIBLE
            view_1!!.visibility = View.GONE
            rl_Coupon!!.visibility = View.VISIBLE
            // Example: coupon_money 500 with eatcard_discount_money 300 shows only the coupon row.
            // Coupon 0 with eat-card 300 shows only the eat-card row and its name. If both are 0,
            // both rows are hidden.
            if (billingDetailsBean!!.coupon_money != 0 || billingDetailsBean!!.eatcard_discount_money != 0) {
                if (billingDetailsBean!!.coupon_money != 0) {
                    rl_Coupon!!.visibility = View.VISIBLE
                    rl_eat_card!!.visibility = View.GONE
                    // The discount sign follows the viewer: user type "2" sees "+¥" and type "1"
                    // sees "-¥". For any other type the text stays as the layout had it.
                    if (mUser_type == "2") {
                        tv_CouponMoney!!.text =
                            "+¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.coupon_money)
                    } else if (mUser_type == "1") {
                        tv_CouponMoney!!.text =
                            "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.coupon_money)
                    }
                } else {
                    rl_Coupon!!.visibility = View.GONE
                    rl_eat_card!!.visibility = View.VISIBLE
                    if (mUser_type == "2") {
                        tv_eat_cardMoney!!.text =
                            "+¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.eatcard_discount_money)
                    } else if (mUser_type == "1") {
                        tv_eat_cardMoney!!.text =
                            "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.eatcard_discount_money)
                    }
                    tv_eatcard_name!!.text = billingDetailsBean!!.eatcard_name
                }
            } else {
                rl_Coupon!!.visibility = View.GONE
                rl_eat_card!!.visibility = View.GONE
            }
            // Overwrites the commission text set in the first pass with a "-¥" sign, whatever
            // operate_type is. The truncation to two decimals works as above.
            if (billingDetailsBean != null) {
                if (billingDetailsBean!!.commission != null) {
                    var str = "-¥" + java.lang.Double.valueOf(billingDetailsBean!!.commission) / 100.0
                    if (str.length > str.indexOf(".") + 3) {
                        str = str.substring(0, str.indexOf(".") + 3)
                    }
                    tv_CommissionMoney!!.text = str
                }
            }
        } else if (trade_type == "佣金收入" || trade_type == "余额提现") {
            rl_SingleNumber!!.visibility = View.GONE
        } else if (trade_type == "打赏支出") {
            tv_ShopTitle!!.visibility = View.GONE
            lv_Goods!!.visibility = View.GONE
            rl_Commission!!.visibility = View.GONE
            rl_SingleNumber!!.visibility = View.GONE
            view_2!!.visibility = View.GONE
            view_1!!.visibility = View.GONE
        } else if (trade_type!!.contains("打赏收入")) {
            view_2!!.visibility = View.GONE
            view_1!!.visibility = View.GONE
            tv_ShopTitle!!.visibility = View.GONE
            lv_Goods!!.visibility = View.GONE
            rl_Commission!!.visibility = View.GONE
            rl_SingleNumber!!.visibility = View.GONE
            rl_RewardIncome!!.visibility = View.VISIBLE
            tv_RewardRules!!.visibility = View.VISIBLE
            tv_RewardRules!!.text = billingDetailsBean!!.reward_remarks
            if (billingDetailsBean!!.operate_type == "1")
            {
                tv_RewardIncome!!.text = "+" + billingDetailsBean!!.real_money / 100.0
            } else {
                tv_RewardIncome!!.text = "-" + billingDetailsBean!!.real_money / 100.0
            }
        } else if (trade_type!!.contains("直接买单")) {
            tv_ShopTitle!!.visibility = View.GONE
            lv_Goods!!.visibility = View.GONE
            view_1!!.visibility = View.GONE
            rl_Commission!!.visibility = View.GONE
            view_2!!.visibility = View.VISIBLE
            rl_ZJ_ZF!!.visibility = View.VISIBLE
            rl_Coupon!!.visibility = View.VISIBLE
            if (billingDetailsBean!!.coupon_money != 0 || billingDetailsBean!!.eatcard_discount_money != 0) {
                if (billingDetailsBean!!.coupon_money != 0) {
                    rl_Coupon!!.visibility = View.VISIBLE
                    rl_eat_card!!.visibility = View.GONE
                    tv_CouponMoney!!.text =
                        "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.coupon_money)
                } else {
                    rl_Coupon!!.visibility = View.GONE
                    rl_eat_card!!.visibility = View.VISIBLE
                    tv_eat_cardMoney!!.text =
                        "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.eatcard_discount_money)
                    // The eat-card name is only written when it is non-null, otherwise the layout
                    // text stays.
                    if (billingDetailsBean!!.eatcard_name != null) {
                        tv_eatcard_name!!.text = billingDetailsBean!!.eatcard_name
                    }
                }
            } else {
                rl_Coupon!!.visibility = View.GONE
                rl_eat_card!!.visibility = View.GONE
            }
            // sum_money is divided by 100.0 without formatting, so 1999 shows "¥19.99" and 2000
            // shows "¥20.0".
            tv_ZJ_ZF!!.text = "¥" + billingDetailsBean!!.sum_money / 100.0
            //含有余额支付
            if (billingDetailsBean!!.balance_money > 0) {
                if (mUser_type == "1") {
                    rl_yu_e_pay_money!!.visibility = View.VISIBLE
                    tv_yu_e_pay_money!!.text =
                        "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.balance_money)
                } else if (mUser_type == "2") {
                    rl_yu_e_pay_money!!.visibility = View.GONE
                }
            } else {
                rl_yu_e_pay_money!!.visibility = View.GONE
            }
            // The same nickname field fills either the payer row, when operate_type is "1", or the
            // receiving-merchant row for any other value. Only one of the two is made visible.
            if (billingDetailsBean!!.operate_type == "1") {
                rl_ZF_ID!!.visibility = View.VISIBLE
                tv_ZF_ID!!.text = billingDetailsBean!!.nickname
            } else {
                rl_SK_SH!!.visibility = View.VISIBLE
                tv_SK_SH!!.text = billingDetailsBean!!.nickname
            }

        } else if (trade_type!!.contains("购买商品")) {
            rl_Coupon!!.visibility = View.VISIBLE
            view_1!!.visibility = View.GONE
            view_2!!.visibility = View.VISIBLE
            if (billingDetailsBean!!.coupon_money != 0 || billingDetailsBean!!.eatcard_discount_money != 0) {
                if (billingDetailsBean!!.coupon_money != 0) {
                    rl_Coupon!!.visibility = View.VISIBLE
                    rl_eat_card!!.visibility = View.GONE
                    if (mUser_type == "2") {
                        tv_CouponMoney!!.text =
                            "+¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.coupon_money)
                    } else if (mUser_type == "1") {
                        tv_CouponMoney!!.text =
                            "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.coupon_money)
                    }
                } else {
                    rl_Coupon!!.visibility = View.GONE
                    rl_eat_card!!.visibility = View.VISIBLE
                    if (mUser_type == "2") {
                        tv_eat_cardMoney!!.text =
                            "+¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.eatcard_discount_money)
                    } else if (mUser_type == "1") {
                        tv_eat_cardMoney!!.text =
                            "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.eatcard_discount_money)
                    }
                    if (billingDetailsBean!!.eatcard_name != null) {
                        tv_eatcard_name!!.text = billingDetailsBean!!.eatcard_name
                    }
                }
            } else {
                rl_Coupon!!.visibility = View.GONE
                rl_eat_card!!.visibility = View.GONE
            }
            //含有余额支付
            if (billingDetailsBean!!.balance_money > 0) {
                if (mUser_type == "1") {
                    rl_yu_e_pay_money!!.visibility = View.VISIBLE
                    tv_yu_e_pay_money!!.text =
                        "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.balance_money)
                } else if (mUser_type == "2") {
                    rl_yu_e_pay_money!!.visibility = View.GONE
                }
            } else {
                rl_yu_e_pay_money!!.visibility = View.GONE
            }

        } else if (trade_type!!.contains("砍价红包")) {
            tv_ShopTitle!!.visibility = View.GONE
            lv_Goods!!.visibility = View.GONE
            rl_RelatedOrderAmount!!.visibility = View.VISIBLE
            tv_RelatedOrderAmount!!.text = "¥" + billingDetailsBean!!.sum_money / 100.0
        }
        // Time and order number are written for every trade type, even when their rows were hidden
        // above. A null order_number leaves the layout text.
        tv_Time!!.text = billingDetailsBean!!.create_at
        if (billingDetailsBean!!.order_number != null) {
            tv_SingleNumber!!.text = billingDetailsBean!!.order_number
        }
        // The adapter is built from the goods list for every trade type, including those where
        // lv_Goods was hidden.
        val goodsAdapter = GoodsAdapter(
            this,
            billingDetailsBean!!.getmGoodsList()
        )
        lv_Goods!!.adapter = goodsAdapter
        goodsAdapter.notifyDataSetChanged()
        //含有余额支付
        if (billingDetailsBean!!.balance_money > 0) {
            if (mUser_type == "1") {
                rl_yu_e_pay_money!!.visibility = View.VISIBLE
                tv_yu_e_pay_money!!.text =
                    "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.balance_money)
            } else if (mUser_type == "2") {
                rl_yu_e_pay_money!!.visibility = View.GONE
            }
        } else {
            rl_yu_e_pay_money!!.visibility = View.GONE
        }
        //显示商家额外优惠
        if (billingDetailsBean!!.shop_discount > 0) {
            if (mUser_type == "2") {
                rl_shop_discount_zhangdan!!.visibility = View.VISIBLE
                tv_shop_discount_zhangdan!!.text =
                    "-¥" + Utils.getCouponMoneyStr(billingDetailsBean!!.shop_discount)
            } else if (mUser_type == "1") {
                rl_shop_discount_zhangdan!!.visibility = View.GONE
            }
        } else {
            rl_shop_discount_zhangdan!!.visibility = View.GONE
        }
    }
}
