/*
 * Static helpers: a null-safe queue emptiness check, styling of one character range in a
 * TextView's text, and resource string lookup that tolerates a missing Context.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Queue;

public class GiftUtil {
    public static final String TAG = GiftUtil.class.getSimpleName();
    public static synchronized void setAuthImage(final SimpleDraweeView simpleDraweeView, String url, final Object... glid) {
    }

    /**
     * A null queue counts as empty, so this returns false for null as well as for a queue of size
     * zero.
     */
    public static boolean isQueueNotEmpty(Queue<?> test) {
        return !isQueueEmpty(test);
    }
    private static boolean isQueueEmpty(Queue<?> test) {
        return test == null || test.size() <= 0;
    }

    /**
     * start and end are character indices into str, with end exclusive, and setSpan throws unless
     * 0 <= start <= end <= length; "Gift x3" with 5 and 7 styles "x3". A requested size goes
     * through DisplayUtil.sp2px first. The colour span is inclusive at its end.
     */
    public static void setTextColorAndSize(Context context, TextView text, String str, int start, int end, int color, boolean isAbsoluteSize, int size) {
        SpannableString styledText = new SpannableString(str);
        if(isAbsoluteSize) {
            styledText.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(context, size)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        styledText.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setText(styledText);
    }

    public static void setUserLevel(ImageView iv, int level, int loginUserType) {

    }
    /**
     * Fills the resource's format placeholders from formatArgs; a null context yields an empty
     * string instead of throwing.
     */
    public static String getString(Context context, int id, Object... formatArgs) {
        if(context != null)
            return context.getResources().getString(id, formatArgs);
        else
            return "";
    }

    public static boolean colorEasyVerify(String colorString) {
        return false;
    }

    public static String getFileSuffix(int fileType) {
        return "";
    }
}
