package com.dradatec.haoshua.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dradatec.haoshua.home.IPagerNavigator;
import com.dradatec.haoshua.utils.CommonNavigatorAdapter;
import com.dradatec.haoshua.utils.IPagerTitleView;
import com.dradatec.haoshua.utils.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pager titles with an indicator, shown in a MagicIndicator. When the titles are
 * narrower than the navigator they share its width evenly, otherwise the row scrolls and keeps
 * the current title in the middle. Titles and the indicator come from a CommonNavigatorAdapter.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * The ViewPager's page callbacks, passed on after the navigator has handled them.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    private OnPageChangeListener mOnPageChangeListener;

    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * How much of each title's page is on screen, 1 for the current page at rest.
     */
    private float[] mFractions = new float[0];
    private int mCurrentIndex;
    private int mSelectedIndex = -1;
    private float mLastScrollPosition;
    private boolean mReselectWhenLayout;
    private boolean mAttached;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * When true, every layout puts the current title back in its selected colour, under the
     * indicator and in view.
     */
    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void init() {
        if (mTitleContainer != null) {
            mTitleContainer.removeAllViews();
            mIndicatorContainer.removeAllViews();
        }
        removeAllViews();
        mPositionDataList.clear();
        mSelectedIndex = -1;

        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout content = new FrameLayout(getContext());
        mScrollView.addView(content, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new FrameLayout(getContext());
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count > 0) {
            mCurrentIndex = Math.min(Math.max(mCurrentIndex, 0), count - 1);
        } else {
            mCurrentIndex = 0;
        }
        mLastScrollPosition = mCurrentIndex;
        mFractions = new float[count];
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                mTitleContainer.addView((View) titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (titleView == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                mFractions[i] = 1f;
                titleView.onEnter(i, count, 1f, false);
            } else {
                mFractions[i] = 0f;
                titleView.onLeave(i, count, 1f, false);
            }
        }
        dispatchSelected(mCurrentIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mTitleContainer != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int total = 0;
            int count = mTitleContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mTitleContainer.getChildAt(i);
                child.measure(unspecified, unspecified);
                total += child.getMeasuredWidth();
            }
            boolean fit = total <= available;
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleContainer.getChildAt(i).getLayoutParams();
                params.width = fit ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.weight = fit ? 1 : 0;
            }
            mTitleContainer.getLayoutParams().width = fit ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        boolean first = mPositionDataList.isEmpty();
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (first || mReselectWhenLayout) {
            if (mReselectWhenLayout) {
                int count = mFractions.length;
                IPagerTitleView titleView = getPagerTitleView(mCurrentIndex);
                if (titleView != null) {
                    titleView.onEnter(mCurrentIndex, count, 1f, false);
                }
            }
            if (mIndicator != null) {
                mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
            }
            scrollToPosition(mCurrentIndex, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mRight = child.getRight();
            if (child instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) child;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentRight = measurable.getContentRight();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            mPositionDataList.add(data);
        }
    }

    private void scrollToPosition(int position, float positionOffset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.min(last, Math.max(0, position)));
        PositionData next = mPositionDataList.get(Math.min(last, Math.max(0, position + 1)));
        float currentCenter = (current.mLeft + current.mRight) / 2f;
        float nextCenter = (next.mLeft + next.mRight) / 2f;
        float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    private void dispatchSelected(int index) {
        int count = mFractions.length;
        if (index < 0 || index >= count || index == mSelectedIndex) {
            return;
        }
        IPagerTitleView old = getPagerTitleView(mSelectedIndex);
        if (old != null) {
            old.onDeselected(mSelectedIndex, count);
        }
        mSelectedIndex = index;
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (titleView == null) {
                continue;
            }
            if (i == index) {
                titleView.onSelected(i, count);
            } else if (old == null) {
                titleView.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer != null) {
            int count = mFractions.length;
            float scrollPosition = position + positionOffset;
            boolean leftToRight = scrollPosition >= mLastScrollPosition;
            mLastScrollPosition = scrollPosition;
            for (int i = 0; i < count; i++) {
                float fraction;
                if (i == position) {
                    fraction = 1f - positionOffset;
                } else if (i == position + 1) {
                    fraction = positionOffset;
                } else {
                    fraction = 0f;
                }
                if (fraction == mFractions[i]) {
                    continue;
                }
                IPagerTitleView titleView = getPagerTitleView(i);
                if (titleView != null) {
                    if (fraction > mFractions[i]) {
                        titleView.onEnter(i, count, fraction, leftToRight);
                    } else {
                        titleView.onLeave(i, count, 1f - fraction, leftToRight);
                    }
                }
                mFractions[i] = fraction;
            }
            scrollToPosition(position, positionOffset);
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mTitleContainer != null) {
            dispatchSelected(position);
            if (mIndicator != null) {
                mIndicator.onPageSelected(position);
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
