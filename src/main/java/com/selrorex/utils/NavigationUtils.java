package com.selrorex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnState;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.application.ILocation;

/**
 * Starts outside screens: share and browser. The Context may be the Application, so every start
 * opens a new task.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void share(@NonNull Context context, @NonNull String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The base URL with one query parameter "data": the encrypted "connected=true|false&location=code"
     * (empty code without a location).
     */
    @NonNull
    public static String getWhatIsMyIpUrl(@NonNull ICrypt crypt, @NonNull String baseUrl, @NonNull VpnState state, @Nullable ILocation location) {
        String data = "connected=" + (state instanceof VpnState.Connected)
                + "&location=" + (null != location ? Uri.encode(location.getCode()) : "");
        return Uri.parse(baseUrl)
                  .buildUpon()
                  .appendQueryParameter("data", crypt.encrypt(data))
                  .build()
                  .toString();
    }

    public static void openBrowser(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
