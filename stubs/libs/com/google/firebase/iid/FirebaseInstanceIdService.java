// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (removed from firebase-iid and
// not served). A plain bound-less Service whose onTokenRefresh a host calls when the token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the installation's token changed; empty here, subclasses read the new token.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
