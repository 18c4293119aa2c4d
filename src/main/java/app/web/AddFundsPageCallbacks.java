/*
 * Reacts to pull-to-refresh and page events for AddFundsFragment by changing that fragment's
 * public views directly. It holds only the fragment, so every method needs onCreateView to have
 * already filled webView, refreshLayout and the error views. onRefresh checks connectivity before
 * showing the page and scheduling a delayed ActionRunnable. onPageFinished turns the shared
 * LoadError values into a visible message, and onGoBack and onOpenUrl drive the fragment's
 * WebView.
 */
package app.web;

import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import errors.LoadError;
import util.NetworkUtils;
import webclient.PageListener;

public final class AddFundsPageCallbacks implements PageListener, SwipeRefreshLayout.OnRefreshListener {

    public final AddFundsFragment fragment;

    public AddFundsPageCallbacks(AddFundsFragment addFundsFragment) {
        this.fragment = addFundsFragment;
    }

    @Override
    public final void onPageStarted() {
    }

    // Pull-to-refresh handler
    @Override
    public final void onRefresh() {
        AddFundsFragment addFundsFragment = this.fragment;
        // Offline: the refresh layout and the WebView are both hidden and nothing is scheduled.
        // The refreshing state is left as it was.
        if (!NetworkUtils.isOnline(addFundsFragment.requireContext())) {
            addFundsFragment.refreshLayout.setVisibility(View.GONE);
            addFundsFragment.webView.setVisibility(View.GONE);
        } else {
            addFundsFragment.refreshLayout.setVisibility(View.VISIBLE);
            addFundsFragment.webView.setVisibility(View.VISIBLE);
            addFundsFragment.refreshLayout.setRefreshing(true);
            // Online: the spinner is turned on, and an ActionRunnable with index 5 and this
            // fragment runs after 2000 ms. new Handler() binds to the calling thread's Looper,
            // which for a refresh callback is the UI thread.
            new Handler().postDelayed(new ActionRunnable(5, addFundsFragment), 2000L);
        }
        // Reapplied on every refresh, in both branches. The spinner cycles through blue, orange,
        // green and red in that order.
        addFundsFragment.refreshLayout.setColorSchemeColors(addFundsFragment.getResources().getColor(android.R.color.holo_blue_dark), addFundsFragment.getResources().getColor(android.R.color.holo_orange_dark), addFundsFragment.getResources().getColor(android.R.color.holo_green_dark), addFundsFragment.getResources().getColor(android.R.color.holo_red_dark));
    }

    @Override
    public final void onPageVisible() {
    }

    @Override
    public final void onPageFinished() {
        // LoadError.failed and reason are read through the class, so all four page callback
        // classes see the same values. When failed is false nothing changes, and an error layout
        // shown earlier stays visible.
        if (LoadError.failed) {
            AddFundsFragment addFundsFragment = this.fragment;
            addFundsFragment.errorLayout.setVisibility(View.VISIBLE);
            addFundsFragment.errorTitle.setText("Website Load Failed");
            // Example: a reason of "timeout" shows "Error Reason:" followed by "timeout" on the
            // next line. A null reason is appended as the text "null".
            StringBuilder sb_ = new StringBuilder("Error Reason:\n");
            sb_.append(LoadError.reason);
            addFundsFragment.errorReason.setText(sb_.toString());
        }
    }

    @Override
    public final void onGoBack() {
        // Unlike AddFundsFragment.goBack, there is no null check, so this may only run after
        // onCreateView.
        this.fragment.webView.goBack();
    }

    @Override
    public final void onOpenUrl(String str) {
        // Loads the URL inside the same WebView, adding it to the history, rather than handing it
        // to another app as openInBrowser does.
        this.fragment.webView.loadUrl(str);
    }
}
