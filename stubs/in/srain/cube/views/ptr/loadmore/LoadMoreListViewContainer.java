// Stand-in for the pull-to-refresh add-on's load-more ListView container (not served by any
// registry). A LinearLayout around its child ListView: with auto load-more on, reaching the last
// row asks the handler for the next page (once per load); the default footer shows the state
// and asks for the next page when tapped.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The first ListView child added becomes the list. Its scroll listener calls tryLoadMore when
 * scrolling stops at the last row. A posted recheck also calls it when the end is reached with a
 * row count different from the last load's. tryLoadMore and loadMoreFinish bracket a load through
 * the loading flag, and updateFooter turns loading, hasMore, emptyResult and autoLoadMore into the
 * footer text.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private TextView footerView;
    private boolean useDefaultFooter;
    private LoadMoreHandler loadMoreHandler;
    private boolean autoLoadMore = true;
    private boolean hasMore = true;
    private boolean emptyResult;
    private boolean loading;
    /** Row count when the last automatic load started; a new one needs new rows. */
    private int rowsAtLastAutoLoad = -1;

    public LoadMoreListViewContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (listView == null && child instanceof ListView) {
            attach((ListView) child);
        }
    }

    private void attach(ListView list) {
        listView = list;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && autoLoadMore && isAtEnd()) {
                    tryLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (autoLoadMore && isAtEnd() && rowCount() != rowsAtLastAutoLoad) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (autoLoadMore && isAtEnd() && rowCount() != rowsAtLastAutoLoad) {
                                tryLoadMore();
                            }
                        }
                    });
                }
            }
        });
        if (useDefaultFooter) {
            addFooter();
        }
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void useDefaultFooter() {
        if (useDefaultFooter) {
            return;
        }
        useDefaultFooter = true;
        if (listView != null) {
            addFooter();
        }
    }

    private void addFooter() {
        footerView = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        listView.addFooterView(footerView, null, false);
        updateFooter();
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        updateFooter();
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.loading = false;
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        updateFooter();
    }

    /** Asks the handler for the next page unless a load is running or nothing is left. */
    public boolean tryLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return false;
        }
        loading = true;
        rowsAtLastAutoLoad = rowCount();
        updateFooter();
        loadMoreHandler.onLoadMore(this);
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    private int rowCount() {
        if (listView == null) {
            return 0;
        }
        // Headers and the footer are left out, so a list with two data rows plus the footer counts
        // 2.
        return listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    private boolean isAtEnd() {
        return listView != null && rowCount() > 0
                && listView.getLastVisiblePosition() >= listView.getCount() - 1;
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        String text;
        if (loading) {
            text = "加载中...";
        } else if (!hasMore) {
            text = emptyResult ? "暂无数据" : "没有更多了";
        } else if (autoLoadMore) {
            text = "加载更多";
        } else {
            text = "点击加载更多";
        }
        footerView.setText(text);
    }
}
