// Stand-in for the pull-to-refresh add-on's load-more container (not served by any registry).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreContainer {

    void useDefaultFooter();

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** Ends a load: hasMore false means there is nothing left to load. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
