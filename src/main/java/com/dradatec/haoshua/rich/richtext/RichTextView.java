/*
 * Highlights text in two ways. setRichText gives each matched "@user" a plain colour span and each
 * matched topic a clickable TopicSpan. Touch handling records the clickable span under the finger
 * on down and fires it on up only if the same span is still under the finger. Touches that start
 * outside a span go to the normal TextView handling.
 */
package com.dradatec.haoshua.rich.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dradatec.haoshua.rich.richtext.listener.SpanTopicCallBack;

import java.util.List;

/**
 * A TextView that highlights the "#topic"s and "@user"s of its text. A tap on a topic goes to the
 * {@link SpanTopicCallBack}. Taps are found by hand, so maxLines and ellipsize keep working.
 */
public class RichTextView extends AppCompatTextView {

    /**
     * Parsed once and shared by the user colour spans and TopicSpan.updateDrawState.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FFAE22");

    private SpanTopicCallBack mSpanTopicCallBack;
    private ClickableSpan mPressedSpan;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBack spanTopicCallBack) {
        mSpanTopicCallBack = spanTopicCallBack;
    }

    /**
     * Shows text with every occurrence of the given users' "@name" and the given topics' names
     * highlighted.
     */
    public void setRichText(String text, List<UserModel> nameList, List<TopicModel> topicList) {
        SpannableString spannable = new SpannableString(text);
        for (UserModel user : nameList) {
            // Skipping empty names keeps a bare "@" from being highlighted wherever it appears.
            if (TextUtils.isEmpty(user.getUserName())) {
                continue;
            }
            String name = "@" + user.getUserName();
            // Each search resumes after the previous match, so every non-overlapping occurrence is
            // marked. A name also matches where it begins a longer one, for example "@ab" inside
            // "@abc".
            for (int index = text.indexOf(name); index >= 0; index = text.indexOf(name, index + name.length())) {
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (TopicModel topic : topicList) {
            String name = topic.getTopicName();
            // An empty topic name would match at index 0 without advancing, so the loop would
            // never end.
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // Topic names are searched exactly as given, with no "#" added, so the stored name
            // must match the text as written.
            for (int index = text.indexOf(name); index >= 0; index = text.indexOf(name, index + name.length())) {
                spannable.setSpan(new TopicSpan(topic), index, index + name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Returning true on a span claims the rest of the gesture. Otherwise the event goes to
            // the TextView unchanged.
            mPressedSpan = findSpan(event);
            if (mPressedSpan != null) {
                return true;
            }
        } else if (mPressedSpan != null) {
            if (action == MotionEvent.ACTION_UP) {
                ClickableSpan span = findSpan(event);
                // The span fires only if the finger lifts on the same span, so sliding off it
                // cancels the tap.
                if (span == mPressedSpan) {
                    span.onClick(this);
                }
                mPressedSpan = null;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPressedSpan = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan findSpan(MotionEvent event) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spanned)) {
            return null;
        }
        // Converts touch coordinates to layout coordinates. Total padding includes compound
        // drawables, and the scroll offset is added back.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character even past a line's end, so taps in
        // blank space beside a line are rejected here.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private class TopicSpan extends ClickableSpan {

        private final TopicModel mTopic;

        TopicSpan(TopicModel topic) {
            mTopic = topic;
        }

        @Override
        public void onClick(View widget) {
            // The callback must be set before a topic can be tapped, since it is called without a
            // null check.
            mSpanTopicCallBack.onClick(widget, mTopic);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces ClickableSpan's default link colour and underline with the highlight colour
            // and no underline.
            ds.setColor(HIGHLIGHT_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
