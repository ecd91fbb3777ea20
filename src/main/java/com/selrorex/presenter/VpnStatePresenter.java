/*
 * Passes the VPN client's state to every attached view, sending each state to the callback for its
 * subtype. The constructor registers the presenter with the client use case, so every state change
 * from then on reaches the views attached at that moment. attachView also sends the current state
 * at once, so a new view does not have to wait for the next change. detachView only removes the
 * view; it sends nothing.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.lib_vpn.VpnState;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.view.IVpnStateView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells every attached view the client's VPN state: the current one on attach, then each change.
 */
public final class VpnStatePresenter implements IVpnStatePresenter, IVpnClientUseCase.Observer {

    @NonNull
    private final IVpnClientUseCase clientUseCase;

    /**
     * Views are notified in the order they were attached. Attaching the same view twice keeps one
     * entry, but the view still gets the current state again.
     */
    private final Set<IVpnStateView> views = new LinkedHashSet<>();

    public VpnStatePresenter(@NonNull IVpnClientUseCase clientUseCase) {
        this.clientUseCase = clientUseCase;
        clientUseCase.register(this);
    }

    @Override
    public void attachView(@NonNull IVpnStateView view) {
        views.add(view);
        // The state is read from the use case on each attach, so a view attached late still starts
        // from the client's present state.
        notify(view, clientUseCase.getState());
    }

    @Override
    public void detachView(@NonNull IVpnStateView view) {
        views.remove(view);
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        // A view may detach from inside its callback, so a copy is walked.
        for (IVpnStateView view : views.toArray(new IVpnStateView[0])) {
            notify(view, state);
        }
    }

    @Override
    public void onVpnClientTimerTick(long durationMillis, long leftMillis, long warningMillis) {

    }

    /**
     * Exactly one callback runs for each of the four listed subtypes. A state of any other subtype
     * reaches no callback at all.
     */
    private static void notify(@NonNull IVpnStateView view, @NonNull VpnState state) {
        if (state instanceof VpnState.Connected) {
            view.onVpnConnected((VpnState.Connected) state);
        } else if (state instanceof VpnState.Disconnected) {
            view.onVpnDisconnected((VpnState.Disconnected) state);
        } else if (state instanceof VpnState.Connecting) {
            view.onVpnConnecting((VpnState.Connecting) state);
        } else if (state instanceof VpnState.Error) {
            view.onVpnError((VpnState.Error) state);
        }
    }
}
