/*
 * Maps each PageListener event to a page-named method through default methods, so a page
 * implements only the five abstract names. For example, a finished page calls showLoadError, and
 * an opened URL calls loadPageUrl.
 */
package chrome;

import webclient.PageListener;

/**
 * The page listener under the names the Home and Browser pages give its methods.
 */
public interface PageCallbacks extends PageListener {
    void goBackInPage();

    void loadPageUrl(String url);

    void onIdle();

    void showLoadError();

    void onNothing();

    @Override
    default void onPageStarted() {
        onIdle();
    }

    @Override
    default void onPageVisible() {
        onNothing();
    }

    @Override
    default void onPageFinished() {
        showLoadError();
    }

    @Override
    default void onGoBack() {
        goBackInPage();
    }

    @Override
    default void onOpenUrl(String url) {
        loadPageUrl(url);
    }
}
