/*
 * Shows the add-funds page of the web panel in a WebView, with pull-to-refresh and an error panel
 * around it. onCreateView inflates the layout, fills the public view fields, configures the
 * WebView's settings, clients and cookies, registers an AddFundsPageCallbacks as the refresh
 * listener and loads the page last. The public fields are the state shared with
 * AddFundsPageCallbacks, which reads and changes them on refresh and page events, so onCreateView
 * must have run before any of those events fire. canGoBack and goBack let a back press walk the
 * WebView history first.
 */
package app.web;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

import callbacks.IndexedAction;
import callbacks.IndexedCallback;
import helper.WebViewHelper;
import navigation.BackPressHandler;
import webclient.PageChromeClient;

public class AddFundsFragment extends Fragment implements BackPressHandler {

    /**
     * These view references stay null until onCreateView runs. They are public because
     * AddFundsPageCallbacks, in the same package, reads and changes them directly.
     */
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    public LottieAnimationView animationView;
    public LinearLayout errorLayout;
    public TextView errorTitle, errorReason;

    // Opens the given URL outside the app
    public static void openInBrowser(AddFundsFragment fragment, String url) {
        // Hands the URL to whichever installed app handles ACTION_VIEW for it. The fragment must
        // be attached, and if no app can handle the URI, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public final boolean canGoBack() {
        WebView webView = this.webView;
        // Returns false before the view exists, so a back press is then not routed into the
        // WebView.
        return webView != null && webView.canGoBack();
    }

    @Override
    public final void goBack() {
        WebView webView = this.webView;
        // Guards against goBack being called before onCreateView has set the field.
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Only sets the Fragment's mCalled flag. No view or WebView state is touched when the
        // configuration changes.
        this.mCalled = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the returned
        // root is added by the framework.
        View root = inflater.inflate(R.layout.fragment_add_funds, container, false);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        animationView = root.findViewById(R.id.loading_animation);
        errorLayout = root.findViewById(R.id.error_layout_root);
        errorTitle = root.findViewById(R.id.error_title);
        errorReason = root.findViewById(R.id.error_reason);
        // Every lookup assumes the inflated layout has these ids. A missing id leaves the field
        // null, and the settings calls below would then throw NullPointerException.
        webView = root.findViewById(R.id.webview_home);
        // A fixed mobile Chrome user-agent replaces the WebView default, so the site receives the
        // same UA on every device.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.127 Mobile Safari/537.36");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new PageChromeClient(this.requireContext()));
        webView.setWebViewClient(new PageWebViewClient(this.requireContext()));
        webView.getSettings().setDomStorageEnabled(true);
        // There is one WebSettings object per WebView, so this local variable and the repeated
        // getSettings() calls change the same values, and the last value written wins.
        WebSettings settings = webView.getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setEnableSmoothTransition(true);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // clearCache(true) removes disk files as well as memory. The WebView cache is per
        // application, so creating this view also empties the cache used by the other fragments'
        // WebViews.
        webView.clearCache(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // This replaces the client set earlier, because a WebView holds one WebViewClient. Index 5
        // is the same index AddFundsPageCallbacks passes to ActionRunnable on refresh.
        webView.setWebViewClient(new PageWebViewClient(5, this));
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote debugging follows the manifest: if the FLAG_DEBUGGABLE bit is set in flags, the
        // AND is non-zero and debugging is on; otherwise it is 0 and debugging is off. The call is
        // static and covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((this.requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are enabled for this WebView only. setAcceptCookie above applies to
        // the process-wide CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        new PageWebViewClient(new AddFundsPageCallbacks(this));
        new PageChromeClient(new IndexedCallback(4, this));
        // WebViewHelper receives an IndexedAction built from index 4 and this fragment, then sets
        // up the same WebView. It runs after all the settings above, so anything it changes
        // overrides them.
        new WebViewHelper(new IndexedAction(4, this)).setUp(webView, this.requireContext());
        refreshLayout.setOnRefreshListener(new AddFundsPageCallbacks(this));
        // The load comes last, so the first page already uses the settings, clients and refresh
        // listener set above.
        webView.loadUrl("https://panel.example/addfunds");
        return root;
    }
}
