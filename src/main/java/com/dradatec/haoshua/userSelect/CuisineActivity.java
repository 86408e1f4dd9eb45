/*
 * Cuisine screen that binds its views with ButterKnife in onCreate, sets up the XRecyclerView for
 * pull-to-refresh and load-more, and releases the bindings in onDestroy. The loading listener only
 * updates page counters and at once reports the refresh or load as finished, so the list's
 * spinners close right away. A static nested Handler reaches the activity through a weak
 * reference. On each message it ends the refresh, hides the progress overlay and may show a toast
 * chosen by the message code. The back button finishes the activity.
 */
package com.dradatec.haoshua.userSelect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatec.haoshua.R;

import java.lang.ref.WeakReference;

/**
 * @describe<p>菜系界面</p>
 */
public class CuisineActivity extends AppCompatActivity {

    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.xrecycle)
    XRecyclerView xrecycle;

    /**
     * Returned by ButterKnife.bind. onDestroy calls unbind on it, which nulls every bound view
     * field, so those fields must not be used after onDestroy.
     */
    private Unbinder mBind;

    /**
     * Current page of the list, starting at 1; a pull-to-refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Page that a load-more asks for, computed as pageNo + 1, e.g. 2 while pageNo is 1.
     */
    private int pageNoQuest;

    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuisine);
        // Binding looks views up in the inflated layout, so it must follow setContentView or the
        // required-view lookups fail.
        mBind = ButterKnife.bind(this);
        // initData uses xrecycle, which is only non-null once binding has run.
        initData();
    }

    private void initData() {
        //是否允许加载更多
        xrecycle.setLoadingMoreEnabled(true);
        xrecycle.setPullRefreshEnabled(true);
        xrecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Called immediately so the refresh header collapses without waiting for any data.
                xrecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                pageNoQuest = pageNo + 1;
                xrecycle.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    @OnClick(R.id.edit_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Static, so it holds no implicit reference to the activity; the WeakReference lets the
     * activity be collected while messages are still queued.
     */
    private static class MyHandler extends Handler {
        WeakReference<CuisineActivity> mWeakReference;

        MyHandler(CuisineActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CuisineActivity mHomeScreenActivity = mWeakReference.get();
            // A message that arrives after the activity has been collected is dropped.
            if (mHomeScreenActivity != null) {
                // Every message ends the refresh and hides the overlay before the switch. Code 1
                // and unknown codes do only that, code 2 toasts "no more data" and code 3 toasts
                // "failed to get data".
                mHomeScreenActivity.xrecycle.refreshComplete();
                mHomeScreenActivity.rlPgb.setVisibility(View.GONE);
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        Toast.makeText(mHomeScreenActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        ToastUtils.show(mHomeScreenActivity, "获取数据失败");
                        break;
                }
            }
        }
    }
}
