/*
 * Shows the user's wallet: the balance and drumstick count, with entries for withdrawing money or
 * drumsticks, viewing details and reading the withdrawal explanation page. The balance view first
 * shows the locally held user's money. getUserBalance then posts to the balance endpoint with the
 * current token. On success it stores the drumstick count in mDrumstick and writes both values to
 * the views on the UI thread. The request runs in onCreate and again in every onResume, so the
 * figures refresh whenever the screen returns to the front, and the drumstick withdrawal screen
 * gets whatever mDrumstick holds when it is tapped.
 */
package com.dradatec.haoshua.mynew

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.aliyun.svideo.common.utils.ThreadUtils
import com.haoshua.networklibrary.http.EngineCallBack
import com.haoshua.networklibrary.http.HttpResBean
import com.haoshua.networklibrary.http.HttpUtils
import com.dradatec.haoshua.R
import com.dradatec.haoshua.base.StatusBarUtil
import com.dradatec.haoshua.base.activity.HSBaseActivity
import com.dradatec.haoshua.utils.AccountManager
import com.dradatec.haoshua.utils.AccountManagerNew
import com.dradatec.haoshua.utils.HSToastUtil
import com.dradatec.haoshua.utils.WebViewActivity

import org.json.JSONException
import org.json.JSONObject

import java.io.Serializable

class WalletActivity : HSBaseActivity() {
    private var img_back: ImageView? = null
    private var tv_main_title: TextView? = null
    private var tv_right: View? = null
    private var tv_yu_e: TextView? = null//余额
    private var tv_yestoday_get_money: TextView? = null//昨日收入
    private var tv_jitui: TextView? = null//鸡腿数量
    /**
     * Raw count from the last successful balance response; it stays null until one arrives.
     */
    private var mDrumstick: Int? = null//鸡腿数量

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusbarColor(resources.getColor(R.color.line_dddddd))
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setDarkStatusIcon(this, true)
        setContentView(R.layout.wallet_activity)
        tv_yu_e = findViewById(R.id.tv_yu_e)
        tv_jitui = findViewById(R.id.tv_jitui)
        tv_yestoday_get_money = findViewById<TextView>(R.id.tv_yestoday_get_money)
        tv_main_title = findViewById<View>(R.id.tv_main_title) as TextView
        tv_main_title!!.text = "我的钱包"
        tv_right = findViewById(R.id.tv_right)
        tv_right!!.visibility = View.GONE
        img_back = findViewById(R.id.img_back)
        img_back!!.setOnClickListener(this)
        val user = AccountManager.getInstance().curruntUser
        // Placeholder from the locally held user so the view is not empty while the request is in
        // flight; the server value replaces it on success.
        tv_yu_e!!.text = user.money.toString() + ""
        findViewById<View>(R.id.tixian).setOnClickListener(this)
        findViewById<View>(R.id.tixian_jitui).setOnClickListener(this)
        findViewById<View>(R.id.chakanmingxi).setOnClickListener(this)
        findViewById<View>(R.id.tixianshuoming).setOnClickListener(this)
        getUserBalance()

    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.img_back) {
            finish()
        }
        if (v.id == R.id.tixian) {
            startActivity(Intent(this, TiXian2Activity::class.java))
        }
        if (v.id == R.id.chakanmingxi) {
            startActivity(Intent(this, ChaKanmingXIActivity::class.java))
        }
        if (v.id == R.id.tixianshuoming) {
            WebViewActivity.jumpToWebViewActivity(this, "http://v.api.app.example/index/index/withdraw")
        }
        if (v.id == R.id.tixian_jitui) {
            val intent = Intent(this, TiXian2JiTuiActivity::class.java)
            // The cast sends the nullable Int through the Serializable overload of putExtra; if no
            // balance response has arrived yet, the extra is null.
            intent.putExtra("drumstick", mDrumstick as Serializable?)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        getUserBalance()
    }

    /*
    获取用户余额和鸡腿数量
     */
    private fun getUserBalance() {
        val accountManagerNew = AccountManagerNew.getInstance()
        val userNew = accountManagerNew.curruntUser

        HttpUtils.with(this)
                .url("https://api.app.example/user/get_user_balance")
                .header("token", userNew.tokenInfo.token)
                .post()
                .execute(object : EngineCallBack {
                    override fun onError(e: Exception) {
                        HSToastUtil.show("" + e.message)
                    }

                    override fun onSuccess(result: String) {
                        try {
                            val jsonObject = JSONObject(result)
                            // isNull is true when "data" is missing or JSON null; the views then
                            // keep their previous values.
                            if (jsonObject.isNull("data")) {
                                ThreadUtils.runOnUiThread { Log.e("OrderConfirmActivity", "获取用户余额失败") }
                                return
                            }
                            val data = jsonObject.getJSONObject("data")
                            if (data != null) {
                                // getInt throws JSONException when a key is absent or not numeric;
                                // the catch below only prints it, so nothing on screen changes.
                                val balance = data.getInt("balance")
                                val drumstick = data.getInt("drumstick")
                                mDrumstick = drumstick
                                ThreadUtils.runOnUiThread {
                                    // Both values are divided by 100.0 for display, so a balance
                                    // of 1250 shows as "12.5" and 300 drumsticks show as "3.0".
                                    tv_yu_e!!.text = "${balance / 100.0}"
                                    tv_jitui!!.text = "${drumstick / 100.0}"
                                }
                            } else {
                                ThreadUtils.runOnUiThread {
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    // Server-side failures are only logged and show no message to the user.
                    override fun onFailResponse(httpResBean: HttpResBean) {
                        Log.e("服务器异常", "code:" + httpResBean.code + ",msg:" + httpResBean.msg)
                    }

                    override fun noNetWorkConnect() {
                        HSToastUtil.show("网络异常")
                    }

                    override fun onTokenLapse() {
                        HSToastUtil.show("token失效,请重新登录")
                    }
                })

    }
}
