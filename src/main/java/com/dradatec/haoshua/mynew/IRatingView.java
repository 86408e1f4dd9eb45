/*
 * Contract for a rating widget whose per-position items are built, then switched between none,
 * half and full states.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.view.ViewGroup;

public interface IRatingView {
    int STATE_NONE = 0;
    int STATE_HALF = 1;
    int STATE_FULL = 2;

    ViewGroup getRatingView(Context context, int position, int currentState);

    void setCurrentState(int position, int currentState, int totalCount);
}
