/*
 * Hosts a WebView inside a pull-to-refresh layout with loading and error views. onCreateView
 * configures its settings, clients and cookies, then starts loading a fixed page. Other classes
 * read the public view fields directly; for example, ActionRunnable kind 0 hides the refresh
 * spinner and reloads webView. The back-navigation methods let a host route back presses into the
 * WebView's history. All fields are set only in onCreateView, so they stay null until the view
 * exists.
 */
package app.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import callbacks.ActionCallback;
import chrome.PageChromeClient;
import navigation.BackNavigable;
import shared.Payload;
import webutil.WebViewSetup;

public class BrowserFragment extends Fragment implements BackNavigable {

	public WebView webView;
	public SwipeRefreshLayout refreshLayout;
	public LottieAnimationView loadingAnimation;
	public LinearLayout errorLayout;
	public TextView errorTitle;
	public TextView errorReason;

	// opens the given address in an external app
	public static void openExternal(BrowserFragment fragment, String url) {
		// An ACTION_VIEW intent lets the system choose an app for the address. startActivity
		// throws ActivityNotFoundException when no app can handle it.
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_browser, container, false);

		// initializing SwipeRefreshLayout
		refreshLayout = view.findViewById(R.id.refreshLayout);

		loadingAnimation = view.findViewById(R.id.loading_animation);

		errorLayout = view.findViewById(R.id.error_layout_root);
		errorTitle = view.findViewById(R.id.error_title);
		errorReason = view.findViewById(R.id.error_reason);

		// initializing WebView
		webView = view.findViewById(R.id.webview_home);
		// A fixed mobile user-agent string replaces the WebView default for every request.
		webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.127 Mobile Safari/537.36");
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// Each setWebViewClient or setWebChromeClient call replaces the previous one. The WebView
		// keeps only the last client of each kind set in this method.
		PageChromeClient chromeClient = new PageChromeClient(requireContext());
		webView.setWebChromeClient(chromeClient);
		PageWebViewClient webViewClient = new PageWebViewClient(requireContext());
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setDomStorageEnabled(true);

		final WebSettings webSetting = webView.getSettings();
		webSetting.setMediaPlaybackRequiresUserGesture(false);
		webSetting.setAllowContentAccess(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setSaveFormData(true);

		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setUseWideViewPort(true);
		webSetting.setEnableSmoothTransition(true);

		webView.getSettings().setBlockNetworkLoads(false);
		webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		webView.getSettings().setDomStorageEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Drops cached resources, including disk files, on every view creation, so the first load
		// fetches everything again.
		webView.clearCache(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// This client, bound to this fragment with kind 0, replaces the one set above.
		webView.setWebViewClient(new PageWebViewClient(0, this));

        // Subresources over plain http are never loaded into an https page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		CookieManager.getInstance().setAcceptCookie(true);
		// Third-party cookies are enabled per WebView, so this applies only to this instance.
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

		PageWebViewClient webViewController = new PageWebViewClient(new BrowserCallbacks(this));
		PageChromeClient webChromeClient = new PageChromeClient(new Payload(1, this));

		WebViewSetup webViewCallback = new WebViewSetup(new ActionCallback(2, this));
		WebViewSetup.install(webView, requireContext());

        // Pull-to-refresh is handled by BrowserCallbacks bound to this fragment.
        refreshLayout.setOnRefreshListener(new BrowserCallbacks(this));

        // The load starts only after all settings and clients are in place, so they apply to this
        // first request.
        webView.loadUrl("https://panel.example/tickets");

		return view;
	}

	// back navigation inside the WebView
	@Override
	public final boolean canGoBack() {
		// The WebView exists only after onCreateView has run, so back navigation is refused before that.
		return webView != null && webView.canGoBack();
	}

	@Override
	public final void goBack() {
		// Does nothing when the view was never created.
		if (webView != null)
			webView.goBack();
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		// Sets mCalled without calling super, so the fragment framework's check that super was
		// called passes while the configuration change is otherwise ignored.
		mCalled = true;
	}

}
