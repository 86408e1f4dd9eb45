/*
 * A screen where the current user enters a name, an account and a phone number, which are posted
 * to a bind endpoint. onCreate picks the title from the "type" extra, prefills the name and
 * account from AccountManager's current user, and routes clicks to onClick. The confirm button
 * sends the type, account and payee name with a token from AccountManagerNew. Failure and error
 * callbacks post toasts to the UI thread, and success shows a toast and closes the screen.
 */
package com.dradatec.haoshua.mynew

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.aliyun.svideo.common.utils.ThreadUtils
import com.aliyun.svideo.common.utils.ToastUtils
import com.haoshua.networklibrary.http.EngineCallBack
import com.haoshua.networklibrary.http.HttpResBean
import com.haoshua.networklibrary.http.HttpUtils
import com.dradatec.haoshua.R
import com.dradatec.haoshua.base.activity.HSBaseActivity
import com.dradatec.haoshua.login.view.VerificationCodeView
import com.dradatec.haoshua.utils.AccountManager
import com.dradatec.haoshua.utils.AccountManagerNew
import com.dradatec.haoshua.utils.HSToastUtil

class BindZhiFuBaoActivity : HSBaseActivity() {
    private lateinit var xingming : EditText
    private lateinit var zhifubao : EditText
    private lateinit var phone : EditText
    private lateinit var verification_button: VerificationCodeView
    private lateinit var confirm_tixian : View
    private lateinit var tv_main_title : TextView
    private lateinit var tv_right : View
    private lateinit var img_back : ImageView
    /**
     * Stays -1 when the intent carries no "type" extra, and is then sent to the server as the
     * string "-1".
     */
    private  var type = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusbarColor(resources.getColor(R.color.line_dddddd))
        setContentView(R.layout.bindzhifubao_activity)
        xingming = findViewById(R.id.xingming)
        zhifubao = findViewById(R.id.zhifubao)
        phone = findViewById(R.id.phone)
        verification_button = findViewById(R.id.verification_button)
        confirm_tixian = findViewById(R.id.confirm_tixian)
        tv_main_title = findViewById(R.id.tv_main_title)
        type = intent.getIntExtra("type",-1)

        // Only types 1 and 3 change the title; any other value keeps the title from the layout.
        if (type != -1) {
            if (type == 1) {
                tv_main_title.setText("绑定支付宝")
            }else if (type == 3){
                tv_main_title.setText("绑定银行卡")
            }
        }

        tv_right = findViewById(R.id.tv_right)
        tv_right.visibility = View.GONE
        img_back = findViewById(R.id.img_back)
        // All three listeners are this activity, so every click lands in onClick below.
        img_back.setOnClickListener(this)
        confirm_tixian.setOnClickListener(this)
        verification_button.setOnClickListener(this)
        // The casts let TextUtils.isEmpty take these values; a null or empty value leaves the
        // input as the layout set it.
        val zhiFuBa = AccountManager.getInstance().curruntUser.account as CharSequence?
        val realname = AccountManager.getInstance().curruntUser.realname as CharSequence?
        if (!TextUtils.isEmpty(zhiFuBa)) {
            zhifubao.setText(zhiFuBa)
        }
        if (!TextUtils.isEmpty(realname)) {
            xingming.setText(realname)
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Back closes the screen; since R.id.img_back has no branch in the when below, nothing
        // else runs for it.
        if (v.id == R.id.img_back) {
            finish()
        }

        when(v.id){
            R.id.confirm_tixian->{
                val trim_xingming = xingming.text.toString()
                val trim_zhifubao = zhifubao.text.toString()
                val edit_phone = phone.text.toString()
                // The request is sent only when the name, account and phone are all non-empty;
                // otherwise a toast asks for them.
                if (!TextUtils.isEmpty(trim_xingming as CharSequence) && !TextUtils.isEmpty(trim_zhifubao as CharSequence) && !TextUtils.isEmpty(edit_phone as CharSequence)) {
                    val map = HashMap<String, Any>()
                    // The type goes as a string, so 3 becomes "3".
                    map["type"] = type.toString()
                    map["account"] = trim_zhifubao
                    map["payee_name"] = trim_xingming
                    map["code"] = ""


                    // The token header comes from AccountManagerNew, while the prefill in onCreate
                    // reads AccountManager.
                    HttpUtils.with(this)
                        .header(
                            "token", AccountManagerNew.getInstance().curruntUser.tokenInfo.token
                        )
                        .url("https://api.bindapp.example/user/bind_account")
                        .addParams(map)
                        .post()
                        .execute(object : EngineCallBack {
                            override fun noNetWorkConnect() {
                                HSToastUtil.show("网络异常，请稍后再试...")
                            }

                            override fun onFailResponse(httpResBean: HttpResBean) {
                                ThreadUtils.runOnUiThread {
                                    HSToastUtil.show(httpResBean.msg)
                                }
                            }

                            override fun onError(e: Exception) {
                                // An exception with no message shows "null", because "" + null
                                // yields that string.
                                ThreadUtils.runOnUiThread { HSToastUtil.show("" + e.message) }
                            }

                            // The response body is not read; the toast shows and the activity
                            // finishes.
                            override fun onSuccess(result: String) {
                                HSToastUtil.show("绑定成功")
                                finish()
                            }

                            override fun onTokenLapse() {
                                TODO("not implemented")
                            }

                        })
                }else{
                    ToastUtils.show(this,"姓名、账号、手机号不能为空")
                }
            }
        }

    }
}
