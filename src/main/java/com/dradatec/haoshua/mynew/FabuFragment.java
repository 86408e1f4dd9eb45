/*
 * A publish screen that turns a tap on one image into a two-choice dialog: record a new video, or
 * import one from the album. Recording checks login, drops repeat taps, works out duration limits
 * from the current user and collected filter folders, then opens the recorder. Importing starts an
 * album activity for a result, copies the picked file in the background to a timestamped path
 * while a progress overlay shows, and then opens the publish screen with the copy. The other two
 * images only show a toast, and a rules text is rendered from HTML when the view is built.
 */
package com.dradatec.haoshua.mynew;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.editor.publish.PublishNewActivity;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.dfdongtai.PushCommunityActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.uploadproduct.VideoAlbumActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IO.IOUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FabuFragment extends HSBaseFragment {
    public static final String KEY_PARAM_RESULT = "thumbnail";

    private View mRootView;
    private ImageView img8, img7, img6;
    private TextView giuze;

    private ProgressBar pb;
    private TextView progressShow;
    private RelativeLayout rlShowProgress;

    private Unbinder mUnbinder;
    private String mThumbnailPath;

    /**
     * Creates the fragment with no arguments bundle, so nothing has to be restored from arguments
     * later.
     */
    public static FabuFragment newInstance() {
        FabuFragment fragment = new FabuFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fabu, container, false);
        giuze= mRootView.findViewById(R.id.yongjin_guize);
        img8= mRootView.findViewById(R.id.imageView8);
        img7= mRootView.findViewById(R.id.imageView7);
        img6= mRootView.findViewById(R.id.imageView6);
        rlShowProgress = mRootView.findViewById(R.id.rl_show_progress1);
        progressShow = mRootView.findViewById(R.id.progress_show1);
        pb = mRootView.findViewById(R.id.pb1);

        // Only img8 leads to the video flows; img7 and img6 show a short toast and do nothing
        // else.
        img8.setOnClickListener(view -> {
            addImage();
        });
        img7.setOnClickListener(view -> {
            Toast.makeText(getActivity(),"功能尚未开放",Toast.LENGTH_SHORT).show();
        });
        img6.setOnClickListener(view -> {
            Toast.makeText(getActivity(),"功能尚未开放",Toast.LENGTH_SHORT).show();

        });
        // Must run after giuze is looked up above, since initView writes the rules text into it.
        initView();
        return mRootView;
    }

    private void getdong() {
        fabu();
    }

    private void fabu() {
        // Asks for camera and both storage permissions in one request; the subscriber gets a
        // single Boolean for the whole set, opening the community post screen on true and showing
        // a toast on false.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean o) {
                        if (o) {
                            Intent intent = new Intent(getActivity(), PushCommunityActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "请重新设置权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {

        // The &emsp entities indent the paragraphs, the font tags color key terms red and the br
        // tags become line breaks once Html.fromHtml turns the string into a Spanned.
        String com = "&emsp &emsp &emsp 用户成功发布菜品视频后，其他用户通过该视频发布用户的菜品视频购买并到店消费成功（商家扫描完成用户的商品二维码视为消费完成），视频发布用户可获得相应的<font color=\"#ef4546\">佣金奖励</font>。<br/><br/>"
                + "&emsp 若用户购买的多道菜品，其中一部分来自商品视频另一部分来自商户主页，则视频发布者只获得用户购买的商品视频中的<font color=\"#ef4546\">菜品佣金</font>；在商户主页下单的商品视频发布者不获得佣金。<br/><br/>"
                + " &emsp 佣金数额视商户和菜品而定，最终解释权归<font color=\"#ef4546\">食九App</font>所有。";
        Spanned sp = Html.fromHtml(com);
        giuze.setText(sp);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the status bar setup on every resume, so it is restored when the user comes
        // back from another screen; init runs first, then the two mode calls in this order.
        HSStatusbarUtils.with(getActivity())
                .init();
        HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
        HSStatusbarUtils.statusBarDarkMode(getActivity());
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getVideo() {
        // A user who is not logged in is sent to the login screen and nothing is recorded; they
        // have to tap again after logging in.
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            Intent i = new Intent(this.getContext(), AccountLoginAct.class);
            startActivity(i);
        } else {
            // Returns early when the utility reports a repeat tap within the 1500 ms window, so
            // the recorder is not opened twice.
            if (FastClickUtil.isFastClickWithTime(1500)) {
                return;
            }

            // Defaults are 60000 ms maximum and 10000 ms minimum; nonzero user values are in
            // seconds and replace them, e.g. a maximum of 30 becomes 30000 ms, while 0 keeps the
            // default.
            int maxDuration = 1 * 60 * 1000;
            int minDuration = 10 * 1000;
            UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
            if (userInfo != null) {
                if (userInfo.getVideo_max_duration() != 0) {
                    maxDuration = userInfo.getVideo_max_duration() * 1000;
                }
                if (userInfo.getVideo_min_duration() != 0) {
                    minDuration = userInfo.getVideo_min_duration() * 1000;
                }
                Log.e("时长获取", "max:" + maxDuration+", min:"+minDuration);
            }
            // Fills mEffDirs before the builder reads it; if the filter folder is missing or empty
            // the array is left as it was, which is null on the first call.
            setAssetPath();
            // The same maximum and minimum are applied both to recording and to the video limits,
            // and clips can be cut down to 3000 ms.
            AliyunSnapVideoParam mParam = new AliyunSnapVideoParam.Builder()
                    .setResolutionMode(3)
                    .setRatioMode(2)
                    .setRecordMode(2)
                    //美颜和滤镜列表
                    .setFilterList(mEffDirs)
                    //美颜简单设置
                    .setBeautyLevel(80)
                    //美颜开关
                    .setBeautyStatus(true)
                    //摄像头位置
                    .setCameraType(CameraType.BACK)
                    //闪光灯
                    .setFlashType(FlashType.ON)
                    .setNeedClip(true)
                    //最大拍摄时长（毫秒）
                    .setMaxDuration(maxDuration)
                    //最小拍摄时长（毫秒）
                    .setMinDuration(minDuration)
                    //视频质量
                    .setVideoQuality(VideoQuality.SSD)
                    //关键帧间隔
                    .setGop(30)
                    //码率
                    .setVideoBitrate(2048)
                    //视频编码方式
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)
                    //视频最小时长（毫秒）
                    .setMinVideoDuration(minDuration)
                    //视频最大时长（毫秒）
                    .setMaxVideoDuration(maxDuration)
                    //最小分段
                    .setMinCropDuration(3 * 1000)
                    //视频帧率
                    .setFrameRate(30)
                    //裁剪模式
                    .setCropMode(VideoDisplayMode.SCALE)
                    .build();
            // The user key and preference name are handed to the recorder before startRecord so
            // they are in place when it launches.
            AlivcSvideoRecordActivity.setUserKey(AccountManager.USER_IFNO_KEY, getString(R.string.pref_config), 1);
            AlivcSvideoRecordActivity.startRecord(getContext(), mParam, "entrance");
        }
    }
    private String[] mEffDirs;

    /**
     * Lists the cache folder's AliyunDemo/filter directory and builds an array one longer than the
     * listing: slot 0 is null and each later slot is a full path. For entries a and b the result
     * is [null, .../filter/a, .../filter/b].
     */
    private void setAssetPath() {
        File pathDir = StorageUtils.getCacheDirectory(getContext());
        String filterPath = pathDir.getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        File filterFile = new File(new File(filterPath), "filter");
        String[] fliers = filterFile.list();

        if (fliers != null && fliers.length != 0) {
            mEffDirs = new String[fliers.length + 1];
            mEffDirs[0] = null;

            int i = 0;
            int length = fliers.length;

            while (i < length) {
                this.mEffDirs[i + 1] = filterFile.getPath() + File.separator + fliers[i];
                ++i;
            }

        }
    }

    private void getTu() {
    }
    /**
     * The option order in this list must match the switch below: position 0 records, position 1
     * imports.
     */
    private void addImage() {
        List<String> parameters = new ArrayList<>();
        parameters.add("拍摄");
        parameters.add("从相册选择");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getVideo();
                        break;
                    case 1:
                            // Both sizes are reset to -1 before a new pick, and videoSize is set
                            // again only after a copy succeeds.
                            imageSize = -1;
                            videoSize = -1;
                            Intent intent = new Intent(getActivity(),VideoAlbumActivity.class);
                            intent.putExtra("name", "name");
                            // The chosen file comes back through onActivityResult under the
                            // SELECT_VIDEO request code.
                            startActivityForResult(intent, SELECT_VIDEO);

                        break;
                }
            }
        }, parameters);
    }
    /**
     * The dialog is shown only while the fragment is visible, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (this.isVisible()) {
            dialog.show();
        }
        return dialog;
    }

    private String videoPath;
    private long videoSize,imageSize;
    /**
     * SELECT_VIDEO is the request code sent to the album activity, and RESULT_VIDEO_PATH is the
     * result code it must return for the path to be used.
     */
    public static final int SELECT_VIDEO = 20;
    public static final int RESULT_VIDEO_PATH = 101;

    public static final int SELECT_VIDEO_COVER = 21;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; any other result, such as a cancel, is ignored without a
        // message.
        if (requestCode == SELECT_VIDEO && resultCode == RESULT_VIDEO_PATH && data != null) {
            // This local shadows the videoPath field; the field is set only after the copy
            // succeeds.
            String videoPath = data.getStringExtra("video_path");
            if (!TextUtils.isEmpty(videoPath)) {

                String datetime = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
                // The destination is the output directory plus a timestamp and -compose.mp4, and
                // flag true deletes any file already at that path before copying.
                String outputPath = Constants.SDCardConstants.OUTPUT_PATH_DIR + datetime + "-compose" + ".mp4";
                copyfile(videoPath, outputPath,true);

            } else {
                HSToastUtil.show("选取的视频异常");
            }
        }
    }

    /**
     * 文件拷贝
     *
     * @param oldfile
     * @param newfile
     * @param flag  是否删除已存在的目标文件
     */
    public void copyfile(String oldfile, String newfile,Boolean flag) {
        //被拷贝的源文件
        File sourceFile = new File(oldfile);
        //拷贝的目的地
        File objectFile = new File(newfile);

        //源文件必须存在
        if (!sourceFile.exists()) {
            return;
        }
        //是否是文件
        if (!sourceFile.isFile()) {
            return;
        }
        //是否可读
        if (!sourceFile.canRead()) {
            return;
        }

        // Reaching here means the source exists, is a regular file and is readable; each failed
        // check above returns without a toast or the overlay.
        File fileParentPath = objectFile.getParentFile();
        //如果输出目标文件夹不存在，则创建
        if (!fileParentPath.exists()) {
            objectFile.getParentFile().mkdirs();
        }

        //删除已存在的目标文件
        if (objectFile.exists()&&flag) {
            // Deleted only when flag is true; with false, an existing destination is left for the
            // copy routine to deal with.
            objectFile.delete();
        }
        // The overlay and its importing label are shown before the copy starts; the null checks
        // guard calls made when the view was never created.
        if(rlShowProgress!=null)
            rlShowProgress.setVisibility(View.VISIBLE);
        if (progressShow!=null)
            progressShow.setText("导入中");
        // The first Runnable handles success and the second handles failure.
        IOUtils.copyInBackground(sourceFile, objectFile, new Runnable() {
            @Override
            public void run() {
                // Stops if the fragment is no longer attached, so no intent is built without an
                // activity.
                if (getActivity() == null)
                    return;
                if(rlShowProgress!=null)
                    rlShowProgress.setVisibility(View.GONE);
                if (progressShow!=null)
                    progressShow.setText("正在上传 "+0+"%");
                // Records the copied file's path and size in the fields, so the publish screen
                // gets the copy, not the album original.
                videoPath =newfile;
                videoSize = new File(videoPath).length();
                Intent intent = new Intent(getActivity(), PublishNewActivity.class);
                intent.putExtra("vidseo_path", videoPath);
                // Tells the publish screen that the video was imported from the album.
                intent.putExtra("IS_ADD_GOODS_VIDEO_IN_ALBUM",true);
                startActivity(intent);
            }
        }, new Runnable() {
            @Override
            public void run() {
                onCopyFailed(objectFile);
            }
        });

    }

    /**
     * Hides the overlay, deletes the destination so no partial file remains, and tells the user
     * the import failed.
     */
    private void onCopyFailed(File objectFile) {
        if (rlShowProgress != null)
            rlShowProgress.setVisibility(View.GONE);
        objectFile.delete();
        HSToastUtil.show("视频导入失败");
    }

}
