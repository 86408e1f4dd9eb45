/*
 * Search entry screen. It takes a word from the text box, the keyboard search action or a saved
 * history row. It saves the word to a comma-separated history string in shared preferences, then
 * returns it to the caller as the key extra with result code 1002 and finishes. onResume rebuilds
 * the history rows from that string, skipping the rebuild when the string has not changed, and
 * each row's close button rewrites the stored string without that entry. The scan icon opens the
 * capture screen once the permission check passes.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.demo.recorder.util.SharedPreferenceUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.dradatec.haoshua.MainActivity;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.utils.HSPermissionUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class SouActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, ISearchView {
    /**
     * Preference key of the comma-separated history string.
     */
    private static final String history = "history";
    private ImageView mBackImage;
    private EditText mSearchContent;
    private ImageView mScanImage;
    private TextView sou;
    private static final int REQUEST_CODE = 1111;
    private LinearLayout mHotKeyLeftLayout;
    private LinearLayout mHotKeyRightLayout;
    private SearchPresenter mSearchPresenter;
    private LinearLayout ll_add;
    private LinearLayout his;
    /**
     * History string last drawn as rows. Starting at - makes the first onResume with saved history
     * draw it.
     */
    String lastString = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        mSearchPresenter = new SearchPresenter(this);
        his = (LinearLayout) findViewById(R.id.his);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        findViewById(R.id.clear_his).setOnClickListener(this);
        mBackImage = findViewById(R.id.search_page_iv_back);
        mSearchContent = findViewById(R.id.search_page_et_content);
        mScanImage = findViewById(R.id.search_page_iv_scan);
        sou = findViewById(R.id.sou_suo1);
        mHotKeyLeftLayout = findViewById(R.id.search_page_hot_key_left);
        mHotKeyRightLayout = findViewById(R.id.search_page_hot_key_right);
        mBackImage.setOnClickListener(this);
        mScanImage.setOnClickListener(this);
        sou.setOnClickListener(this);
        mSearchContent.setOnEditorActionListener(this);
        mSearchPresenter.requestHotKeyList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_page_iv_back) {
            finish();
        }
        if (v.getId() == R.id.clear_his) {
            // Clears the rows, empties the stored string and hides the history section.
            ll_add.removeAllViews();
            SharedPreferenceUtils.saveString(this, history, "");
            his.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.sou_suo1) {
            // Empty or whitespace-only input only shows a toast; otherwise the trimmed text is
            // searched.
            if (TextUtils.isEmpty(mSearchContent.getText()) || TextUtils.isEmpty(mSearchContent.getText().toString().trim())) {
                ToastUtils.show(SouActivity.this, "请输入搜索内容");
            } else {
                doSearch(mSearchContent.getText().toString().trim());
            }
        }
        if (v.getId() == R.id.search_page_iv_scan) {
            // The capture screen opens only when the permission check reports it held, with
            // REQUEST_CODE tagging its result. A denial does nothing.
            HSPermissionUtils.checkPermission(this, new HSPermissionUtils.PermissionCallBack() {
                @Override
                public void onHadPermission() {
                    Intent openCameraIntent = new Intent(SouActivity.this, CaptureActivity.class);
                    startActivityForResult(openCameraIntent, REQUEST_CODE);
                }

                @Override
                public void onNoPermission() {

                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the keyboard search action, so it counts as handled; other actions
        // pass through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(mSearchContent.getText()) || TextUtils.isEmpty(mSearchContent.getText().toString().trim())) {
                ToastUtils.show(SouActivity.this, "请输入搜索内容");
            } else {
                doSearch(mSearchContent.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 20 is handled; a granted first permission opens the capture screen as
        // the scan click does.
        if (requestCode == 20) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent openCameraIntent = new Intent(SouActivity.this, CaptureActivity.class);
                startActivityForResult(openCameraIntent, REQUEST_CODE);
            }

        }
    }

    @Override
    public void onReceiveHotKeyList(ArrayList<String> hotKeyList) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        String s = SharedPreferenceUtils.getString(this, history);
        // Empty history hides the section without touching the rows or lastString.
        if (TextUtils.isEmpty(s)) {
            his.setVisibility(View.GONE);
        } else {
            // If the string is unchanged since the last build, the existing rows and their
            // listeners are kept.
            if (TextUtils.equals(lastString, s)) {
                return;
            }
            lastString = s;
            ll_add.removeAllViews();
            his.setVisibility(View.VISIBLE);
            // Each comma-separated entry becomes one row. For example, cat,dog gives two rows, and
            // tapping one searches its word.
            String[] split = s.split(",");
            for (int i = 0; i < split.length; i++) {
                String hist = split[i];
                View inflate = View.inflate(this, R.layout.search_history_item, null);
                TextView tv = (TextView) inflate.findViewById(R.id.tv);
                tv.setText(hist);
                ll_add.addView(inflate);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSearch(hist);
                    }
                });
                inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        // Removes the row, then rebuilds the string from lastString without any
                        // entry equal to this word, e.g. cat,dog,cat minus cat becomes dog.
                        // Storing it and updating lastString means the next onResume sees no
                        // change.
                        ll_add.removeView(inflate);
                        ArrayList<String> kept = new ArrayList<>();
                        for (String entry : lastString.split(",")) {
                            if (!entry.equals(hist)) {
                                kept.add(entry);
                            }
                        }
                        String nn = TextUtils.join(",", kept);
                        lastString = nn;
                        SharedPreferenceUtils.saveString(SouActivity.this, history, nn);
                        if (TextUtils.isEmpty(nn)) {
                            his.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    private void saveHistory(String old) {
        String con = SharedPreferenceUtils.getString(this, history);
        // The first word is stored alone, with no comma.
        if (TextUtils.isEmpty(con)) {
            SharedPreferenceUtils.saveString(this, history, old);
        } else {
            // A word equal to any saved entry is not added again.
            if (Arrays.asList(con.split(",")).contains(old)) {//已存在
                return;
            }
            // Before appending, the oldest entry is dropped when the first and last commas are
            // more than 6 characters apart. For example, a,bbbbbbb,c has commas at 1 and 9, so it
            // becomes bbbbbbb,c and then bbbbbbb,c,new. aa,bb,cc has commas at 2 and 5 and keeps
            // all three entries.
            int i = con.indexOf(",");
            int l = con.lastIndexOf(",");
            if ((l - i) > 6) {
                con = con.substring(i + 1);
            }
            SharedPreferenceUtils.saveString(this, history, con + "," + old);
        }
    }

    private void doSearch(String q) {
        // Commas become dots in the saved copy so one word can't split into several history
        // entries; the caller still gets the word unchanged.
        saveHistory(q.replace(",","."));
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundleThree = new Bundle();
        bundleThree.putString("key", q);
        intent.putExtras(bundleThree);
        // The word goes back as the key extra with result code 1002, and this screen closes.
        setResult(1002, intent);
        finish();
        mSearchContent.setText("");
    }

    /**
     * Starts SearchResultActivity with the word under SEARCH_RESULT_WORD and the display text
     * under SEARCH_RESULT_STRING.
     */
    private void goToSearchResultActivity(String realWord, String showString) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("SEARCH_RESULT_WORD", realWord);
        intent.putExtra("SEARCH_RESULT_STRING", showString);
        startActivity(intent);
    }
}
