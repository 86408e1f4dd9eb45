/*
 * Shows the current shop's goods in a three-column grid with pull-to-refresh and load-more, and
 * lets the user open the add-goods and goods-class screens or send the selected goods' ids to the
 * server. initData posts a page request. Its callbacks switch to the UI thread, merge the answer
 * into shopGooodsBeansLists and hand the whole list to mAdapterNew. mPage, isCanLoadMore and
 * mDialog are shared by the refresh listener, onResume and those callbacks. Each request remembers
 * its own page, so late answers and failures can be checked against the current mPage. onResume
 * restarts from page 1 each time the screen comes back.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.bean.ShopAllGoodsBean;
import com.dradatec.haoshua.mynew.bean.ShopGooodsBean;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views register this activity itself as their click listener, and onClick below overrides the
 * base class handler to route those clicks.
 */
public class ProductManage extends HSBaseActivity implements HomeHallDynamicContract.IHomeHallDynamicView {


   private ImageView img_back;
   private TextView tv_main_title;
   private TextView tv_edit;
   private TextView tv_product_add;
   private ProductManageAdapter mAdapter;
   /**
    * Edit mode: when true the add button submits the selected goods to deleteSelect instead of
    * opening the add screen.
    */
   boolean isEdit;
   private SmartRefreshLayout smart_refesh;
   /**
    * Cleared when a later page comes back short or cannot be appended, or the body is empty.
    * Refresh and onResume set it again.
    */
   private boolean isCanLoadMore = true;
   /**
    * The 1-based page being shown or requested. It is advanced before a load-more request and
    * stepped back by finishFailedRequest when that request fails.
    */
   private int mPage = 1;
   /**
    * Not sent to the server. It is the size the current list must reach before a later page is
    * appended, and a later page shorter than it ends load-more.
    */
   private int mPageSize = 20;
   private TextView tv_manager_class;
   List<ShopProductBean.DataBean> listsBeans = new ArrayList<>();
private   View        rootView;
   protected AnimateEmptyView list_empty_view;
   /**
    * All goods loaded so far across pages. A page-1 answer replaces it and later pages append to
    * it.
    */
   List<ShopGooodsBean> shopGooodsBeansLists = new ArrayList<>();
   private ProductManageNewAdapter mAdapterNew;
/**
 * Loading dialog opened by the most recent initData call.
 */
private Dialog mDialog;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStatusbarColor(getResources().getColor(R.color.line_dddddd));
      StatusBarUtil.setTransparent(this);
      StatusBarUtil.setDarkStatusIcon(this,true);
      setContentView(R.layout.activity_product_manage);
      smart_refesh = findViewById(R.id.product_refresh_view);
      smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
      tv_main_title = findViewById(R.id.tv_main_title);
      tv_main_title.setText("商品管理");
      img_back = findViewById(R.id.img_back);
      img_back.setOnClickListener(this);
      tv_edit = findViewById(R.id.tv_right);
      tv_edit.setVisibility(View.VISIBLE);
      tv_edit.setText("管理");
      isEdit = false;
      tv_edit.setOnClickListener(this);
      // The right-hand button gets its label and listener and is then hidden, so the edit toggle
      // in onClick only runs once that view is shown.
      tv_edit.setVisibility(View.GONE);
      tv_product_add = findViewById(R.id.tv_product_add);
      tv_product_add.setOnClickListener(this);
      tv_manager_class = findViewById(R.id.tv_manager_class);
      tv_manager_class.setOnClickListener(this);
      initRecycleView();
   }

   private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener =
           new OnRefreshLoadmoreListener() {

              @Override
              public void onLoadmore(RefreshLayout refreshlayout) {
                 // After a short last page the footer switches to its no-more-data state and no
                 // request is sent.
                 if (isCanLoadMore) {
                    // Advanced before the request. If the request fails, finishFailedRequest steps
                    // back so the next load-more asks for the same page again.
                    mPage++;
                    initData(0);
                 } else {
                    smart_refesh.finishLoadmoreWithNoMoreData();

                 }
              }

              @Override
              public void onRefresh(RefreshLayout refreshlayout) {
                 // Clears the footer's no-more-data state so load-more works again after a
                 // refresh.
                 smart_refesh.resetNoMoreData();
                 isCanLoadMore = true;
                 mPage = 1;
                 initData(0);
              }
           };

   private RecyclerView mNineGridView;

   private void initRecycleView() {
      mNineGridView = (RecyclerView) findViewById(R.id.ninegridview);
      // Three columns, with SpaceItemDecoration(5) spacing the cells.
      GridLayoutManager mLayoutManager = new GridLayoutManager(ProductManage.this, 3);
      SpaceItemDecoration dividerItemDecoration = new SpaceItemDecoration(5);
      mNineGridView.addItemDecoration(dividerItemDecoration);
      mNineGridView.setLayoutManager(mLayoutManager);
      mNineGridView.setItemAnimator(new DefaultItemAnimator());
      mAdapterNew = new ProductManageNewAdapter(ProductManage.this);
      mNineGridView.setAdapter(mAdapterNew);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // smart_refesh is set in onCreate, so this reload runs on every resume. That includes the
      // first one and each return from the add and class screens, and it always starts again from
      // page 1.
      if (smart_refesh != null) {
         smart_refesh.resetNoMoreData();
         isCanLoadMore = true;
         mPage = 1;
         initData(1);
      }
   }

   @Override
   public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      return super.onCreateView(parent, name, context, attrs);
   }

   /**
    * Stops both indicators and undoes the page advance of a failed load-more, but only while no
    * newer request has changed mPage. Example: page 3 fails while mPage is 3, so mPage goes back
    * to 2. If a refresh has reset mPage to 1 in the meantime, 1 != 3 and mPage is left alone.
    */
   private void finishFailedRequest(int page) {
      smart_refesh.finishRefresh();
      smart_refesh.finishLoadmore();
      if (page > 1 && mPage == page) {
         mPage = page - 1;
      }
   }

   /**
    * The type argument is not used. The request always sends type 1 with the current shop_id and
    * mPage. Each call closes the previous loading dialog and opens a new one in mDialog, and every
    * callback closes whatever mDialog holds when it runs. An answer for a page other than the
    * current mPage is dropped.
    */
   public void initData(int type) {
      // Snapshot of the page this request is for. The callbacks compare it with mPage, which may
      // have moved on by the time they run.
      final int page = mPage;
      loadDialogUtils.closeDialog(mDialog);
      mDialog = loadDialogUtils.createLoadingDialog(this, "加载中...");
      Map<String, Object> params = new HashMap<>();
      params.put("shop_id", AccountManagerNew.getInstance().getCurruntUser().getShop_id());
      params.put("page", mPage);
      params.put("type", 1);

      HttpUtils.with(this)
              .url("https://api.shop.example/goods/goods_list")           //设置请求路径
              .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())  //设置请求头
              .addParams(params)         //添加请求参数
              .post()                    //设置post请求
              .execute(new EngineCallBack() {

                 @Override
                 public void onError(Exception e) {
                    HSToastUtil.show("拉取数据异常，请稍后再试");
                    ThreadUtils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                          //关闭加载中
                          loadDialogUtils.closeDialog(mDialog);
                          finishFailedRequest(page);
                       }
                    });

                 }

                 @Override
                 public void onSuccess(String result) {
                    try {
                       // Parsing runs in the callback before the switch to the UI thread. A
                       // missing data field makes getString throw JSONException, which is handled
                       // below like a failed request.
                       JSONObject object = new JSONObject(result);
                       String data = object.getString("data");
                       ShopAllGoodsBean shopAllGoodsBean = new Gson().fromJson(data, ShopAllGoodsBean.class);
                       ThreadUtils.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                             loadDialogUtils.closeDialog(mDialog);
                             // Example: a page-2 load-more is in flight when the user pulls to
                             // refresh, so mPage becomes 1. The page-2 answer then arrives with 2
                             // != 1, and it only stops the footer.
                             if (page != mPage) {
                                smart_refesh.finishLoadmore();
                                return;
                             }
                             if (null != shopAllGoodsBean) {
                                // Page 1 replaces the list, so a refresh never keeps old rows.
                                if (mPage == 1) {
                                   shopGooodsBeansLists.clear();
                                   shopGooodsBeansLists.addAll(shopAllGoodsBean.getList());
                                   smart_refesh.finishRefresh();
                                } else {
                                   // Example: page 1 gave 20 rows and page 2 gives 12, so the 12
                                   // are appended and load-more ends because 12 < 20. If page 1
                                   // gave only 15 rows, a page-2 answer is not appended at all and
                                   // load-more ends.
                                   if (null != shopGooodsBeansLists && shopGooodsBeansLists.size() >= mPageSize) {
                                      shopGooodsBeansLists.addAll(shopAllGoodsBean.getList());
                                      if (shopAllGoodsBean.getList().size() < mPageSize) {
                                         isCanLoadMore = false;
                                      }
                                   } else {
                                      isCanLoadMore = false;
                                   }
                                   smart_refesh.finishLoadmore();
                                }
                             } else {
                                // A null body ends load-more and stops both indicators.
                                isCanLoadMore = false;
                                smart_refesh.finishRefresh();
                                smart_refesh.finishLoadmoreWithNoMoreData();

                             }

                             // The full accumulated list is passed on every answer, not only the
                             // new page.
                             mAdapterNew.addFirst(shopGooodsBeansLists);
                             mAdapterNew.notifyDataSetChanged();
                          }
                       });
                    } catch (JSONException e) {
                       e.printStackTrace();
                       HSToastUtil.show(e.getMessage());
                       ThreadUtils.runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                             loadDialogUtils.closeDialog(mDialog);
                             finishFailedRequest(page);
                          }
                       });
                    }

                 }

                 @Override
                 public void noNetWorkConnect() {
                    HSToastUtil.show("网络异常，请稍后再试...");
                    ThreadUtils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                          //关闭加载中
                          loadDialogUtils.closeDialog(mDialog);
                          finishFailedRequest(page);
                       }
                    });

                 }

                 @Override
                 public void onFailResponse(final HttpResBean httpResBean) {
                    HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    ThreadUtils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                          //关闭加载中
                          loadDialogUtils.closeDialog(mDialog);
                          finishFailedRequest(page);
                       }
                    });
                 }

                 @Override
                 public void onTokenLapse() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                          //关闭加载中
                          loadDialogUtils.closeDialog(mDialog);
                          finishFailedRequest(page);
                          // Once the indicators are cleared the login screen is started on top.
                          // This activity is not finished.
                          startActivity(new Intent(ProductManage.this, AccountLoginAct.class));
                       }
                    });

                 }


              });
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      switch (v.getId()) {
         case R.id.img_back:
            finish();
            break;
         case R.id.tv_manager_class:
            startActivity(new Intent(this, ProductManageClassActivity.class));
            break;
         case R.id.tv_product_add:


            // The same button either submits the adapter's selected goods or opens the add screen,
            // depending on edit mode.
            if (isEdit) {

               deleteSelect(mAdapterNew.getmVideoSelectList());
            } else {
               startActivity(new Intent(ProductManage.this, AddProductActivity.class));
            }

            break;

         case R.id.tv_right:
            // Toggles edit mode, swaps both button labels and passes the mode to the adapter
            // before redrawing.
            isEdit = !isEdit;
            if (isEdit) {
               tv_edit.setText("取消");
               tv_product_add.setText("删除");
            } else {
               tv_edit.setText("管理");
               tv_product_add.setText("+ 添加商品");
            }
            mAdapterNew.showEditDelete(isEdit);
            mAdapterNew.notifyDataSetChanged();
            break;
      }
   }

   /**
    * Joins the selected goods' ids with commas and posts them as one goods_id value. The callbacks
    * only show messages or open login.
    */
   private void deleteSelect(List<ShopGooodsBean> mVideoSelectList) {
         // With nothing selected no request is sent. This also keeps substring(1) below from
         // running on an empty string.
         if (mVideoSelectList.size() == 0) {
            return;
         }
         String idStrs = "";
         // Each id gets a leading comma, so ids 7 and 9 build ",7,9", and the substring below
         // turns that into "7,9".
         for (ShopGooodsBean value : mVideoSelectList) {
            idStrs = idStrs + "," + value.getGoods_id();
         }
         //去掉开头的逗号
         idStrs = idStrs.substring(1,idStrs.length());
         Log.e("idStrs",idStrs);
      Map<String, Object> params = new HashMap<>();
      params.put("goods_id", idStrs);
      HttpUtils.with(this)
              .url("https://api.shop.example/goods/goods_shelves") //设置请求路径
              .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken()) //设置请求头
              .post() //设置post请求
              .addParams(params) //添加请求参数
              .execute(new EngineCallBack() {
                 @Override
                 public void onError(Exception e) {
                    HSToastUtil.show(""+e.getMessage());
                    Log.e("EditProductActivity", "" + e.getMessage());
                 }

                 @Override
                 public void onSuccess(String result) {
                    // The whole response is read as an HttpResBean and only its message is shown.
                    // The grid is not reloaded here, so changes appear on the next refresh or
                    // resume.
                    HttpResBean shopAllGoodsBean = new Gson().fromJson(result, HttpResBean.class);
                    HSToastUtil.show(shopAllGoodsBean.getMsg());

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
                          HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                       }
                    });
                 }

                 @Override
                 public void onTokenLapse() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                          startActivity(new Intent(ProductManage.this, AccountLoginAct.class));
                       }
                    });
                 }


              });

   }

   /**
    * Both contract methods have empty bodies, so the goods list ignores these calls.
    */
   @Override
   public void addPopGuideCard(PopGuideCardModelEntity modelEntity) {

   }

   @Override
   public void refreshDynamicList(boolean isRefresh, List<LittleLiveVideoInfo.LiveListBean> list) {

   }
}
