package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选封面：拖动进度条从视频（extra "vidseo_path"）里挑一帧，点“完成”把这一帧存成 jpg，
 * 以 RESULT_OK 把路径放在 extra "thumbnail" 里交回调用方。
 */
public class CoverEditActivity extends Activity implements View.OnClickListener {

    private ImageView iv_cover;
    private SeekBar sb_cover_time;

    private String mVideoPath;
    private MediaMetadataRetriever mRetriever;
    /**
     * 视频时长（毫秒），读不出来时为 0。
     */
    private long mDuration;
    private Bitmap mCoverBitmap;
    /**
     * 取帧在子线程里进行；这里记下最后一次要的位置，旧的结果到达时直接丢掉。
     */
    private volatile long mWantedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aliyun_svideo_activity_cover_edit);

        findViewById(R.id.img_back).setOnClickListener(this);
        TextView tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_title.setText("选择封面");
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setText("完成");
        tv_right.setOnClickListener(this);
        iv_cover = findViewById(R.id.iv_cover);
        sb_cover_time = findViewById(R.id.sb_cover_time);

        mVideoPath = getIntent().getStringExtra(PublishNewActivity.KEY_PARAM_VIDEO);
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).exists()) {
            ToastUtils.show(this, R.string.alivc_svideo_fetch_cover_error);
            return;
        }
        mRetriever = new MediaMetadataRetriever();
        try {
            mRetriever.setDataSource(mVideoPath);
            String duration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                mDuration = Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        sb_cover_time.setMax((int) mDuration);
        sb_cover_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    loadFrame(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        loadFrame(0);
    }

    /**
     * 在子线程取 timeMs 处最近的关键帧，取到后显示出来。
     */
    private void loadFrame(final long timeMs) {
        mWantedTime = timeMs;
        final MediaMetadataRetriever retriever = mRetriever;
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                try {
                    synchronized (retriever) {
                        if (timeMs != mWantedTime) {
                            return;
                        }
                        frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                final Bitmap bitmap = frame;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || timeMs != mWantedTime) {
                            return;
                        }
                        if (bitmap == null) {
                            ToastUtils.show(CoverEditActivity.this, R.string.alivc_svideo_fetch_cover_error);
                            return;
                        }
                        mCoverBitmap = bitmap;
                        iv_cover.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_right) {
            saveCover();
        }
    }

    /**
     * 把当前显示的帧存到缓存目录，交回路径后关闭本页。
     */
    private void saveCover() {
        if (mCoverBitmap == null) {
            ToastUtils.show(this, R.string.alivc_svideo_fetch_cover_error);
            return;
        }
        File dir = new File(StorageUtils.getCacheDirectory(this), "cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File cover = new File(dir, "cover-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            mCoverBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this, R.string.alivc_svideo_fetch_cover_error);
            return;
        }
        Intent data = new Intent();
        data.putExtra(PublishNewActivity.KEY_PARAM_RESULT, cover.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRetriever != null) {
            final MediaMetadataRetriever retriever = mRetriever;
            mRetriever = null;
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (retriever) {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
