/* Stand-in for XLHRatingBar's com.valvalix.xlhratingbar.XLHRatingBar (not served by any registry): a small
   working replacement written from the app's calls, on the committed com.valvalix.xlhratingbar.R. A row of
   numStars stars, each inflated from R.layout.rating, showing R.drawable.icon_star_full, icon_star_half or
   icon_star_none for the rating rounded to the nearest half star; while enabled, a tap on a star rates up to it.
   It starts with 5 empty stars (the app's layouts set no attributes on it). */
package com.valvalix.xlhratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class XLHRatingBar extends LinearLayout {

    private int numStars = 5;
    private float rating;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildStars();
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(0, numStars);
        buildStars();
    }

    public void setRating(float rating) {
        this.rating = rating;
        showRating();
    }

    private void buildStars() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < numStars; i++) {
            View star = inflater.inflate(R.layout.rating, this, false);
            star.findViewById(R.id.tv_state).setVisibility(GONE);
            addView(star);
        }
        showRating();
    }

    /** While enabled, lifting a finger over a star rates up to that star; disabled, touches pass on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getChildCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int star = getChildCount();
            for (int i = 0; i < getChildCount(); i++) {
                if (event.getX() < getChildAt(i).getRight()) {
                    star = i + 1;
                    break;
                }
            }
            setRating(star);
        }
        return true;
    }

    private void showRating() {
        float halves = Math.round(rating * 2) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView image = getChildAt(i).findViewById(R.id.iv_star);
            if (halves >= i + 1) {
                image.setImageResource(R.drawable.icon_star_full);
            } else if (halves >= i + 0.5f) {
                image.setImageResource(R.drawable.icon_star_half);
            } else {
                image.setImageResource(R.drawable.icon_star_none);
            }
        }
    }
}
