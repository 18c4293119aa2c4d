/*
 * A download listener that sends each download's URL to HomeFragment.openExternal for its
 * fragment. The other download details are not passed on.
 */
package shared;

import android.webkit.DownloadListener;

import app.web.HomeFragment;

/**
 * Kind 1: HomeFragment's downloads.
 */
public final class TaggedPayload implements DownloadListener {
    public final int kind;
    public final Object fragment;

    public TaggedPayload(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // fragment must be a HomeFragment, or the cast throws ClassCastException.
        HomeFragment.openExternal((HomeFragment) fragment, url);
    }
}
