// Stand-in for the pull-to-refresh add-on's load-more callback (not served by any registry).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
