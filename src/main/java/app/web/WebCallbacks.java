/*
 * Page and refresh callbacks bound to one HomeFragment. Navigation calls go straight to its
 * WebView. refreshOnConnectivity shows or hides the page depending on connectivity and schedules a
 * delayed reload. showLoadError fills the error views from the static LoadErrorState. Each method
 * reads the fragment's view fields, so it must run after the fragment's onCreateView.
 */
package app.web;

import android.os.Handler;
import android.view.View;

import chrome.PageCallbacks;
import loaderror.LoadErrorState;
import network.Connectivity;
import refresh.RefreshListener;

public final class WebCallbacks implements PageCallbacks, RefreshListener {

	public final HomeFragment fragment;

	public WebCallbacks(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void goBackInPage() {
		fragment.webView.goBack();
	}

	@Override
	public void loadPageUrl(String url) {
		fragment.webView.loadUrl(url);
	}

	@Override
	public void onIdle() {
	}

	@Override
    public void refreshOnConnectivity() {
        // requireContext throws when the fragment is not attached, so this refresh is only valid
        // while it is.
        if (!Connectivity.isConnected(fragment.requireContext())) {
            fragment.refreshLayout.setVisibility(View.GONE);
			fragment.webView.setVisibility(View.GONE);
        } else {
            fragment.refreshLayout.setVisibility(View.VISIBLE);
			fragment.webView.setVisibility(View.VISIBLE);
                // show the refresh spinner, the page reloads after a short delay
                fragment.refreshLayout.setRefreshing(true);
				new Handler().postDelayed(new ActionRunnable(1, this.fragment), 2000);
        }
        // The spinner colors are set on every call, whatever the connectivity result.
        fragment.refreshLayout.setColorSchemeColors(
				fragment.getResources().getColor(android.R.color.holo_blue_dark),
				fragment.getResources().getColor(android.R.color.holo_orange_dark),
				fragment.getResources().getColor(android.R.color.holo_green_dark),
				fragment.getResources().getColor(android.R.color.holo_red_dark)
		);
	}

	@Override
	public void showLoadError() {
		// Error views are shown only when the failed flag is set; this method never hides them.
		if (LoadErrorState.failed) {
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.errorTitle.setText("Website Load Failed");
			fragment.errorReason.setText("Error Reason:\n" + LoadErrorState.reason);
		}
	}

	@Override
	public void onNothing() {
	}

}
