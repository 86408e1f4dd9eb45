package com.dradatec.haoshua.mynew.zhuoma;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Enlarges the centred page and shrinks its neighbours according to their offset from centre.
 */
public class ViewPageZIDeng implements ViewPager.PageTransformer{
    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1.0f;

    @Override
    public void transformPage(@NonNull View view, float v) {
        if (v>=-1 && v<=1){
            // Examples: v=0 gives 1.2, v=±0.5 gives 1.1, v=-1 gives 1.0. Pages further than
            // one page from centre on either side reach the else branch and stay at 1.0.
            float scaleFactor  = MIN_SCALE + (1 - Math.abs(v)) * (MAX_SCALE-MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (v>0){
                // The shift is only 2.0 to 2.4 pixels, always toward the centre.
                view.setTranslationX(-scaleFactor * 2.0f);
            }else if (v<0){
                view.setTranslationX(2.0f * scaleFactor);
            }
            view.setScaleY(scaleFactor);
        }else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
