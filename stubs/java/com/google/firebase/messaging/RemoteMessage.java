/* Stand-in for Firebase, which no registry here serves (see README). */
package com.google.firebase.messaging;

import android.os.Bundle;

/** A message as the push service hands it on: its notification's body is under "gcm.n.body". */
public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification that the message carries, or null for a message without one. */
    public Notification getNotification() {
        return bundle.containsKey("gcm.n.body") ? new Notification(bundle.getString("gcm.n.body")) : null;
    }

    /**
     * Holds only the body; Firebase's also has a title.
     */
    public static class Notification {

        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
