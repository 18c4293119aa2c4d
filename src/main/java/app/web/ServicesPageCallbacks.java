/*
 * Handles pull-to-refresh and page events for ServicesFragment by changing that fragment's public
 * views directly. It holds only the fragment, so each method needs the fragment's onCreateView to
 * have set webView, refreshLayout and the error views. onRefresh checks connectivity before
 * showing the page and scheduling a delayed ActionRunnable. onPageFinished displays the shared
 * LoadError reason, and onGoBack and onOpenUrl navigate the fragment's WebView.
 */
package app.web;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import errors.LoadError;
import util.NetworkUtils;
import webclient.PageListener;

public final class ServicesPageCallbacks implements PageListener, SwipeRefreshLayout.OnRefreshListener {

    public final ServicesFragment fragment;

    public ServicesPageCallbacks(ServicesFragment servicesFragment) {
        this.fragment = servicesFragment;
    }

    @Override
    public final void onPageStarted() {
    }

    // Pull-to-refresh handler
    @Override
    public final void onRefresh() {
        ServicesFragment servicesFragment = this.fragment;
        // Offline: the refresh layout and the WebView are hidden, nothing is scheduled, and the
        // spinner keeps its current state.
        if (!NetworkUtils.isOnline(servicesFragment.requireContext())) {
            servicesFragment.refreshLayout.setVisibility(View.GONE);
            servicesFragment.webView.setVisibility(View.GONE);
        } else {
            servicesFragment.refreshLayout.setVisibility(View.VISIBLE);
            servicesFragment.webView.setVisibility(View.VISIBLE);
            servicesFragment.refreshLayout.setRefreshing(true);
            // Online: the spinner starts and, after 2000 ms, an ActionRunnable with index 4 and
            // this fragment runs on the Looper of the calling UI thread.
            new Handler().postDelayed(new ActionRunnable(4, servicesFragment), 2000L);
        }
        // Applied on every refresh, in both branches; the four colours cycle blue, orange, green,
        // red.
        servicesFragment.refreshLayout.setColorSchemeColors(servicesFragment.getResources().getColor(android.R.color.holo_blue_dark), servicesFragment.getResources().getColor(android.R.color.holo_orange_dark), servicesFragment.getResources().getColor(android.R.color.holo_green_dark), servicesFragment.getResources().getColor(android.R.color.holo_red_dark));
    }

    @Override
    public final void onPageVisible() {
    }

    @Override
    public final void onPageFinished() {
        // The flag and reason live on the LoadError class and are shared by all page callback
        // classes. A false flag leaves the views untouched, including an error layout shown
        // earlier.
        if (LoadError.failed) {
            ServicesFragment servicesFragment = this.fragment;
            servicesFragment.errorLayout.setVisibility(View.VISIBLE);
            servicesFragment.errorTitle.setText("Website Load Failed");
            // Example: reason "timeout" shows "Error Reason:" and then "timeout" on a new line; a
            // null reason shows the text "null".
            StringBuilder sb_ = new StringBuilder("Error Reason:\n");
            sb_.append(LoadError.reason);
            servicesFragment.errorReason.setText(sb_.toString());
        }
    }

    @Override
    public final void onGoBack() {
        // No null check, so this requires that ServicesFragment.onCreateView has already run.
        this.fragment.webView.goBack();
    }

    @Override
    public final void onOpenUrl(String str) {
        // Loads the URL in the same WebView and records it in that WebView's history.
        this.fragment.webView.loadUrl(str);
    }
}
