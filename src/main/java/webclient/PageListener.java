/*
 * Implemented by the pages through PageCallbacks. PageWebViewClient calls it for starts, visible
 * commits, finishes and http or https links.
 */
package webclient;

/**
 * What a page's WebViewClient tells the page: load events and the links it follows.
 */
public interface PageListener {
    void onPageStarted();

    void onPageVisible();

    void onPageFinished();

    void onGoBack();

    void onOpenUrl(String url);
}
