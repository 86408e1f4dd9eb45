package com.dradatec.haoshua.main;

import android.widget.ImageView;

/**
 * Applies the skin to the bottom bar's feed button (shown in place of the live button), as
 * {@link BottomLiveButtonSkinBinder} does for the live button.
 */
public class FeedBottomLiveButtonSkinBinder extends BottomLiveButtonSkinBinder {

    public FeedBottomLiveButtonSkinBinder(ImageView button) {
        super(button);
    }
}
