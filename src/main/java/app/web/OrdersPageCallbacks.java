/*
 * Handles pull-to-refresh and page events for OrdersFragment by changing that fragment's public
 * views directly. It keeps only the fragment reference, so the fragment's onCreateView must
 * already have set webView, refreshLayout and the error views. onRefresh hides the page when
 * offline, or shows it and schedules an ActionRunnable when online. onPageFinished shows the
 * shared LoadError reason, and onGoBack and onOpenUrl drive the WebView.
 */
package app.web;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import errors.LoadError;
import util.NetworkUtils;
import webclient.PageListener;

public final class OrdersPageCallbacks implements PageListener, SwipeRefreshLayout.OnRefreshListener {

    public final OrdersFragment fragment;

    public OrdersPageCallbacks(OrdersFragment ordersFragment) {
        this.fragment = ordersFragment;
    }

    @Override
    public final void onPageStarted() {
    }

    // Pull-to-refresh handler
    @Override
    public final void onRefresh() {
        OrdersFragment ordersFragment = this.fragment;
        // Offline: both the refresh layout and the WebView are set to GONE. No work is scheduled
        // and the spinner state is unchanged.
        if (!NetworkUtils.isOnline(ordersFragment.requireContext())) {
            ordersFragment.refreshLayout.setVisibility(View.GONE);
            ordersFragment.webView.setVisibility(View.GONE);
        } else {
            ordersFragment.refreshLayout.setVisibility(View.VISIBLE);
            ordersFragment.webView.setVisibility(View.VISIBLE);
            ordersFragment.refreshLayout.setRefreshing(true);
            // Online: the spinner turns on, and an ActionRunnable for index 2 and this fragment is
            // run 2000 ms later on the Looper of the calling UI thread.
            new Handler().postDelayed(new ActionRunnable(2, ordersFragment), 2000L);
        }
        // Reapplied on every refresh, in either branch. Four holo colours cycle: blue, orange,
        // green, red.
        ordersFragment.refreshLayout.setColorSchemeColors(ordersFragment.getResources().getColor(android.R.color.holo_blue_dark), ordersFragment.getResources().getColor(android.R.color.holo_orange_dark), ordersFragment.getResources().getColor(android.R.color.holo_green_dark), ordersFragment.getResources().getColor(android.R.color.holo_red_dark));
    }

    @Override
    public final void onPageVisible() {
    }

    @Override
    public final void onPageFinished() {
        // LoadError's flag and reason are read through the class, so every page callback class
        // sees the same values. When the flag is false nothing changes, so an earlier error layout
        // stays on screen.
        if (LoadError.failed) {
            OrdersFragment ordersFragment = this.fragment;
            ordersFragment.errorLayout.setVisibility(View.VISIBLE);
            ordersFragment.errorTitle.setText("Website Load Failed");
            // Example: reason "timeout" shows "Error Reason:" with "timeout" on the following
            // line; a null reason prints "null".
            StringBuilder sb_ = new StringBuilder("Error Reason:\n");
            sb_.append(LoadError.reason);
            ordersFragment.errorReason.setText(sb_.toString());
        }
    }

    @Override
    public final void onGoBack() {
        // Not null-checked, unlike OrdersFragment.goBack, so this must run after onCreateView.
        this.fragment.webView.goBack();
    }

    @Override
    public final void onOpenUrl(String str) {
        // Loads the URL in the same WebView instead of an external app.
        this.fragment.webView.loadUrl(str);
    }
}
