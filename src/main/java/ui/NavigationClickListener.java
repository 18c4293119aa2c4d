/*
 * Each bottom-bar button gets one listener holding its index. A click builds a new page fragment
 * for that index and swaps it into R.id.relativeLayout. The fragment transaction is not added to
 * the back stack, so back does not return to the previous tab. Every click creates a fresh
 * fragment, even for the tab already shown.
 */
package ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import app.web.AddFundsFragment;
import app.web.BrowserFragment;
import app.web.HomeFragment;
import app.web.OrdersFragment;
import app.web.ServicesFragment;

import com.lanlenix.loop.MainActivity;
import com.lanlenix.loop.R;

/**
 * A bottom bar button: shows page 0 Home, 1 Orders, 2 Services, 3 Add Funds or 4 Tickets in place
 * of the current page.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public NavigationClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Fragment page;
        // Any index outside 0 to 3, including 4, builds a BrowserFragment, so no index can fall
        // through without a page.
        switch (index) {
            case 0:
                page = new HomeFragment();
                break;
            case 1:
                page = new OrdersFragment();
                break;
            case 2:
                page = new ServicesFragment();
                break;
            case 3:
                page = new AddFundsFragment();
                break;
            default:
                page = new BrowserFragment();
                break;
        }
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        // Op 2 replaces the page in the container.
        transaction.doAddOp(R.id.relativeLayout, page, null, 2);
        transaction.disallowAddToBackStack();
        // Passing false commits the way commit() does rather than commitAllowingStateLoss(), so a
        // click after the activity has saved its state throws IllegalStateException.
        transaction.commitInternal(false);
    }
}
