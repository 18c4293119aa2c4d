/*
 * canPageBack and pageBack forward to canGoBack and goBack, so an implementer supplies only those
 * two.
 */
package ui;

/**
 * A page that can go back in its own history before the activity handles back.
 */
public interface BaseFragment {
    boolean canGoBack();

    void goBack();

    default boolean canPageBack() {
        return canGoBack();
    }

    default void pageBack() {
        goBack();
    }
}
