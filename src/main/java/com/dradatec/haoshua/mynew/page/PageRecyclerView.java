/*
 * Pages a list through a horizontal GridLayoutManager whose span count is the row count, so cells
 * fill each page column by column. PageAdapter pads the list to whole pages and remaps each cell
 * so a page reads row by row. Cell widths come from the measured width so that each page,
 * including its margins from the item decoration, spans exactly the view. onScrolled keeps a
 * running offset, and the idle-state and fling handlers use it in scrollToPage to settle on a
 * whole page and update the indicator. Data changes reach updatePages through the observer.
 */
package com.dradatec.haoshua.mynew.page;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A grid that shows its items page by page: each page holds rows x columns items in reading
 * order, pages are swiped horizontally and always come to rest on a whole page, and an optional
 * {@link PageIndicatorView} shows the current page.
 */
public class PageRecyclerView extends RecyclerView {

    /**
     * Builds and binds the items of a {@link PageAdapter}; positions are indices into its list.
     */
    public interface CallBack {
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(ViewHolder holder, int position);

        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }

    private int mRows = 1;
    private int mColumns = 1;
    private int mPageMargin;
    private int mPageWidth;
    private int mPageHeight;
    /**
     * Horizontal pixels scrolled from the start, summed from onScrolled. Reset only by setAdapter.
     */
    private int mScrollX;
    private int mCurrentPage;
    private int mPageCount;
    private PageIndicatorView mIndicator;
    private PageAdapter mAdapter;

