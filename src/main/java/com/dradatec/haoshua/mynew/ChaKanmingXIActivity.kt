/*
 * Shows a paged list of billing records with pull-to-refresh and load-more. onCreate connects the
 * RecyclerView to mCartItemList through the adapter, registers the activity as the refresh
 * listener and loads the first page. requestData either resets to page 1 and empties the list, or
 * advances pageNum, then posts the page number with the current user's token. A successful
 * response is parsed off the UI thread into BillingDetailsBean objects, each with its own goods
 * list, and appended on the UI thread through refreshUIDate. Error paths go through
 * onRequestFailed, which stops the spinner and, for load-more, rolls pageNum back so the next
 * attempt asks for the same page again.
 */
package com.dradatec.haoshua.mynew

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.common.utils.ThreadUtils
import com.haoshua.networklibrary.http.EngineCallBack
import com.haoshua.networklibrary.http.HttpResBean
import com.haoshua.networklibrary.http.HttpUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dradatec.haoshua.R
import com.dradatec.haoshua.base.StatusBarUtil
import com.dradatec.haoshua.base.activity.HSBaseActivity
import com.dradatec.haoshua.utils.AccountManagerNew
import com.dradatec.haoshua.utils.GsonUtil
import com.dradatec.haoshua.utils.HSToastUtil
import org.json.JSONException
import org.json.JSONObject

class ChaKanmingXIActivity : HSBaseActivity(), OnRefreshLoadmoreListener {
    private var tv_main_title: TextView? = null
    private var img_back: ImageView? = null
    private var tv_right: View? = null
    private var rc_mingxi: RecyclerView? = null
    private var smart_refesh: SmartRefreshLayout? = null

    /**
     * This is the same list instance the adapter was given. refreshUIDate appends to it and a
     * refresh clears it, so it must never be replaced by a new list.
     */
    internal var mCartItemList: ArrayList<BillingDetailsBean>? = null

    private var mUserTixianMingxiAdapter: UserTixianMingxiAdapter? = null

    /**
     * This is the page sent as "page". For example, on page 3 a load-more sets it to 4 before the
     * request, and a failed request sets it back to 3.
     */
    private var pageNum: Int? = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusbarColor(resources.getColor(R.color.line_dddddd))
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setDarkStatusIcon(this, true)
        setContentView(R.layout.chakanmingxi_activity)
        smart_refesh = findViewById(R.id.smart_refesh)
        rc_mingxi = findViewById(R.id.rc_mingxi)

