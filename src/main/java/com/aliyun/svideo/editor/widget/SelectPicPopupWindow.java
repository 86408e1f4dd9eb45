/*
 * A full-width popup that searches shops by the text typed into its search box and lets the user
 * pick one. Each text change, and each press of the search key, calls searchItem, which sends a
 * GET request carrying the stored token and returns a list that starts out empty. updateLayout
 * binds that list at once, and when a matching response is handled on the UI thread the same list
 * is filled and bound again through a fresh adapter. Tapping a row passes its ShopBean to the
 * IitemClick listener and dismisses the popup; lifting a finger above the pop_layout area also
 * dismisses it.
 */
package com.aliyun.svideo.editor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.editor.custumerSearchselect.SearchSelectAdapter;
import com.aliyun.svideo.editor.custumerSearchselect.ShopBean;
import com.aliyun.svideo.editor.interfaces.IitemClick;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPicPopupWindow extends PopupWindow {
    private static final String TAG = "SelectPicPopupWindow";
    private final ImageView imb_search_clear;
    private final ListView listview;
    private final EditText et_search;
    private View mMenuView;
    /**
     * Receives the chosen shop from the row click set up in updateLayout, just before the popup
     * closes.
     */
    private final IitemClick itemsOnClick;
    private final Context mContext;

    public SelectPicPopupWindow(Activity context, IitemClick filterSelectListener) {
        super(context);
        mContext = context;
        this.itemsOnClick = filterSelectListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_shop_dialog, null);
        listview = (ListView) mMenuView.findViewById(R.id.listview);
        imb_search_clear = (ImageView) mMenuView.findViewById(R.id.imb_search_clear);//清除按钮
        et_search = (EditText) mMenuView.findViewById(R.id.et_search);//搜索框

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.anim.dialog_in_anim);

        // 实例化一个ColorDrawable颜色为半透明
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of pop_layout inside the content view is the boundary: a finger
                // lifted above it, in the dimmed area, dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches this listener is consumed, including touches that do
                // not lead to a dismiss.
                return true;
            }
        });

        //软键盘的监听
        et_search.setOnEditorActionListener(new TextView. OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled and consumed; other actions return
                // false, so the editor's default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Blank text shows a prompt toast instead of searching, but the search action
                    // is still consumed.
                    if (et_search.getText().toString() != null && !et_search.getText().toString().equals("") && et_search.getText().toString().length() > 0) {

                        //执行搜索操作
                        hideKeyboard(et_search);
                        if (et_search.getText() != null) {
                            List<ShopBean> search_shop = searchItem(et_search.getText().toString());
                            // The list bound here holds no results yet; the list view shows it
                            // empty until the response callback fills it and binds it again.
                            updateLayout(search_shop);
                        }
                    } else {
                        ToastUtils.show(mContext, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts its own request, and only a response for the current text
                // sets the list. Clearing the box sends no request and keeps the old results on screen.
                if (s.toString().length() > 0) {
                    Log.e(TAG, "edtUserName" + " onTextChanged");
                    List<ShopBean> search_shop = searchItem(s.toString());
                    updateLayout(search_shop);
                }

            }
        });
    }

    //隐藏软键盘
    public void hideKeyboard(View v) {
        // The keyboard is closed using the window token of the given view, so the view must be
        // attached to a window for this to have an effect.
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Results are added to the returned list only inside onSuccess, which then calls updateLayout
     * itself; a caller that binds the list right away shows whatever it holds at that moment.
     */
    public List<ShopBean> searchItem(String content) {
        //搜索特定结果，结果异步填入返回的列表
        List<ShopBean> mSearchList = new ArrayList<>();
        // The token is read from the pref_config shared preferences under the key "SJ_token"; if
        // it is missing, a toast is shown and the empty list is returned without any request.
        String token = mContext.getSharedPreferences(mContext.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS)
                .getString("SJ_token", null);
        if (token == null) {
            ToastUtils.show(mContext, "Token异常");
            return mSearchList;
        }

        // The query text is sent as q and the token as a header, and lat and lng are always sent
        // as 0.
        HttpUtils.with(mContext)
                .url("https://api.service.example/search/shop")
                .header("token", token)
                .addParam("q", content)
                .addParam("lat", 0)
                .addParam("lng", 0)
                .get()
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        // Each callback outcome posts its toast or list update to the UI thread
                        // through ThreadUtils.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Concatenating with "" turns a null exception message into the
                                // text "null" instead of passing null to the toast.
                                ToastUtils.show(mContext, e.getMessage() + "");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String response) {
                        Log.e("店铺搜索","onSuccess : " + response);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: typing "ab" sends a request for "a" and then one for
                                // "ab"; a late reply for "a" finds "ab" in the box and is dropped
                                // without touching the list.
                                if (!content.equals(et_search.getText().toString())) {
                                    return;
                                }

                                JSONObject msg = null;
                                try {
                                    msg = new JSONObject(response);
                                    // The reply must be a JSON object whose "data" field holds the
                                    // shop array as text for Gson; a missing field or malformed
                                    // JSON goes to the catch and leaves the list unchanged.
                                    String data = msg.getString("data");
                                    Type type = new TypeToken<List<ShopBean>>() {}.getType();
                                    List<ShopBean> shopBeans = new Gson().fromJson(data, type);
                                    // A null or empty result changes nothing, so the empty list
                                    // bound when the search started stays on screen.
                                    if ( shopBeans != null && shopBeans.size() > 0) {
                                        // The same list object that searchItem returned is filled
                                        // here and then bound again through a new adapter.
                                        mSearchList.addAll(shopBeans);
                                        updateLayout(mSearchList);
                                    }
                                } catch (JSONException | JsonParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean response) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext, "服务器异常");
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext, "Token失效,请重新登录");
                            }
                        });
                    }
                });
        return mSearchList;
    }

    /**
     * Each call builds a new SearchSelectAdapter and a new click listener that both use this
     * shopList, so a click position indexes the same list the adapter was given.
     */
    public void updateLayout(final List<ShopBean> shopList) {
        //搜索结果适配器
        SearchSelectAdapter selectShopAdapter = new SearchSelectAdapter(mContext, shopList);
        listview.setAdapter(selectShopAdapter);
        //设置监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击item
                ToastUtils.show(mContext, shopList.get(position).getShop_name());
                // The listener is notified before dismiss runs, so it receives the shop while the
                // popup is still showing.
                itemsOnClick.onSelected(shopList.get(position));
                dismiss();
            }
        });
    }
}
