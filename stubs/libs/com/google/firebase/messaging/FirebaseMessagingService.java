// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served).
// A push is delivered the way the host does it: by starting this service with an intent whose
// extras hold the message data, or by calling onMessageReceived with a RemoteMessage directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    /** Messages are handled one at a time off the main thread, as the real SDK does. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Action of the intent that carries a message, as the real SDK names it. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /**
     * Called for each incoming message; empty here.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Called when a new token is issued; empty here.
     */
    public void onNewToken(String token) {
    }

    /**
     * An intent with the messaging action (or no action) is handed to onMessageReceived on the
     * service's worker thread, with its extras as the message; then the service stops itself for
     * that start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && (intent.getAction() == null || ACTION_MESSAGING_EVENT.equals(intent.getAction()))) {
            Bundle extras = intent.getExtras();
            final RemoteMessage message = new RemoteMessage(extras != null ? extras : new Bundle());
            executor.execute(() -> {
                try {
                    onMessageReceived(message);
                } finally {
                    stopSelf(startId);
                }
            });
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
