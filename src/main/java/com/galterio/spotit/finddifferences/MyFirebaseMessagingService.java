package com.galterio.spotit.finddifferences;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Created by the push service, which calls it with each new token and each message; both are
 * handed to the home screen's receiver as local broadcasts.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Each new token goes out at once. Without a registered receiver, the local broadcast reaches
     * no one.
     */
    @Override
    public void onNewToken(String token) {
        // the home screen then subscribes to the `global` topic
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification part are dropped here.
        if (remoteMessage.getNotification() != null) {
            Intent pushNotification = new Intent("pushNotification");
            // Only the body is handed on. The title does not reach the home screen.
            pushNotification.putExtra("message", remoteMessage.getNotification().getBody());
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        }
    }
}
