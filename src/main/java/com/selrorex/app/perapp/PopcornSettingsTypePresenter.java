/*
 * Base presenter for the settings screens. It mirrors five settings (one-click connect, connect on
 * boot, VPN client type, protocol and split tunneling) into one view state each, and it writes
 * user changes back through the settings use case. create seeds every state from the current
 * settings and config, then registers for config and settings changes, and each change callback
 * updates its matching state and applies it. Attaching a view shares it with the VPN state
 * presenter and replays all five states. The setters never touch the states, so the view follows a
 * change only through the settings callbacks.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.ISettingsTypeView;

public abstract class PopcornSettingsTypePresenter<V extends ISettingsTypeView> extends SinglePresenter<V> implements ISettingsTypePresenter<V>, IPopcornConfigUseCase.Observer, ISettingsUseCase.Observer {

    protected final IVpnStatePresenter vpnStatePresenter;
    protected final IPopcornConfigUseCase configUseCase;
    protected final ISettingsUseCase settingsUseCase;

    /**
     * These states are built in create; destroy unregisters the observers but leaves the states in
     * place.
     */
    private ISettingsTypeView.OneClickConnectViewState<V> oneClickConnectViewState;
    private ISettingsTypeView.ConnectOnBootViewState<V> connectOnBootViewState;
    private ISettingsTypeView.VpnClientTypeViewState<V> vpnClientTypeViewState;
    private ISettingsTypeView.ProtocolViewState<V> protocolViewState;
    private ISettingsTypeView.SplitTunnelingViewState<V> splitTunnelingViewState;

    public PopcornSettingsTypePresenter(@NonNull IVpnStatePresenter vpnStatePresenter, @NonNull IPopcornConfigUseCase configUseCase, @NonNull ISettingsUseCase settingsUseCase) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.configUseCase = configUseCase;
        this.settingsUseCase = settingsUseCase;
    }

    @Override
    public void create() {
        super.create();
        oneClickConnectViewState = new ISettingsTypeView.OneClickConnectViewState<V>(this, settingsUseCase.getSettings().isOneClickConnect());
        connectOnBootViewState = new ISettingsTypeView.ConnectOnBootViewState<V>(this, settingsUseCase.getSettings().isConnectOnBoot());
        // The client type state holds both the choices offered by the config and the one currently
        // selected in settings; the protocol state on the next line does the same with the OpenVPN
        // protocol list.
        vpnClientTypeViewState = new ISettingsTypeView.VpnClientTypeViewState<V>(this, configUseCase.getConfig().getVpnClientsConfig().getVpnClientTypes(), settingsUseCase.getSettings().getVpnClientType());
        protocolViewState = new ISettingsTypeView.ProtocolViewState<V>(this, configUseCase.getConfig().getVpnClientsConfig().getOpenVpnClientConfig().getProtocols(), settingsUseCase.getSettings().getProtocol());
        splitTunnelingViewState = new ISettingsTypeView.SplitTunnelingViewState<V>(this, settingsUseCase.getSettings().isSplitTunneling());
        // Registration comes after all five states exist, because each callback writes to one of
        // them.
        configUseCase.register(this);
        settingsUseCase.register(this);
    }

    @Override
    protected void onViewAttached(@NonNull V view) {
        super.onViewAttached(view);
        vpnStatePresenter.attachView(view);
        // The whole settings object reaches the view before the individual states are replayed.
        view.onSettings(settingsUseCase.getSettings());
        oneClickConnectViewState.apply(view);
        connectOnBootViewState.apply(view);
        vpnClientTypeViewState.apply(view);
        protocolViewState.apply(view);
        splitTunnelingViewState.apply(view);
    }

    @Override
    protected void onViewDetached(@NonNull V view) {
        super.onViewDetached(view);
        vpnStatePresenter.detachView(view);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this, config reloads and settings changes no longer update this presenter's
        // states.
        configUseCase.unregister(this);
        settingsUseCase.unregister(this);
    }

    /**
     * The setters are final, so every settings screen writes changes the same way, through the use
     * case.
     */
    @Override
    public final void setOneClickConnect(boolean oneClickConnect) {
        settingsUseCase.setOneClickConnect(oneClickConnect, true);
    }

    @Override
    public final void setConnectOnBoot(boolean connectOnBoot) {
        settingsUseCase.setConnectOnBoot(connectOnBoot, true);
    }

    @Override
    public final void setVpnClientType(@NonNull VpnClientType vpnClientType) {
        settingsUseCase.setVpnClientType(vpnClientType, true);
    }

    @Override
    public final void setProtocol(@NonNull Protocol protocol) {
        settingsUseCase.setProtocol(protocol, true);
    }

    @Override
    public final void setSplitTunneling(boolean splitTunneling) {
        settingsUseCase.setSplitTunneling(splitTunneling, true);
    }

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        // A reload refreshes only the offered lists; the selected client type and protocol stay as
        // the settings hold them.
        vpnClientTypeViewState
                .setVpnClientTypes(config.getVpnClientsConfig().getVpnClientTypes())
                .apply();
        protocolViewState
                .setProtocols(config.getVpnClientsConfig().getOpenVpnClientConfig().getProtocols())
                .apply();
    }

    /**
     * The settings argument is unused; only the changed value feeds the matching state.
     */
    @Override
    public void onOneClickConnectChanged(@NonNull ISettings settings, boolean oneClickConnect) {
        oneClickConnectViewState.setOneClickConnect(oneClickConnect).apply();
    }

    @Override
    public void onConnectOnBootChanged(@NonNull ISettings settings, boolean connectOnBoot) {
        connectOnBootViewState.setConnectOnBoot(connectOnBoot).apply();
    }

    @Override
    public void onVpnClientTypeChanged(@NonNull ISettings settings, @NonNull VpnClientType vpnClientType) {
        vpnClientTypeViewState.setVpnClientType(vpnClientType).apply();
    }

    @Override
    public void onProtocolChanged(@NonNull ISettings settings, @NonNull Protocol protocol) {
        protocolViewState.setProtocol(protocol).apply();
    }

    @Override
    public void onSplitTunnelingChanged(@NonNull ISettings settings, boolean splitTunneling) {
        splitTunnelingViewState.setSplitTunneling(splitTunneling).apply();
    }
}
