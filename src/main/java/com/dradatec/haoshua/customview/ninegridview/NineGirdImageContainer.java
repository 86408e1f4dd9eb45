package com.dradatec.haoshua.customview.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dradatec.haoshua.R;

/**
 * One cell of a nine-grid: a square image with a delete icon at its top right corner. The icon
 * shows only in delete mode and reports its clicks to an {@link onClickDeleteListener}.
 */
public class NineGirdImageContainer extends FrameLayout {

    public interface onClickDeleteListener {
        void onClickDelete(View view);
    }

    private final ImageView mImageView;
    private final ImageView mDeleteView;
    private onClickDeleteListener mListener;

    public NineGirdImageContainer(Context context) {
        this(context, null);
    }

    public NineGirdImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int deleteSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDeleteView = new ImageView(context);
        mDeleteView.setImageResource(R.drawable.ic_ngv_delete);
        mDeleteView.setVisibility(GONE);
        mDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickDelete(NineGirdImageContainer.this);
                }
            }
        });
        LayoutParams deleteParams = new LayoutParams(deleteSize, deleteSize);
        deleteParams.gravity = Gravity.TOP | Gravity.END;
        addView(mDeleteView, deleteParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setIsDeleteMode(boolean deleteMode) {
        mDeleteView.setVisibility(deleteMode ? VISIBLE : GONE);
    }

    public void setOnClickDeleteListener(onClickDeleteListener listener) {
        mListener = listener;
    }
}
