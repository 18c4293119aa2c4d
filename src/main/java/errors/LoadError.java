/*
 * Two static fields shared by every page, so only one load outcome is held at a time.
 */
package errors;

/**
 * The last failed load of a page: set by the page's WebViewClient, read when the page finishes.
 */
public class LoadError {
    public static boolean failed;
    public static String reason;
}