        tv_main_title = findViewById(R.id.tv_main_title)
        tv_main_title!!.text = "账单明细"
        tv_right = findViewById(R.id.tv_right)
        tv_right!!.visibility = View.GONE
        img_back = findViewById(R.id.img_back)
        img_back!!.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        rc_mingxi?.setLayoutManager(layoutManager)
        mCartItemList = ArrayList()
        // The adapter keeps this list reference, so later changes to mCartItemList appear after
        // notifyDataSetChanged.
        mUserTixianMingxiAdapter = UserTixianMingxiAdapter(this, mCartItemList)
        rc_mingxi?.adapter = mUserTixianMingxiAdapter
        //添加DividerItemDecoration
        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.recycle_white_divider))
        rc_mingxi?.addItemDecoration(dividerItemDecoration)

        smart_refesh?.setOnRefreshLoadmoreListener(this)

        // The first load uses the refresh path, so paging starts at 1 with an empty list.
        requestData(true)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.img_back) {
            finish()
        }

    }

    /**
     * isRefresh  true 下拉刷新   false 上啦加载更多
     *
     */
    fun requestData(isRefresh: Boolean) {
        // The list is cleared before the request is sent, so it stays empty while the page loads.
        // resetNoMoreData turns load-more back on after an earlier "no more data" end.
        if (isRefresh) {
            pageNum = 1
            mCartItemList!!.clear()
            mUserTixianMingxiAdapter?.notifyDataSetChanged()
            smart_refesh?.resetNoMoreData()
        } else {
            // The page is advanced before the request, and onRequestFailed reverses this if the
            // request fails.
            pageNum = pageNum?.plus(1)
        }
        val currentUser = AccountManagerNew.getInstance().curruntUser
        // With no user, the method returns before any network call.
        if (currentUser == null) {
            HSToastUtil.show("状态异常")
            return
        }
        Log.e("账号明细", "获取参数 pageNum : $pageNum")
        HttpUtils.with(this).url("https://api.billing.example/bill/bill_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", currentUser.tokenInfo.token)
                .addParam("page", pageNum)
                .post()
                .execute(object : EngineCallBack {
                    override fun onError(e: Exception) {
                        Log.e("账号明细", "onError : " + e.message)
                        onRequestFailed(isRefresh)
                    }

                    override fun onSuccess(result: String) {
                        Log.e("账号明细", " success : result : $result")
                        try {
                            val jsonObject = JSONObject(result)
                            // A missing or null "data" is treated as the end of the records. A
                            // refresh only stops its spinner, while a load-more also marks that
                            // there is no more data so the layout stops offering it.
                            if (!jsonObject.isNull("data")) {
                                val finalList = ArrayList<BillingDetailsBean>()
                                val data = jsonObject.getJSONObject("data")
                                val listArray = data.getJSONArray("list")
                                for (i in 0 until listArray.length()) {
                                    val listObect = listArray.getJSONObject(i)
                                    // Gson maps the item's own fields. goods_list is then parsed
                                    // separately into GoodsBean objects and attached through
                                    // setmGoodsList, and a missing or null goods_list gives an
                                    // empty list.
                                    val mBillingDetailsBean = GsonUtil.GsonToBean(listObect.toString(), BillingDetailsBean::class.java)
                                    val goodsList = ArrayList<BillingDetailsBean.GoodsBean>()

                                    if (!listObect.isNull("goods_list")) {
                                        val goodsList_json = listObect.getJSONArray("goods_list")
                                        for (ii in 0 until goodsList_json.length()) {
                                            val goodsBean = GsonUtil.GsonToBean(goodsList_json.getJSONObject(ii).toString(), BillingDetailsBean.GoodsBean::class.java)
                                            goodsList.add(goodsBean)
                                        }
                                    }
                                    mBillingDetailsBean.setmGoodsList(goodsList)
                                    finalList.add(mBillingDetailsBean)
                                }
                                // The list is built on the callback's thread, and only the spinner
                                // and adapter updates are posted to the UI thread.
                                ThreadUtils.runOnUiThread {
                                    Log.e("账单明细", "size : " + finalList.size)
                                    if (isRefresh)
                                        smart_refesh?.finishRefresh()
                                    else
                                        smart_refesh?.finishLoadmore()
                                    refreshUIDate(finalList)
                                }
                            } else {
                                if (isRefresh)
                                    smart_refesh?.finishRefresh()
                                else {
                                    smart_refesh?.finishLoadmore()
                                    smart_refesh?.finishLoadmoreWithNoMoreData()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Malformed JSON, such as "data" without "list", is handled like a
                            // failed request, so a load-more rolls its page back.
                            onRequestFailed(isRefresh)
                        }
                    }

                    override fun noNetWorkConnect() {
                        Log.e("账号明细", "noNetWorkConnect")
                        onRequestFailed(isRefresh)
                    }

                    override fun onFailResponse(httpResBean: HttpResBean) {
                        Log.e("账号明细", "onFailResponse : " + httpResBean.msg)
                        // The server's message is shown as a toast before the spinner is stopped.
                        ThreadUtils.runOnUiThread { HSToastUtil.show(httpResBean.msg) }
                        onRequestFailed(isRefresh)
                    }

                    override fun onTokenLapse() {
                        Log.e("账号明细", "onTokenLapse token失效")
                    }
                })
    }

    /**
     * Items are appended without removing duplicates. Only a refresh empties the list first.
     */
    fun refreshUIDate(mList: ArrayList<BillingDetailsBean>) {
        mCartItemList!!.addAll(mList)
        mUserTixianMingxiAdapter!!.notifyDataSetChanged()
    }

    /**
     * Spinner calls and the page rollback run on the UI thread because the callbacks may arrive on
     * another thread.
     */
    private fun onRequestFailed(isRefresh: Boolean) {
        ThreadUtils.runOnUiThread {
            if (isRefresh)
                smart_refesh?.finishRefresh()
            else {
                pageNum = pageNum?.minus(1)
                smart_refesh?.finishLoadmore()
            }
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        requestData(true)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        requestData(false)
    }

}