    /**
     * Only changes that can alter the item count trigger a recount. Range-changed and moved events
     * keep the count the same.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updatePages();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updatePages();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updatePages();
        }
    };

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // In a horizontal grid the spans are rows, so the span count is mRows and columns grow
        // along the scroll.
        setLayoutManager(new GridLayoutManager(context, mRows, GridLayoutManager.HORIZONTAL, false));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == NO_POSITION) {
                    return;
                }
                // Column within the page, because cells fill down each column first. For example,
                // with 2 rows and 3 columns, position 9 is cell 3 of page 1, which is column 1.
                int column = (position % (mRows * mColumns)) / mRows;
                outRect.left = column == 0 ? mPageMargin : 0;
                // The last column also takes the pixels lost to integer division. For example, a
                // width of 1001 with margin 20 and 3 columns gives cells of 320 and a remainder of
                // 1, so the page totals 20 + 960 + 1 + 20 = 1001.
                outRect.right = column == mColumns - 1 ? pageRemainder() + mPageMargin : 0;
            }
        });
    }

    public void setPageSize(int rows, int columns) {
        // Clamping to at least 1 keeps the page size above zero for every division and modulo that
        // uses it.
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        ((GridLayoutManager) getLayoutManager()).setSpanCount(mRows);
        updatePages();
    }

    /**
     * Space in pixels kept free at both sides of each page.
     */
    public void setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        requestLayout();
    }

    public void setIndicator(PageIndicatorView indicator) {
        mIndicator = indicator;
        updatePages();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // The old adapter is detached first so its changes no longer recount pages here.
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        // Only a PageAdapter is counted. Any other adapter leaves the page count at 0.
        mAdapter = adapter instanceof PageAdapter ? (PageAdapter) adapter : null;
        super.setAdapter(adapter);
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(mDataObserver);
        }
        // A new adapter starts back on page 0 with no scroll offset.
        mScrollX = 0;
        mCurrentPage = 0;
        updatePages();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Page size is taken from the specs before super measures. Height is only known under
        // EXACTLY; otherwise it stays 0 and cells keep their own height.
        mPageWidth = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        mPageHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom() : 0;
        super.onMeasure(widthSpec, heightSpec);
    }

    private int itemWidth() {
        // Cell sizes are applied when a holder is created, so widths use the page width and margin
        // current at that moment.
        return Math.max(0, (mPageWidth - 2 * mPageMargin) / mColumns);
    }

    private int pageRemainder() {
        return Math.max(0, mPageWidth - 2 * mPageMargin - itemWidth() * mColumns);
    }

    private void updatePages() {
        int count = mAdapter == null ? 0 : mAdapter.getDataCount();
        int pageSize = mRows * mColumns;
        // Ceiling division. For example, 7 items with 2x3 pages give (7+5)/6 = 2 pages.
        mPageCount = (count + pageSize - 1) / pageSize;
        if (mCurrentPage >= mPageCount) {
            // When the list shrinks, the current page is pulled back to the last page, or to 0
            // when there are no pages.
            mCurrentPage = Math.max(0, mPageCount - 1);
        }
        if (mIndicator != null) {
            mIndicator.initIndicator(mPageCount);
            // initIndicator resets the selection to 0, so the current page must be set after it.
            mIndicator.setSelectedPage(mCurrentPage);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrollX += dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // On coming to rest, the view moves to the neighbouring page when more than a quarter page
        // was dragged, and otherwise returns. For example, with a width of 1000 on page 0, an
        // offset of 300 exceeds 250 and goes to page 1, while 200 scrolls back by -200. The snap's
        // own scroll ends idle again at offset 0, so dx is 0 and it stops there.
        if (state == SCROLL_STATE_IDLE && mPageWidth > 0) {
            int target = mCurrentPage;
            int offset = mScrollX - mCurrentPage * mPageWidth;
            if (offset > mPageWidth / 4) {
                target = mCurrentPage + 1;
            } else if (offset < -mPageWidth / 4) {
                target = mCurrentPage - 1;
            }
            scrollToPage(target);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (mPageWidth <= 0) {
            return super.fling(velocityX, velocityY);
        }
        // Slow flings count as none, so no page change starts here and the idle handler snaps
        // instead.
        if (Math.abs(velocityX) < getMinFlingVelocity()) {
            velocityX = 0;
        }
        if (velocityX > 0) {
            scrollToPage(mCurrentPage + 1);
        } else if (velocityX < 0) {
            scrollToPage(mCurrentPage - 1);
        }
        // The fling is reported as handled only if scrollToPage started a smooth scroll. At either
        // end the clamp can leave nothing to scroll.
        return getScrollState() == SCROLL_STATE_SETTLING;
    }

    private void scrollToPage(int page) {
        // Clamps to valid pages. With no pages, the minimum gives -1 and the maximum lifts it to
        // 0.
        page = Math.max(0, Math.min(page, mPageCount - 1));
        // The distance is the target page's absolute offset minus how far the view has already
        // scrolled.
        int dx = page * mPageWidth - mScrollX;
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mIndicator != null) {
                mIndicator.setSelectedPage(page);
            }
        }
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    /**
     * Shows the given list page by page; pages are filled up with empty cells.
     */
    public class PageAdapter extends Adapter<ViewHolder> {

        private final List<?> mDataList;
        private final CallBack mCallBack;

        public PageAdapter(List<?> dataList, CallBack callBack) {
            mDataList = dataList;
            mCallBack = callBack;
        }

        int getDataCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public int getItemCount() {
            int pageSize = mRows * mColumns;
            // The total is rounded up to whole pages. For example, 7 items in pages of 6 give 12
            // cells.
            return (getDataCount() + pageSize - 1) / pageSize * pageSize;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewHolder holder = mCallBack.onCreateViewHolder(parent, viewType);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Each cell's width is forced to the computed cell width. Its height is forced to an
            // equal share of the page height only when that height is known.
            params.width = itemWidth();
            if (mPageHeight > 0) {
                params.height = mPageHeight / mRows;
            }
            holder.itemView.setLayoutParams(params);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and mapped to a list index. Padding cells
                    // and NO_POSITION give -1 and are ignored.
                    int index = dataIndex(holder.getAdapterPosition());
                    if (index >= 0) {
                        mCallBack.onItemClickListener(v, index);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = dataIndex(holder.getAdapterPosition());
                    if (index >= 0) {
                        mCallBack.onItemLongClickListener(v, index);
                        // The long press is consumed only on a real item.
                        return true;
                    }
                    return false;
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = dataIndex(position);
            if (index < 0) {
                // INVISIBLE keeps the padding cell's space so the remaining cells stay on the
                // grid. VISIBLE is restored below because holders are recycled.
                holder.itemView.setVisibility(INVISIBLE);
                return;
            }
            holder.itemView.setVisibility(VISIBLE);
            mCallBack.onBindViewHolder(holder, index);
        }

        /**
         * The grid fills each page column by column; this maps a cell to the list index that
         * reads row by row, or -1 for an empty cell.
         */
        private int dataIndex(int position) {
            if (position == NO_POSITION) {
                return -1;
            }
            int pageSize = mRows * mColumns;
            int page = position / pageSize;
            int inPage = position % pageSize;
            int column = inPage / mRows;
            int row = inPage % mRows;
            int index = page * pageSize + row * mColumns + column;
            return index < getDataCount() ? index : -1;
        }
    }
}
