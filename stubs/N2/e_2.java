package N2;

import E4.g;

/** Stand-in for the OneSignal SDK's entry point (renamed e_2): its lazily made SDK object. */
public final class e_2 {
    public static final g a = new g(b_2::new);
}
