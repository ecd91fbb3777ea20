/*
 * Ties in-app billing results to the VPN app's user and config state. A map from product id to one
 * of two actions is rebuilt from the billing config on creation and on every config load, and
 * purchase callbacks from the billing use case are routed through it. Subscription checks run on
 * the first config load and whenever billing is prepared. Remove-timer purchase checks run on each
 * VPN connect for users who are not premium.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.android.lib_vpn.VpnState;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ResponseCallback;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.billing.Purchase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.utils.LoggerUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class PopcornBillingVpnApplication
        extends PopcornBaseVpnApplication<IUserBillingUseCase>
        implements IBillingUseCase.Observer {
    /**
     * Keyed by product id: each remove-timer id points at the shared remove-timer action and each
     * premium id at the premium action. If an id is listed in both, the premium action wins
     * because premium ids are put last.
     */
    private final Map<String, BillingAction> billingActions = new HashMap<>();
    private final BillingAction removeTimerBillingAction = new RemoveTimerBillingAction();
    private final BillingAction premiumBillingAction = new PremiumBillingAction();
    private IBillingUseCase billingUseCase;
    /**
     * Makes the subscription check in onConfigLoaded run once per instance; later config loads
     * only rebuild the action map.
     */
    private boolean checkSubscription = true;

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        super.onConfigLoaded(config);
        // The map is rebuilt before the check so that purchase results are routed by the freshly
        // loaded ids.
        onBillingConfigChanged(config.getBillingConfig());
        if (checkSubscription) {
            checkSubscription = false;
            String[] ids = config.getBillingConfig().getPremiumIds();
            if (ids != null && ids.length > 0) {
                billingUseCase.checkSubscription(ids);
            }
        }
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        super.onVpnClientStateChanged(state);
        // Only the Connected state triggers the check, and only for users who are not yet premium;
        // other states or premium users leave billing untouched.
        if (state instanceof VpnState.Connected
                //If user has premium account skip check timer
                && !UserType.isPremium(getUserUseCase().getUser().getType())) {
            String[] ids = getConfigUseCase().getConfig().getBillingConfig().getRemoveTimerIds();
            if (ids != null && ids.length > 0) {
                billingUseCase.checkPurchase(ids);
            }
        }
    }


    @Override
    public void onBillingPrepared() {
        // Runs on every prepared signal, unlike the once-only check in onConfigLoaded; a missing
        // or empty id list skips it.
        String[] ids = getConfigUseCase().getConfig().getBillingConfig().getPremiumIds();
        if (ids != null && ids.length > 0) {
            billingUseCase.checkSubscription(ids);
        }
    }

    @Override
    public void onBillingNotSupported() {
        getAnalyticsUseCase().event("billing_not_supported");
        Toast.makeText(this, "Billing not supported", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchase(@NonNull Purchase[] purchases) {
        BillingAction action;
        // Only the action of the first purchase whose id is configured runs, and it receives the
        // whole array. Example: for [removeTimerId, premiumId] only the remove-timer action runs,
        // and purchases with unknown ids are skipped.
        for (Purchase purchase : purchases) {
            action = billingActions.get(purchase.getId());
            if (action != null) {
                action.onPurchase(purchases);
                break;
            }
        }
    }

    protected final IBillingUseCase getBillingUseCase() {
        return billingUseCase;
    }

    protected final void onBillingCreate(@NonNull ICrypt crypt,
                                         @NonNull IBrowserPopupUseCase browserPopupUseCase,
                                         @NonNull IPopcornAdsUseCase adsUseCase,
                                         @NonNull IAnalyticsUseCase analyticsUseCase,
                                         @NonNull IEventsUseCase eventUseCase,
                                         @NonNull IBillingUseCase billingUseCase,
                                         @NonNull IApplicationUseCase applicationUseCase,
                                         @NonNull IPopcornConfigUseCase configUseCase,
                                         @NonNull IUserBillingUseCase userUseCase,
                                         @NonNull ISettingsUseCase settingsUseCase,
                                         @NonNull IVpnClientUseCase clientUseCase,
                                         @NonNull IVpnStatePresenter vpnStatePresenter,
                                         @NonNull IUserTypePresenter userTypePresenter) {
        // Stored before registering and before onCreate, because onConfigLoaded and
        // onVpnClientStateChanged dereference this field.
        this.billingUseCase = billingUseCase;
        onBillingConfigChanged(configUseCase.getConfig().getBillingConfig());
        // Registering after the map is built means purchase callbacks that arrive right away are
        // already routed.
        billingUseCase.register(this);
        onCreate(crypt,
                browserPopupUseCase,
                adsUseCase,
                analyticsUseCase,
                eventUseCase,
                applicationUseCase,
                configUseCase,
                userUseCase,
                settingsUseCase,
                clientUseCase,
                vpnStatePresenter,
                userTypePresenter);
    }

    private void onBillingConfigChanged(@Nullable BillingConfig billingConfig) {
        // Cleared first so ids dropped from a new config no longer map to an action; a null config
        // leaves the map empty, which makes onPurchase do nothing.
        billingActions.clear();
        if (billingConfig != null) {
            if (billingConfig.getRemoveTimerIds() != null) {
                for (String removeTimerId : billingConfig.getRemoveTimerIds()) {
                    billingActions.put(removeTimerId, removeTimerBillingAction);
                }
            }

            if (billingConfig.getPremiumIds() != null) {
                for (String premiumId : billingConfig.getPremiumIds()) {
                    billingActions.put(premiumId, premiumBillingAction);
                }
            }
        }
    }

    private boolean isPurchased(@NonNull Purchase[] purchases) {
        // True if any purchase in the array is purchased; an empty array gives false. Each
        // purchase up to and including the first purchased one is logged.
        boolean allowUpdateUset = false;
        for (Purchase purchase : purchases) {
            LoggerUtils.debug("PopcornBillingVpnApplication<isPurchased>: " + purchase.getId() + " = " + purchase.isPurchased());
            if (purchase.isPurchased()) {
                allowUpdateUset = true;
                break;
            }
        }
        return allowUpdateUset;
    }

    interface BillingAction {
        void onPurchase(@NonNull Purchase[] purchases);
    }

    private final class RemoveTimerBillingAction implements BillingAction {
        @Override
        public void onPurchase(@NonNull Purchase[] purchases) {
            boolean allowUpdateUser = isPurchased(purchases);
            // Acts only when the timer flag disagrees with ownership: purchased with the timer on,
            // or not purchased with the timer off. Example: purchased and timer enabled gives true
            // == true, so the timer is switched off, the config is saved and the purchases are
            // sent to the user use case; if the timer was already off, nothing happens.
            if (PopcornBillingVpnApplication.this.getConfigUseCase().getConfig().getTimerConfig().isEnabled() == allowUpdateUser) {
                PopcornConfig config = PopcornBillingVpnApplication.this.getConfigUseCase().getConfig();
                config.getTimerConfig().setEnabled(!allowUpdateUser);
                getConfigUseCase().setConfig(config);
                getUserUseCase().purchase(purchases, new ResponseCallback<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer responseCode) {
                        // Only a 200 reply forces a config reload, passing true; any other code
                        // keeps the locally edited config.
                        if (200 == responseCode) {
                            getConfigUseCase().loadConfig(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        }
    }

    private final class PremiumBillingAction implements BillingAction {
        @Override
        public void onPurchase(@NonNull Purchase[] purchases) {
            boolean isPurchased = isPurchased(purchases);
            // Upgrades a user who is not premium to PREMIUM before reporting the subscription. A
            // premium user whose purchases show none purchased only has them reported, and
            // matching states do nothing.
            if (isPurchased && !UserType.isPremium(getUserUseCase().getUser().getType())) {
                getUserUseCase().setType(UserType.PREMIUM);
                getUserUseCase().subscription(purchases);
            } else if (!isPurchased
                    && UserType.isPremium(getUserUseCase().getUser().getType())) {
                getUserUseCase().subscription(purchases);
            }
        }
    }
}
