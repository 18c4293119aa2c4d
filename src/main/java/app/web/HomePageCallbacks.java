/*
 * Handles pull-to-refresh and page events for HomeFragment2 by changing that fragment's public
 * views. The only state is the fragment reference, so each method needs the fragment's
 * onCreateView to have filled its fields. onRefresh shows or hides the page depending on
 * connectivity and, when online, schedules an ActionRunnable. onPageFinished shows the shared
 * LoadError reason, and onGoBack and onOpenUrl navigate the fragment's WebView.
 */
package app.web;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import errors.LoadError;
import util.NetworkUtils;
import webclient.PageListener;

public final class HomePageCallbacks implements PageListener, SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment2 fragment;

    public HomePageCallbacks(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public final void onPageStarted() {
    }

    // Pull-to-refresh handler
    @Override
    public final void onRefresh() {
        HomeFragment2 fragment = this.fragment;
        // Offline: the refresh layout and the WebView are hidden, and the spinner state is not
        // touched.
        if (!NetworkUtils.isOnline(fragment.requireContext())) {
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.GONE);
        } else {
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setRefreshing(true);
            // Online: the spinner starts and, 2000 ms later, an ActionRunnable with index 3 and
            // this fragment runs on the Looper of the calling UI thread.
            new Handler().postDelayed(new ActionRunnable(3, fragment), 2000L);
        }
        // Set on every refresh, whatever the branch. The colours cycle blue, orange, green, red.
        fragment.refreshLayout.setColorSchemeColors(fragment.getResources().getColor(android.R.color.holo_blue_dark), fragment.getResources().getColor(android.R.color.holo_orange_dark), fragment.getResources().getColor(android.R.color.holo_green_dark), fragment.getResources().getColor(android.R.color.holo_red_dark));
    }

    @Override
    public final void onPageVisible() {
    }

    @Override
    public final void onPageFinished() {
        // The failure flag and reason are read from LoadError through the class and so are shared
        // by every page callback class. A false flag changes nothing, so an error layout already
        // shown stays visible.
        if (LoadError.failed) {
            HomeFragment2 fragment = this.fragment;
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorTitle.setText("Website Load Failed");
            // Example: a reason of "timeout" displays "Error Reason:" and then "timeout" on a new
            // line; a null reason shows "null".
            StringBuilder sb_ = new StringBuilder("Error Reason:\n");
            sb_.append(LoadError.reason);
            fragment.errorReason.setText(sb_.toString());
        }
    }

    @Override
    public final void onGoBack() {
        // No null check here, so this requires that onCreateView has set webView.
        this.fragment.webView.goBack();
    }

    @Override
    public final void onOpenUrl(String str) {
        // Opens the URL in the same WebView and adds it to that WebView's history.
        this.fragment.webView.loadUrl(str);
    }
}
