// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView library, not on Maven
// Central): a RecyclerView that refreshes when pulled down at the top and loads more when scrolled
// to the end. It wraps the app's adapter with a refresh header row and a footer row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final TextView mRefreshHeader;
    private final FrameLayout mFooter;
    private final TextView mLoadingText;
    private final int mRefreshHeight;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isNoMore;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mRefreshHeader = new TextView(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooter = new FrameLayout(context);
        mFooter.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadingText = new TextView(context);
        mLoadingText.setGravity(Gravity.CENTER);
        mLoadingText.setPadding(0, mRefreshHeight / 4, 0, mRefreshHeight / 4);
        mLoadingText.setVisibility(GONE);
        mFooter.addView(mLoadingText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** A view of the app's own shown below the list, in place of the loading text. */
    public void setFootView(View view) {
        mFooter.removeAllViews();
        mFooter.addView(view);
    }

    public void refreshComplete() {
        isRefreshing = false;
        setRefreshHeight(0);
        // A refreshed list starts again from its first page.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        if (!isNoMore) {
            mLoadingText.setVisibility(GONE);
        }
    }

    /** true: the last page is in; shows so and stops loading more. */
    public void setNoMore(boolean noMore) {
        isLoadingMore = false;
        isNoMore = noMore;
        mLoadingText.setText("没有更多了");
        mLoadingText.setVisibility(noMore ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        spanFullWidth();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanFullWidth();
    }

    /** In a grid the header and footer rows take the whole width. */
    private void spanFullWidth() {
        if (getLayoutManager() instanceof GridLayoutManager && mWrapAdapter != null) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter.isInnerPosition(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    /**
     * With pull refresh off, the header row leaves the list and each inner row moves up one place,
     * while the library keeps its refresh header at position 0 and only stops the drag.
     */
    private int headerCount() {
        return pullRefreshEnabled ? 1 : 0;
    }

    private void setRefreshHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = height;
        mRefreshHeader.setLayoutParams(lp);
    }

    private boolean atTop() {
        // The header row is 0 px high at rest, which canScrollVertically does not count as shown.
        return pullRefreshEnabled && mRefreshHeader.getParent() != null && mRefreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1 || e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (!isRefreshing && atTop() && (dy > 0 || mRefreshHeader.getHeight() > 0)) {
                    // The header grows by half the finger's travel, while the library divides the
                    // travel by three, so the same pull opens the header further here.
                    int height = Math.max(0, mRefreshHeader.getLayoutParams().height + (int) (dy / 2));
                    setRefreshHeight(height);
                    // Only a line of text is shown, while the library's refresh header draws an
                    // arrow, a spinner and the time of the last refresh.
                    mRefreshHeader.setText(height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!isRefreshing && mRefreshHeader.getLayoutParams().height > 0) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshHeight && mLoadingListener != null) {
                        isRefreshing = true;
                        setRefreshHeight(mRefreshHeight);
                        mRefreshHeader.setText("正在刷新...");
                        mLoadingListener.onRefresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The library also asks that the list hold more rows than are laid out before it loads
        // more, but this stub does not, so a short list that settles with its end in view asks for
        // a page too.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null
                || isLoadingMore || isNoMore || isRefreshing || !endShown()) {
            return;
        }
        // The end of the list is shown: ask for the next page.
        isLoadingMore = true;
        if (mFooter.getChildAt(0) == mLoadingText) {
            mLoadingText.setText("正在加载...");
            mLoadingText.setVisibility(VISIBLE);
        }
        mLoadingListener.onLoadMore();
    }

    /**
     * The last row of the app's adapter is laid out with its bottom on screen. (canScrollVertically
     * estimates the range from the rows on screen, so with rows of unlike heights it can still
     * answer true at the end.)
     */
    private boolean endShown() {
        View last = getLayoutManager().findViewByPosition(mWrapAdapter.getItemCount() - 2);
        return last != null && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The app's adapter between a refresh header row and a footer row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerCount(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isInnerPosition(int position) {
            int inner = position - headerCount();
            return inner >= 0 && inner < adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row is always counted here, while the library leaves it out when loading
            // more is switched off, a switch this stub does not have.
            return headerCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_REFRESH_HEADER;
            }
            if (!isInnerPosition(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(mRefreshHeader) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(mFooter) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInnerPosition(position)) {
                adapter.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.itemView != mRefreshHeader && holder.itemView != mFooter) {
                adapter.onViewRecycled(holder);
            }
        }
    }
}
