/*
 * Holds either a kind and an object or an SQL string, depending on the constructor. As a progress
 * consumer it drives a loading animation, which needs connection to be a BrowserFragment.
 */
package shared;

import java.util.function.IntConsumer;

import app.web.BrowserFragment;
import webclient.PageChromeClient;

/**
 * A value handed on: an SQL query, an API connection, or (kind 1) BrowserFragment's loading
 * animation callback.
 */
public final class Payload implements IntConsumer {
    public int kind;
    public Object connection;
    public String sql;

    public Payload(int kind, Object connection) {
        this.kind = kind;
        this.connection = connection;
    }

    public Payload(String sql) {
        this.sql = sql;
    }

    @Override
    public void accept(int progress) {
        // The cast and the field read need connection to be a BrowserFragment; after the SQL
        // constructor, connection is null.
        PageChromeClient.showLoading(((BrowserFragment) connection).loadingAnimation, progress);
    }
}
