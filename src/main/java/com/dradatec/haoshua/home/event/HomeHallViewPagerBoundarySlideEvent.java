package com.dradatec.haoshua.home.event;

/**
 * Event telling which edge of the hall pager was slid past: RIGHT is 0 and LEFT is 1, fixed at
 * construction.
 */
public class HomeHallViewPagerBoundarySlideEvent {
    public static final int RIGHT_VIEW_PAGER_BOUNDARY_SLIDE = 0;
    public static final int LEFT_VIEW_PAGER_BOUNDARY_SLIDE = 1;

    public HomeHallViewPagerBoundarySlideEvent(int boundarySlide) {
        mBoundarySlide = boundarySlide;
    }

    public int getBoundarySlide() {
        return mBoundarySlide;
    }

    private int mBoundarySlide;
}
