/*
 * Withdrawal screen that shows the user's balance and sends a withdrawal amount to the server. The
 * balance is kept in hundredths: it is divided by 100 for display, and the amount entered is
 * multiplied by 100 before it is sent. onResume switches between the bound and unbound account
 * panels, and either panel opens BindZhiFuBaoActivity, so the view is updated when the user comes
 * back. The isRequesting flag lets only one submission be in flight at a time.
 */
package com.dradatec.haoshua.mynew

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.aliyun.svideo.common.utils.ToastUtils
import com.dradatec.haoshua.R
import com.dradatec.haoshua.base.activity.HSBaseActivity
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener
import com.dradatec.haoshua.tool.okhttp3.ResponseBaseBean
import com.dradatec.haoshua.utils.AccountManager
import com.dradatec.haoshua.utils.GsonUtil
import com.dradatec.haoshua.utils.HSToastUtil
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class TiXianActivity : HSBaseActivity() {


    private var tv_main_title: TextView? = null
    private var img_back: ImageView? = null
    private var tv_right: View? = null
    private var rl_no_bind: RelativeLayout? = null
    private var rl_had_bind: RelativeLayout? = null
    private var confirm_tixian: View? = null
    private var quanbutixian: TextView? = null
    private var ed_jine: EditText? = null
    private var tixianyue: TextView? = null
    private var xingming: TextView? = null
    private var zhifubaozhanghao: TextView? = null
    /**
     * Set when a withdrawal is posted and cleared by the success, error and complete callbacks.
     * While it is true, further taps on confirm are rejected.
     */
    private var isRequesting: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusbarColor(resources.getColor(R.color.line_dddddd))
        setContentView(R.layout.tixian_activity)

        rl_no_bind = findViewById<View>(R.id.rl_no_bind) as RelativeLayout
        rl_had_bind = findViewById<View>(R.id.rl_had_bind) as RelativeLayout
        confirm_tixian = findViewById<View>(R.id.confirm_tixian) as View
        quanbutixian = findViewById<View>(R.id.quanbutixian) as TextView
        ed_jine = findViewById<View>(R.id.ed_jine) as EditText
        tixianyue = findViewById<View>(R.id.tixianyue) as TextView
        xingming = findViewById<View>(R.id.xingming) as TextView
        zhifubaozhanghao = findViewById<View>(R.id.zhifubaozhanghao) as TextView

        tv_main_title = findViewById<View>(R.id.tv_main_title) as TextView
        tv_main_title!!.text = "提现"
        tv_right = findViewById<View>(R.id.tv_right) as View
        tv_right!!.visibility = View.GONE
        img_back = findViewById<View>(R.id.img_back) as ImageView
        img_back!!.setOnClickListener(this)
        rl_no_bind!!.setOnClickListener(this)
        quanbutixian!!.setOnClickListener(this)
        confirm_tixian!!.setOnClickListener(this)
        rl_had_bind!!.setOnClickListener(this)

        val currentUser = AccountManager.getInstance().curruntUser
        // For example, a stored money of 12345 is shown as 123.45.
        tixianyue!!.text = "提现余额为 " + (currentUser.money / 100.0f).toString()

    }

    /**
     * The panels are chosen on every resume rather than in onCreate, so a binding made in the bind
     * screen shows once the user returns.
     */
    override fun onResume() {
        super.onResume()
        val account = AccountManager.getInstance().curruntUser.account
        if (TextUtils.isEmpty(account)) {
            rl_no_bind!!.visibility = View.VISIBLE
            rl_had_bind!!.visibility = View.GONE
        } else {
            rl_no_bind!!.visibility = View.GONE
            rl_had_bind!!.visibility = View.VISIBLE
            zhifubaozhanghao!!.text = AccountManager.getInstance().curruntUser.account
            xingming!!.text = AccountManager.getInstance().curruntUser.realname
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.img_back) {
            finish()
        }
        if (v.id == R.id.confirm_tixian) {
            var money = ed_jine!!.text.toString()
            // Only an empty or non-numeric field is rejected here. A value of zero is not checked.
            val amount = money.toDoubleOrNull()
            if (TextUtils.isEmpty(money) || amount == null) {
                ToastUtils.show(this, "金额不能为零")
                return
            }
            val data = HashMap<String, String>()
            data["token"] = AccountManager.getInstance().curruntUser.token
            // Converts back to hundredths, for example "12.34" becomes 1234, which is sent as
            // "1234.0". Rounding absorbs floating-point error, as when 0.29 × 100 gives
            // 28.999999999999996 and rounds to 29.
            data["money"] = Math.round(amount * 100).toDouble().toString()

            // This check comes after the parameters are built, and returning here leaves the flag
            // as it was.
            if (isRequesting) {
                HSToastUtil.show("正在请求，请勿重复提交")
                return
            }
            isRequesting = true
            OkHttpManager.getInstance().postForm("https://test.api.wallet.example/api/user/applyWithdraw", data, object : OnResponseListener() {
                override fun onSuccess(response: Response, utf8: String) {
                    isRequesting = false
                    try {
                        val mResponseBaseBean = GsonUtil.GsonToBean(utf8, ResponseBaseBean::class.java)
                        if (null != mResponseBaseBean) {
                            // Only code 1 counts as success, which shows the message and closes
                            // the screen. Any other code shows the message and keeps the screen
                            // open. A parse exception is only printed, and the flag is already
                            // cleared by then.
                            if (mResponseBaseBean.code == 1) {
                                HSToastUtil.show(mResponseBaseBean.msg)
                                finish()
                            } else {
                                HSToastUtil.show(mResponseBaseBean.msg)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(call: Call, arg1: IOException) {
                    isRequesting = false
                }

                override fun onComplete(msg: String) {
                    isRequesting = false
                }

            })
        }

        // Both panels open the bind screen, and onResume reflects any change when the user
        // returns.
        if (v.id == R.id.rl_no_bind || v.id == R.id.rl_had_bind) {
            val iv = Intent(this, BindZhiFuBaoActivity::class.java)
            startActivity(iv)
        }
        if (v.id == R.id.quanbutixian) {
            val currentUser = AccountManager.getInstance().curruntUser

            // Fills the field with the whole balance in display units, for example 500 becomes
            // "5.0".
            ed_jine!!.setText((currentUser.money / 100.0f).toString() + "")
        }
    }
}
