package services;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for Play services' GooglePlayServicesUtil: whether its error notification was cancelled. */
public final class AvailabilityUtil {
    public static final AtomicBoolean notificationCanceled = new AtomicBoolean();
}
