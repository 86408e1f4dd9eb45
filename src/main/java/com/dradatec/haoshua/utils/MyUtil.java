package com.dradatec.haoshua.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.okkHttp.OkHttpClientManager;
import com.dradatec.haoshua.model.OrderInfoNew;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Small helpers for formatting, checks and a video download.
 */
public class MyUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private MyUtil() {
    }

    /**
     * A Unix time stamp (seconds, or milliseconds when longer than 10 digits) as
     * "yyyy.MM.dd HH:mm"; "" when it is not a number.
     */
    public static String stampToDate(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(stamp.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (stamp.trim().length() <= 10) {
            time = time * 1000;
        }
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * One decimal place, rounded half up: 1.25 gives "1.3".
     */
    public static String getStrForDoubleSaveOnePoint(double value) {
        DecimalFormat format = new DecimalFormat("0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * A count for display: below 10000 as a whole number, from 10000 in units of ten thousand
     * with a "w" suffix, for example 12345 gives "1.2w".
     */
    public static String formatSilver(double count) {
        if (Double.isNaN(count) || Double.isInfinite(count)) {
            return null;
        }
        if (count < 10000) {
            return String.valueOf((long) count);
        }
        return getStrForDoubleSaveOnePoint(count / 10000) + "w";
    }

    /**
     * The state of an order from its pay_status: 0 已取消, 1 未支付, 2 未消费, 3 已消费, 4 已退款,
     * 5 已删除; "" for any other value.
     */
    public static String getOrderStatus(OrderInfoNew order) {
        switch (order.getPay_status()) {
            case 0:
                return "已取消";
            case 1:
                return "未支付";
            case 2:
                return "未消费";
            case 3:
                return "已消费";
            case 4:
                return "已退款";
            case 5:
                return "已删除";
            default:
                return "";
        }
    }

    /**
     * Whether the activity is the resumed one.
     */
    public static boolean isForeground(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return activity.hasWindowFocus();
    }

    /**
     * Downloads url into the app's external files under dir/fileName, then shows the result.
     * Blocks: call it off the main thread.
     */
    public static void downloadVideo(String dir, String fileName, String url) {
        Context context = GlobalContext.getAppContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, dir);
        if (!folder.exists() && !folder.mkdirs()) {
            HSToastUtil.show("下载失败");
            return;
        }
        File file = new File(folder, fileName);
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkHttpClientManager.getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                HSToastUtil.show("下载失败");
                return;
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            HSToastUtil.show("视频已保存到" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            HSToastUtil.show("下载失败");
        }
    }

    /**
     * How long ago the time was: 刚刚, n分钟前, n小时前, n天前 (under 30 days), else the date;
     * "" for null.
     */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            return delta / MINUTE + "分钟前";
        }
        if (delta < DAY) {
            return delta / HOUR + "小时前";
        }
        if (delta < 30 * DAY) {
            return delta / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The date that text gives in the pattern, or null when it does not match.
     */
    public static Date getStringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The device's Android id.
     */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
