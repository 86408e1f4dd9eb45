/*
 * Lets the user pick a local video. VideoUtil.getLocalVideoFiles is subscribed in onCreate, and
 * each list it emits replaces the adapter's data in a four-column grid. Tapping an item closes the
 * screen and returns its path under "video_path" with result code 101, but only if the video is 10
 * to 60 seconds long.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.DividerGridItemDecoration;
import com.dradatec.haoshua.mynew.adapter.VideoGridAdapter;
import com.dradatec.haoshua.mynew.bean.LocalVideoModel;
import com.dradatec.haoshua.utils.VideoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频
 */
public class VideoAlbumActivity extends HSBaseActivity implements VideoGridAdapter.OnItemClickListener {

    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts empty so the adapter built in initView has a list; onNext later swaps in the loaded
     * list.
     */
    private List<LocalVideoModel> mLocalVideoModels = new ArrayList<>();
    private VideoGridAdapter mAdapter;
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_album);

        ButterKnife.bind(this);

        initData();
        initView();
        // Value of the "name" extra, compared with the literal "name" in onItemClick.
        name = getIntent().getStringExtra("name");
    }


    protected void initView() {
        tvTitle.setText("选择视频");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mAdapter = new VideoGridAdapter(this, mLocalVideoModels);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    protected void initData() {
        VideoUtil.getLocalVideoFiles(this).subscribe(new Observer<ArrayList<LocalVideoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                VideoAlbumActivity.this.subscribe(d);
            }

            @Override
            public void onNext(ArrayList<LocalVideoModel> models) {
                // Each emitted list replaces the previous one rather than being appended.
                mLocalVideoModels = models;
                mAdapter.setData(mLocalVideoModels);
            }

            @Override
            public void onError(Throwable e) {
                // A loading error is only printed, leaving the grid as it was.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onItemClick(int position, LocalVideoModel localVideoModel) {
        // Durations are in milliseconds. A 5000 ms clip is below 10 * 1000 and is refused with a
        // toast, a 30000 ms clip passes, and a 61000 ms clip is over 60 * 1000 and refused;
        // exactly 10000 or 60000 is accepted.
        if (localVideoModel != null && (localVideoModel.getDuration() < 10 * 1000 || localVideoModel.getDuration() > (60 * 1000))) {
            ToastUtils.show(this, "视频应该在10-60秒范围内");
            return;
        }
        Intent intent = new Intent();
        //把选中视频的路径作为结果返回
        if ("name".equals(name)) {
            intent.putExtra("video_path", localVideoModel.getVideoPath());
            // The caller receives result code 101 and the path in the "video_path" extra.
            setResult(101, intent);
        } else {
            intent.putExtra("video_path", localVideoModel.getVideoPath());
            setResult(101, intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocalVideoModels != null) {
            mLocalVideoModels = null;
        }
    }

    @OnClick(R.id.edit_back)
    public void onViewClicked() {
        finish();
    }
}
