/*
 * Fills the shared PopcornConfig with this app's backend domains, tracking settings and timer
 * settings, and builds device and version strings once, when the class loads.
 */
package com.selrorex.app;

import android.os.Build;
import android.support.annotation.NonNull;

import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.config.FacebookConfig;
import com.selrorex.model.config.FirebaseConfig;
import com.selrorex.model.config.GoogleConfig;

import java.util.Locale;

public final class AppConfig extends PopcornConfig {
    public static final String OS = "android" + Build.VERSION.RELEASE;
    public static final String DEVICE = Build.MODEL;
    /**
     * Locale.ENGLISH keeps the digits in ASCII on any device locale; VERSION_NAME 1.0.1 with
     * VERSION_CODE 7 gives 1.0.1.7.
     */
    public static final String VERSION = String.format(Locale.ENGLISH, "%s.%d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    public static final String PORT_OPEN_VPN_TCP = "591";
    public static final String PORT_OPEN_VPN_UDP = "1195";

    public AppConfig(@NonNull RemoveTimerFlow removeTimerFlow) {
        setDomains(new String[]{"https://config.app-backend.example"});
        setUserServiceDomain("https://us.app-backend.example");
        // Each tracker config is set before the calls that read it back through getTrackingConfig;
        // Facebook tracking is switched off and has no application id.
        getTrackingConfig().setFirebaseConfig(new FirebaseConfig());
        getTrackingConfig().getFirebaseConfig().setEnabled(true);
        getTrackingConfig().setGoogleConfig(new GoogleConfig());
        getTrackingConfig().getGoogleConfig().setEnabled(true);
        getTrackingConfig().getGoogleConfig().setAnalyticsId("UA-XXXXXXXXX-X");
        getTrackingConfig().setFacebookConfig(new FacebookConfig());
        getTrackingConfig().getFacebookConfig().setEnabled(false);
        getTrackingConfig().getFacebookConfig().setApplicationId(null);
        // The timer config receives this build's PREMIUM_ACCOUNT_ENABLED flag, which is true here,
        // along with the flow passed in.
        setTimerConfig(new TimerConfig(BuildConfig.PREMIUM_ACCOUNT_ENABLED, removeTimerFlow));
    }
}
