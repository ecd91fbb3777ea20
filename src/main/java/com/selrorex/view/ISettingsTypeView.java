/*
 * Contract for the settings screen of one user type: the VPN state callbacks, onSettings, and one
 * callback per option. Each of the five view states holds one option's value, or a list and a
 * chosen value. Its setters store the value and return the state for chaining, and apply forwards
 * the stored value to the matching callback. The type parameter lets every per-type settings
 * interface reuse these states. onSettings has no view state here.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.android.support.mvp.Presenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.settings.ISettings;

/**
 * Settings screen of one user type. Each option has a view state that calls its on...Changed
 * callback.
 */
public interface ISettingsTypeView extends IVpnStateView {

    void onSettings(@NonNull ISettings settings);

    void onOneClickConnectChanged(boolean value);

    void onConnectOnBootChanged(boolean value);

    void onVpnClientTypeChanged(@NonNull VpnClientType[] list, @NonNull VpnClientType value);

    void onProtocolChanged(@NonNull Protocol[] list, @NonNull Protocol value);

    void onSplitTunnelingChanged(boolean value);

    /**
     * Holds the one-click-connect flag. apply sends it to onOneClickConnectChanged each time it
     * runs, whether or not the value changed.
     */
    class OneClickConnectViewState<V extends ISettingsTypeView> extends ViewState<V> {

        private boolean oneClickConnect;

        public OneClickConnectViewState(@NonNull Presenter<V> presenter, boolean oneClickConnect) {
            super(presenter);
            this.oneClickConnect = oneClickConnect;
        }

        @NonNull
        public OneClickConnectViewState<V> setOneClickConnect(boolean oneClickConnect) {
            this.oneClickConnect = oneClickConnect;
            return this;
        }

        @Override
        public void apply(@NonNull V view) {
            view.onOneClickConnectChanged(oneClickConnect);
        }
    }

    /**
     * Holds the connect-on-boot flag for display. BootReceiver reads this option from the settings
     * use case, not from this state.
     */
    class ConnectOnBootViewState<V extends ISettingsTypeView> extends ViewState<V> {

        private boolean connectOnBoot;

        public ConnectOnBootViewState(@NonNull Presenter<V> presenter, boolean connectOnBoot) {
            super(presenter);
            this.connectOnBoot = connectOnBoot;
        }

        @NonNull
        public ConnectOnBootViewState<V> setConnectOnBoot(boolean connectOnBoot) {
            this.connectOnBoot = connectOnBoot;
            return this;
        }

        @Override
        public void apply(@NonNull V view) {
            view.onConnectOnBootChanged(connectOnBoot);
        }
    }

    /**
     * The offered client types and the selected one.
     */
    class VpnClientTypeViewState<V extends ISettingsTypeView> extends ViewState<V> {

        /**
         * The list and the chosen value are kept apart. Nothing checks that the chosen type
         * appears in the list.
         */
        private VpnClientType[] vpnClientTypes;
        private VpnClientType vpnClientType;

        public VpnClientTypeViewState(@NonNull Presenter<V> presenter, @NonNull VpnClientType[] vpnClientTypes, @NonNull VpnClientType vpnClientType) {
            super(presenter);
            this.vpnClientTypes = vpnClientTypes;
            this.vpnClientType = vpnClientType;
        }

        @NonNull
        public VpnClientTypeViewState<V> setVpnClientTypes(@NonNull VpnClientType[] vpnClientTypes) {
            this.vpnClientTypes = vpnClientTypes;
            return this;
        }

        @NonNull
        public VpnClientTypeViewState<V> setVpnClientType(@NonNull VpnClientType vpnClientType) {
            this.vpnClientType = vpnClientType;
            return this;
        }

        @Override
        public void apply(@NonNull V view) {
            // Example: a list {A, B} with A chosen, then setVpnClientType(B) and apply, calls
            // onVpnClientTypeChanged({A, B}, B).
            view.onVpnClientTypeChanged(vpnClientTypes, vpnClientType);
        }
    }

    /**
     * The offered protocols and the selected one.
     */
    class ProtocolViewState<V extends ISettingsTypeView> extends ViewState<V> {

        /**
         * As with the client types, the chosen protocol is not checked against the list. Both are
         * forwarded together, so the view always receives a matching pair.
         */
        private Protocol[] protocols;
        private Protocol protocol;

        public ProtocolViewState(@NonNull Presenter<V> presenter, @NonNull Protocol[] protocols, @NonNull Protocol protocol) {
            super(presenter);
            this.protocols = protocols;
            this.protocol = protocol;
        }

        @NonNull
        public ProtocolViewState<V> setProtocols(@NonNull Protocol[] protocols) {
            this.protocols = protocols;
            return this;
        }

        @NonNull
        public ProtocolViewState<V> setProtocol(@NonNull Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        @Override
        public void apply(@NonNull V view) {
            view.onProtocolChanged(protocols, protocol);
        }
    }

    /**
     * Holds the split-tunneling flag. Like the other single-flag states, setSplitTunneling only
     * stores it until the next apply.
     */
    class SplitTunnelingViewState<V extends ISettingsTypeView> extends ViewState<V> {

        private boolean splitTunneling;

        public SplitTunnelingViewState(@NonNull Presenter<V> presenter, boolean splitTunneling) {
            super(presenter);
            this.splitTunneling = splitTunneling;
        }

        @NonNull
        public SplitTunnelingViewState<V> setSplitTunneling(boolean splitTunneling) {
            this.splitTunneling = splitTunneling;
            return this;
        }

        @Override
        public void apply(@NonNull V view) {
            view.onSplitTunnelingChanged(splitTunneling);
        }
    }
}
