/*
 * Turns SwipeRefreshLayout's onRefresh into refreshOnConnectivity through a default method, so
 * implementers write only the latter.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh listener that checks the connection before it reloads.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void refreshOnConnectivity();

    @Override
    default void onRefresh() {
        refreshOnConnectivity();
    }
}
