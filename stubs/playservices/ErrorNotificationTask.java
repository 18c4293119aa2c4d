package playservices;

import android.content.Context;

/** Stand-in for Play services' task that clears its availability error notification. */
public class ErrorNotificationTask {
    public final Context context;

    public ErrorNotificationTask(Context context) {
        this.context = context;
    }
}
