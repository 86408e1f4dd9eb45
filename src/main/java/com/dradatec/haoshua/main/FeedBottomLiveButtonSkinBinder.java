package com.dradatec.haoshua.main;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Applies the skin to the bottom bar's feed button (shown in place of the live button). The app ships a single skin, the button's
 * own image from its layout, which setSkinConfig puts back.
 */
public class FeedBottomLiveButtonSkinBinder {

    private ImageView mButton;
    private final Drawable mDefaultImage;

    public FeedBottomLiveButtonSkinBinder(ImageView button) {
        mButton = button;
        mDefaultImage = button == null ? null : button.getDrawable();
    }

    public void setSkinConfig() {
        if (mButton != null && mDefaultImage != null) {
            mButton.setImageDrawable(mDefaultImage);
        }
    }

    public void onPageDestroy() {
        mButton = null;
    }
}
