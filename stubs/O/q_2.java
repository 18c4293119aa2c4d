package O;

/** Stand-in for RecyclerView's ItemHolderInfo (renamed q_2). */
public class q_2 {
}
