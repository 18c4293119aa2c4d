package N2;

/** Stand-in for OneSignal's Continue.none(): a continuation that ignores its result. */
public final class a_2 {
}
