package com.dradatec.haoshua.main;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Applies the skin to the bottom bar's live button. The app ships a single skin, the button's
 * own image from its layout, which setSkinConfig puts back.
 */
public class BottomLiveButtonSkinBinder {

    private ImageView mButton;
    private final Drawable mDefaultImage;

    public BottomLiveButtonSkinBinder(ImageView button) {
        mButton = button;
        mDefaultImage = button.getDrawable();
    }

    public void setSkinConfig() {
        mButton.setImageDrawable(mDefaultImage);
    }

    public void onPageDestroy() {
        mButton = null;
    }
}
