/*
 * Another name for BaseFragment; an implementer provides canGoBack and goBack.
 */
package navigation;

import ui.BaseFragment;

public interface BackNavigable extends BaseFragment {
}
