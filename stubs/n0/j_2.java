package n0;

/** Stand-in for SwipeRefreshLayout.OnRefreshListener (renamed j_2). */
public interface j_2 {
    void a();
}
