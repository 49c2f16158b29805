/* Stand-in for Firebase, which no registry here serves (see README). The push service that
 * creates this service and calls it is not here; a run plays that part. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's messaging service extends this; the push service calls it. */
public class FirebaseMessagingService extends Service {

    /** Called with each message that arrives while the app runs. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called with the token when the push service gives this installation a new one. */
    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
