/*
 * Started service that keeps one ongoing notification showing the VPN client's state. onCreate
 * creates the channel, registers as an observer and posts the notification for the current state.
 * Each later state change rebuilds the notification and posts it under the same id, which replaces
 * the previous one. onDestroy unregisters and cancels it. The service cannot be bound, and it asks
 * the system to recreate it after a kill.
 */
package com.selrorex.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.perapp.PopcornBaseVpnApplication;
import com.selrorex.model.client.IVpnClientUseCase;

/**
 * Started service that keeps a notification of the VPN client's state while it runs. The
 * notification shows the application's status icon and opens its main activity.
 */
public final class VpnService extends Service implements IVpnClientUseCase.Observer {

    private static final String CHANNEL_ID = "vpn_state";
    /**
     * One fixed id means each post replaces the earlier notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    private PopcornBaseVpnApplication<?> application;
    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        application = (PopcornBaseVpnApplication<?>) getApplication();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel must exist before the first notify, so it is created before the initial
        // post.
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "VPN state", NotificationManager.IMPORTANCE_LOW));
        application.getClientUseCase().register(this);
        // Without this direct call, no notification would appear until the client's first state
        // change.
        onVpnClientStateChanged(application.getClientUseCase().getState());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it; the intent is not
        // read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before cancelling means no later state callback to this service can post
        // the notification again after it is gone.
        application.getClientUseCase().unregister(this);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        String text;
        if (state instanceof VpnState.Connected) {
            text = "Connected";
        } else if (state instanceof VpnState.Connecting) {
            text = "Connecting";
        } else {
            text = "Not connected";
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every update.
        // FLAG_IMMUTABLE keeps others from changing the wrapped intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, application.getMainActivity()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setOngoing keeps the user from swiping the notification away while the service runs.
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(application.getNotificationIcon())
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build());
    }

    @Override
    public void onVpnClientTimerTick(long durationMillis, long leftMillis, long warningMillis) {

    }
}
