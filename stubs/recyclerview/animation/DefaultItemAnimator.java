package recyclerview.animation;

import java.util.ArrayList;

import O.q_2;
import d0.V_2;

/** Stand-in for RecyclerView's DefaultItemAnimator: pending work, running batches and removals. */
public class DefaultItemAnimator extends ItemAnimator {
    public final ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();
    public final ArrayList<ArrayList<ViewHolder>> additionsList = new ArrayList<>();
    public final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public final ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();
    public final ArrayList<ViewHolder> removeAnimations = new ArrayList<>();

    @Override
    public boolean a(V_2 holder, V_2 otherHolder, q_2 info, q_2 otherInfo) {
        pendingChanges.add(new ChangeInfo((ViewHolder) holder, (ViewHolder) otherHolder));
        return true;
    }

    @Override
    public void d(V_2 holder) {
        // Only cancels; DefaultItemAnimator also drops the holder from pending lists and reports
        // it finished.
        holder.a.animate().cancel();
    }

    @Override
    public void e() {
        // Ends removals only, unlike the library, which ends all animations.
        for (ViewHolder holder : new ArrayList<>(removeAnimations)) {
            d(holder);
        }
    }

    @Override
    public boolean f() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !movesList.isEmpty() || !changesList.isEmpty()
                || !additionsList.isEmpty() || !removeAnimations.isEmpty();
    }
}
