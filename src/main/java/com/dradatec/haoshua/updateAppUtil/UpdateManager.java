/*
 * Runs an app update for one activity: checkUpdateInfo stores the APK URL, notes and force flag
 * and shows a notice dialog whose update button opens a progress dialog and starts the download.
 * The body is streamed to a file on an OkHttp worker thread while every UI change is posted to a
 * main-looper Handler; success hands the file path to IinstallApp and each failure path ends in
 * onDownloadFailed.
 */
package com.dradatec.haoshua.updateAppUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.okkHttp.OkHttpClientManager;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：弹框提示新版本，确认后下载安装包并显示进度，下载完交给 IinstallApp 安装。
 * isUpdate 为 1 时是强制更新，没有“以后再说”，弹框也不能关掉。
 */
public class UpdateManager {

    private static final String APK_NAME = "haoshua.apk";

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Must be set before a download finishes; the success task calls installAPP on it without a
     * null check.
     */
    private IinstallApp mIinstallApp;

    private String mApkUrl;
    private String mUpdateMsg;
    private boolean isForce;

    private AlertDialog mDownloadDialog;
    private ProgressBar pb_update;
    private TextView tv_update_progress;

    public UpdateManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setIinstallApp(IinstallApp iinstallApp) {
        this.mIinstallApp = iinstallApp;
    }

    /**
     * @param apkUrl    新版本安装包地址
     * @param updateMsg 弹框里显示的更新说明
     * @param isUpdate  1 为强制更新
     */
    public void checkUpdateInfo(String apkUrl, String updateMsg, int isUpdate) {
        this.mApkUrl = apkUrl;
        this.mUpdateMsg = updateMsg;
        this.isForce = isUpdate == 1;
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        // Skips the dialog when the activity is finishing, which also applies to the re-show after
        // a failed forced download.
        if (mActivity.isFinishing()) {
            return;
        }
        // Forced updates get a non-cancelable dialog with no negative button, so back presses and
        // outside taps do nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage(mUpdateMsg)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }

    private void showDownloadDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_update_progress, null);
        pb_update = view.findViewById(R.id.pb_update);
        tv_update_progress = view.findViewById(R.id.tv_update_progress);
        pb_update.setMax(100);
        // Needs pb_update and tv_update_progress assigned above; runs before the download so the
        // dialog opens at 0%.
        showProgress(0);
        mDownloadDialog = new AlertDialog.Builder(mActivity)
                .setTitle("正在下载新版本")
                .setView(view)
                .setCancelable(false)
                .show();
        downloadApk();
    }

    private void showProgress(int progress) {
        pb_update.setProgress(progress);
        tv_update_progress.setText("已下载 " + progress + "%");
    }

    private void downloadApk() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        // The same file name is reused; FileOutputStream truncates an earlier download before
        // writing.
        final File apkFile = new File(dir, APK_NAME);
        Request request;
        try {
            request = new Request.Builder().url(mApkUrl).get().build();
        } catch (IllegalArgumentException e) {
            onDownloadFailed();
            return;
        }
        OkHttpClientManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        onDownloadFailed();
                        return;
                    }
                    // contentLength is -1 when the server gives no length; then the total > 0
                    // check skips all progress updates and the bar jumps from 0 to 100 at the end.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                // done is a long, so done * 100 cannot overflow for large files;
                                // for example 1,010,000 of 2,000,000 bytes gives 101,000,000 /
                                // 2,000,000 = 50.
                                final int progress = (int) (done * 100 / total);
                                // Posts only when the whole percent changes, so at most about 100
                                // UI tasks are queued; lastProgress starts at 0, so 0% is not
                                // posted again.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showProgress(progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Runs after both streams are closed, so the file is complete when installAPP
                    // receives its path.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(100);
                            dismissDownloadDialog();
                            mIinstallApp.installAPP(apkFile.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    apkFile.delete();
                    onDownloadFailed();
                }
            }
        });
    }

    /**
     * 下载失败：关掉进度框并提示；强制更新时重新弹出更新框，让用户再试。
     */
    private void onDownloadFailed() {
        // Posted because it is called from OkHttp threads as well as from the main thread in
        // downloadApk.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissDownloadDialog();
                HSToastUtil.show("下载失败，请稍后重试");
                if (isForce) {
                    showNoticeDialog();
                }
            }
        });
    }

    private void dismissDownloadDialog() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing() && !mActivity.isFinishing()) {
            mDownloadDialog.dismiss();
        }
        // Cleared even when not dismissed, so a later call finds null and does nothing.
        mDownloadDialog = null;
    }
}
