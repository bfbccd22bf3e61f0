// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api.GoogleApiClient): connecting
// reports success to the connection callbacks on the main looper, unless a disconnect comes first.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

public final class GoogleApiClient {
    public final Context context;
    private final ArrayList<ConnectionCallbacks> callbacks;
    private boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable connecting = new Runnable() {
        @Override
        public void run() {
            if (!connected) {
                connected = true;
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        }
    };

    GoogleApiClient(Context context, ArrayList<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * Unlike Play services, connecting here always succeeds: the failure listener and
     * onConnectionSuspended are never called.
     */
    public void connect() {
        handler.post(connecting);
    }

    public void disconnect() {
        handler.removeCallbacks(connecting);
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    // Stand-in for GoogleApiClient.Builder.
    public static final class Builder {
        private final Context context;
        private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        // Every stand-in service is always there.
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            callbacks.add(connectionCallbacks);
            return this;
        }

        // The stand-in client always connects.
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    // Stand-in for GoogleApiClient.ConnectionCallbacks.
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    // Stand-in for GoogleApiClient.OnConnectionFailedListener.
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
