package refresh;

/**
 * A pull-to-refresh listener that checks the connection before it reloads.
 */
public interface RefreshListener extends n0.j_2 {
    void refreshOnConnectivity();

    @Override
    default void a() {
        refreshOnConnectivity();
    }
}
