package recyclerview.animation;

import android.view.View;

import d0.V_2;

/** Stand-in for RecyclerView's ViewHolder under its own name; V_2 holds what it does. */
public class ViewHolder extends V_2 {
    public final View itemView;

    public ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
