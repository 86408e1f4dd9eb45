/*
 * Runs the search screen. A word typed in the edit box, sent with the search button or the
 * keyboard's search action, is saved to a comma-joined history in shared preferences and opened in
 * SearchResultActivity under "SEARCH_RESULT_WORD". onResume rebuilds one history row per saved
 * entry. Tapping a row searches that entry again, and its close button deletes just that entry.
 * The lastString field is shared by onResume, the clear handler and the row close handlers, and
 * lets onResume skip a rebuild when the stored string has not changed. The scan icon checks
 * permission before opening the QR capture screen for a result.
 */
package com.dradatec.haoshua.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.demo.recorder.util.SharedPreferenceUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 搜索页面
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, ISearchView {
    /**
     * Request code used by both paths that open the capture screen, the scan button and the
     * permission result.
     */
    private static final int REQUEST_CODE = 1111;

    private ImageView mBackImage;

    private EditText mSearchContent;

    private ImageView mScanImage;

    private TextView sou;

    private LinearLayout mHotKeyLeftLayout;

    private LinearLayout mHotKeyRightLayout;

    private LinearLayout his;

    private LinearLayout ll_add;

    /**
     * Preferences key holding the whole history as one comma-separated string, oldest entry first.
     */
    private static final String history = "history";


    private SearchPresenter mSearchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        mSearchPresenter = new SearchPresenter(this);

        his = findViewById(R.id.his);

        ll_add = findViewById(R.id.ll_add);

        findViewById(R.id.clear_his).setOnClickListener(this);

        //搜索返回按钮
        mBackImage = (ImageView) findViewById(R.id.search_page_iv_back);
        //搜索的编辑区
        mSearchContent = (EditText) findViewById(R.id.search_page_et_content);
        //扫描二维码
        mScanImage = (ImageView) findViewById(R.id.search_page_iv_scan);
        //搜索
        sou = (TextView) findViewById(R.id.sou_suo1);

        //热词区域左侧
        mHotKeyLeftLayout = (LinearLayout)findViewById(R.id.search_page_hot_key_left);
        //热词区域右侧
        mHotKeyRightLayout = (LinearLayout)findViewById(R.id.search_page_hot_key_right);

        mBackImage.setOnClickListener(this);
        mScanImage.setOnClickListener(this);
        sou.setOnClickListener(this);
        mSearchContent.setOnEditorActionListener(this);

        // Asked for only after all listeners are wired; any answer comes back through
        // onReceiveHotKeyList.
        mSearchPresenter.requestHotKeyList();

    }

    @Override
    public void onClick(View v) {
        // Each branch tests the id on its own, and only one id can match a given view.
        if(v.getId() == R.id.search_page_iv_back) {
            finish();
        }
        if (v.getId() == R.id.clear_his) {
            // Resetting lastString to "" makes the next non-empty history differ from it, so
            // onResume will rebuild the rows.
            ll_add.removeAllViews();
            SharedPreferenceUtils.saveString(this, history, "");
            lastString = "";
            his.setVisibility(View.GONE);
        }
        if(v.getId() == R.id.sou_suo1) {
            // The first test catches an empty box and the second catches whitespace only, so "  "
            // trims to "" and shows the toast instead of searching.
            if (TextUtils.isEmpty(mSearchContent.getText()) || TextUtils.isEmpty(mSearchContent.getText().toString().trim())) {
                ToastUtils.show(this, "请输入搜索内容");
            } else {
                doSearch(mSearchContent.getText().toString().trim());

            }
        }

        if(v.getId() == R.id.search_page_iv_scan){

            // The capture screen opens only from the granted callback; when permission is refused,
            // nothing happens.
            HSPermissionUtils.checkPermission(this, new HSPermissionUtils.PermissionCallBack() {
                @Override
                public void onHadPermission() {
                    Intent intent = new Intent(SearchActivity.this,CaptureActivity.class);
                    startActivityForResult(intent,REQUEST_CODE);
                }

                @Override
                public void onNoPermission() {

                }
            });

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed by returning true; every other editor action returns
        // false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (TextUtils.isEmpty(mSearchContent.getText()) || TextUtils.isEmpty(mSearchContent.getText().toString().trim())) {
                ToastUtils.show(this, "请输入搜索内容");

            } else {
                doSearch(mSearchContent.getText().toString().trim());

            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // When the result for request code 20 grants its first permission, this opens the capture
        // screen the same way the scan button does.
        if (requestCode == 20) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from the result screen, so a word saved by doSearch shows up here.
        String history1 = SharedPreferenceUtils.getString(this, history);
        if (TextUtils.isEmpty(history1)) {
            his.setVisibility(View.GONE);
        } else {
            // lastString starts as "-", so the first resume with stored history other than "-"
            // always builds the rows.
            if (TextUtils.equals(lastString, history1)) {
                return;
            }
            lastString = history1;
            ll_add.removeAllViews();
            his.setVisibility(View.VISIBLE);
            String[] split = history1.split(",");
            for (String str : split) {
                final View inflate = View.inflate(this, R.layout.search_history_item, null);
                TextView tv = inflate.findViewById(R.id.tv);
                // Final copy so the two click listeners can capture the entry.
                final String hist = str;
                tv.setText(str);
                ll_add.addView(inflate);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 执行搜索
                        doSearch(hist);
                    }
                });
                inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_add.removeView(inflate);
                        // Removes the entry equal to the word from the list. For example, "a,b,c"
                        // without b gives "a,c".
                        ArrayList<String> rest = new ArrayList<>(Arrays.asList(lastString.split(",")));
                        rest.remove(hist);
                        String replace = TextUtils.join(",", rest);
                        lastString = replace;
                        SharedPreferenceUtils.saveString(SearchActivity.this, history, replace);
                        if (TextUtils.isEmpty(replace)) {
                            his.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Text of the history last drawn or saved from this screen. The "-" start value differs from
     * both empty and ordinary history.
     */
    String lastString = "-";

    private void saveHistory(String gongSi) {
        String history1 = SharedPreferenceUtils.getString(this, history);
        if (TextUtils.isEmpty(history1)) {
            SharedPreferenceUtils.saveString(this, history, gongSi);
        } else {
            // This compares whole entries, so a word already saved as an entry is not saved
            // again.
            if (Arrays.asList(history1.split(",")).contains(gongSi)) {
                return;
            }
            // The gap measured is in characters between the first and last comma, not a count of
            // entries. For "ab,cd,ef,gh" the commas sit at 2 and 8, a gap of 6, so nothing is
            // dropped. For "ab,cd,ef,gh,ij" the gap is 11-2=9, so "ab," is cut off before the new
            // word is appended.
            int i = history1.indexOf(",");
            int i1 = history1.lastIndexOf(",");
            // 历史过长时丢弃最早的一条
            if (i1 - i > 6) {
                history1 = history1.substring(i + 1);
            }

            // The new word goes at the end, keeping the oldest entry first for the trimming above.
            SharedPreferenceUtils.saveString(this, history, new StringBuilder(history1).append(",").append(gongSi).toString());
        }
    }

    /**
     * 执行搜索
     *
     * @param word 搜索关键字
     */
    private void doSearch(String word) {
        // Commas become periods only in the saved history, so "a,b" is stored as one entry "a.b",
        // while the intent still carries "a,b".
        saveHistory(word.replace(",","."));

        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("SEARCH_RESULT_WORD", word);
        startActivity(intent);
        // Cleared after the result screen starts, so returning shows an empty box.
        mSearchContent.setText("");
    }

    @Override
    public void onReceiveHotKeyList(ArrayList<String> hotKeyList) {

    }

    /**
     * 跳转到搜索结果页面
     *
     * @param word 搜索结果关键字
     * @param data 搜索结果数据
     */
    private void goToSearchResultActivity(String word, String data) {
        // Uses the same word extra as doSearch and adds the data under "SEARCH_RESULT_STRING". It
        // does not touch the history.
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("SEARCH_RESULT_WORD", word);
        intent.putExtra("SEARCH_RESULT_STRING", data);
        startActivity(intent);
    }

}
