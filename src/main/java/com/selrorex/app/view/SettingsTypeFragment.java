/*
 * Base preference screen that the settings fragments extend, typed by the presenter it drives.
 * onCreatePreferences inflates the settings XML, looks up six preferences by key and renders their
 * titles from HTML strings. It registers itself as a change listener on five of them and as a
 * click listener on the version entry. Data flows two ways: the presenter pushes current values
 * through the on...Changed callbacks, which write them into the preferences, and user edits come
 * back through onPreferenceChange, which parses them and calls the matching presenter setter. VPN
 * state callbacks lock the client type, protocol and split-tunneling entries while a connection is
 * starting or up, and unlock them on disconnect or error. The two visibility hooks let subclasses
 * override when protocol and split tunneling are shown.
 */
package com.selrorex.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.text.Html;
import android.widget.Toast;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.app.VpnApplication;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.settings.ISettings;
import com.selrorex.presenter.ISettingsTypePresenter;
import com.selrorex.view.ISettingsTypeView;

import javax.inject.Inject;

public abstract class SettingsTypeFragment<P extends ISettingsTypePresenter> extends BasePreferenceFragment implements ISettingsTypeView, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * These keys must match the android:key values in R.xml.settings. If a key is missing,
     * findPreference returns null and the setTitle calls below throw; if the preference type
     * differs, the cast throws.
     */
    private static final String PREF_ONE_CLICK_CONNECT = "one_click_connect";
    private static final String PREF_CONNECT_ON_BOOT = "connect_on_boot";
    private static final String PREF_VPN_CLIENT_TYPE = "vpn_client_type";
    private static final String PREF_PROTOCOL = "protocol";
    private static final String PREF_SPLIT_TUNNELING = "split_tunneling";
    private static final String PREF_VERSION = "version";

    protected CheckBoxPreference oneClickConnectPreference;
    protected CheckBoxPreference connectOnBootPreference;
    protected ListPreference vpnClientTypePreference;
    protected ListPreference protocolPreference;
    protected CheckBoxPreference splitTunnelingPreference;
    protected Preference versionPreference;

    /**
     * This class never performs the injection itself, so the field must already be set when
     * onCreatePreferences runs, because that method calls presenter.create().
     */
    @Inject
    protected P presenter;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);

        oneClickConnectPreference = (CheckBoxPreference) findPreference(PREF_ONE_CLICK_CONNECT);
        connectOnBootPreference = (CheckBoxPreference) findPreference(PREF_CONNECT_ON_BOOT);
        vpnClientTypePreference = (ListPreference) findPreference(PREF_VPN_CLIENT_TYPE);
        protocolPreference = (ListPreference) findPreference(PREF_PROTOCOL);
        splitTunnelingPreference = (CheckBoxPreference) findPreference(PREF_SPLIT_TUNNELING);
        versionPreference = findPreference(PREF_VERSION);

        // Html.fromHtml with a mode flag exists from API 24 (N); older releases use the
        // single-argument form. Either way, markup in the string resources renders in the titles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            oneClickConnectPreference.setTitle(Html.fromHtml(getString(R.string.one_click_connect), Html.FROM_HTML_MODE_LEGACY));
            connectOnBootPreference.setTitle(Html.fromHtml(getString(R.string.connect_on_boot), Html.FROM_HTML_MODE_LEGACY));
            vpnClientTypePreference.setTitle(Html.fromHtml(getString(R.string.vpn_type_bold), Html.FROM_HTML_MODE_LEGACY));
            splitTunnelingPreference.setTitle(Html.fromHtml(getString(R.string.split_tunneling_bold), Html.FROM_HTML_MODE_LEGACY));
            versionPreference.setTitle(Html.fromHtml(getString(R.string.version), Html.FROM_HTML_MODE_LEGACY));
        } else {
            oneClickConnectPreference.setTitle(Html.fromHtml(getString(R.string.one_click_connect)));
            connectOnBootPreference.setTitle(Html.fromHtml(getString(R.string.connect_on_boot)));
            vpnClientTypePreference.setTitle(Html.fromHtml(getString(R.string.vpn_type_bold)));
            splitTunnelingPreference.setTitle(Html.fromHtml(getString(R.string.split_tunneling_bold)));
            versionPreference.setTitle(Html.fromHtml(getString(R.string.version)));
        }

        // The version entry holds no value to change, so it gets a click listener instead of a
        // change listener.
        oneClickConnectPreference.setOnPreferenceChangeListener(this);
        connectOnBootPreference.setOnPreferenceChangeListener(this);
        vpnClientTypePreference.setOnPreferenceChangeListener(this);
        protocolPreference.setOnPreferenceChangeListener(this);
        splitTunnelingPreference.setOnPreferenceChangeListener(this);
        versionPreference.setOnPreferenceClickListener(this);

        // Runs only after every preference field is assigned, because presenter callbacks write
        // straight into those fields.
        presenter.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach and detach bracket the visible period, so presenter callbacks reach the
        // preferences only between onResume and onPause.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onSettings(@NonNull ISettings settings) {
        versionPreference.setSummary(settings.getVersion());
    }

    @Override
    public void onOneClickConnectChanged(boolean value) {
        // Setting the checkbox from code does not invoke its OnPreferenceChangeListener, so a
        // value pushed by the presenter is not sent back to it.
        oneClickConnectPreference.setChecked(value);
    }

    @Override
    public void onConnectOnBootChanged(boolean value) {
        connectOnBootPreference.setChecked(value);
    }

    @Override
    public void onSplitTunnelingChanged(boolean value) {
        splitTunnelingPreference.setChecked(value);
    }

    @Override
    public void onVpnClientTypeChanged(@NonNull VpnClientType[] list, @NonNull VpnClientType value) {
        // entries and entryValues are parallel arrays: index i holds the label and the enum name
        // of the same type. For example, [OPEN_VPN, IPSEC] yields entryValues ["OPEN_VPN",
        // "IPSEC"], which onPreferenceChange turns back into the enum with valueOf.
        String[] entries = new String[list.length];
        String[] entryValues = new String[list.length];

        for (int i = 0; i < list.length; i++) {
            entries[i] = VpnClientType.getLabel(list[i]);
            entryValues[i] = list[i].name();
        }

        vpnClientTypePreference.setEntries(entries);
        vpnClientTypePreference.setEntryValues(entryValues);
        vpnClientTypePreference.setValue(value.name());
        vpnClientTypePreference.setSummary(VpnClientType.getLabel(value));
        // By default the protocol list shows only for OPEN_VPN and split tunneling only for IPSEC.
        // With IPSEC selected, the protocol entry is hidden and the split-tunneling entry is
        // visible, unless a subclass hook overrides this.
        protocolPreference.setVisible(isProtocolVisible(VpnClientType.OPEN_VPN.equals(value)));
        splitTunnelingPreference.setVisible(isSplitTunnelingVisible(VpnClientType.IPSEC.equals(value)));
    }

    /**
     * The default passes the client-type test through unchanged; subclasses override it to force
     * the entry shown or hidden.
     */
    protected boolean isProtocolVisible(boolean value) {
        return value;
    }

    protected boolean isSplitTunnelingVisible(boolean value) {
        return value;
    }

    @Override
    public void onProtocolChanged(@NonNull Protocol[] list, @NonNull Protocol value) {
        // The protocol name serves as both the label and the stored value, so the string
        // onPreferenceChange receives can go straight to Protocol.valueOf.
        String[] entries = new String[list.length];

        for (int i = 0; i < list.length; i++) {
            entries[i] = list[i].name();
        }

        protocolPreference.setEntries(entries);
        protocolPreference.setEntryValues(entries);
        protocolPreference.setValue(value.name());
        protocolPreference.setSummary(value.name());
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        // Connecting and connected both disable the three tunnel settings, so they cannot change
        // while a tunnel is starting or up; one-click connect and connect on boot stay editable.
        vpnClientTypePreference.setEnabled(false);
        protocolPreference.setEnabled(false);
        splitTunnelingPreference.setEnabled(false);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        // Disconnected and error states both re-enable the three entries that the connecting and
        // connected states disable.
        vpnClientTypePreference.setEnabled(true);
        protocolPreference.setEnabled(true);
        splitTunnelingPreference.setEnabled(true);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        vpnClientTypePreference.setEnabled(false);
        protocolPreference.setEnabled(false);
        splitTunnelingPreference.setEnabled(false);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        vpnClientTypePreference.setEnabled(true);
        protocolPreference.setEnabled(true);
        splitTunnelingPreference.setEnabled(true);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each key is checked on its own, and a preference matches at most one key. Returning true
        // lets the preference store the new value; an unknown key returns false, which rejects the
        // change.
        boolean handled = false;

        if (PREF_ONE_CLICK_CONNECT.equals(preference.getKey())) {
            // Checkbox preferences deliver a Boolean here, which the cast unboxes.
            presenter.setOneClickConnect((boolean) newValue);
            handled = true;
        }

        if (PREF_CONNECT_ON_BOOT.equals(preference.getKey())) {
            presenter.setConnectOnBoot((boolean) newValue);
            handled = true;
        }

        if (PREF_VPN_CLIENT_TYPE.equals(preference.getKey())) {
            // newValue is one of the entryValues set in onVpnClientTypeChanged, an enum name, so
            // valueOf resolves it. The summary is set by hand because it is a fixed label, not one
            // bound to the value.
            VpnClientType value = VpnClientType.valueOf((String) newValue);
            preference.setSummary(VpnClientType.getLabel(value));
            presenter.setVpnClientType(value);
            handled = true;
        }

        if (PREF_PROTOCOL.equals(preference.getKey())) {
            String value = (String) newValue;
            // The raw name serves as the summary because onProtocolChanged uses names as the
            // display entries too.
            preference.setSummary(value);
            presenter.setProtocol(Protocol.valueOf(value));
            handled = true;
        }

        if (PREF_SPLIT_TUNNELING.equals(preference.getKey())) {
            presenter.setSplitTunneling((boolean) newValue);
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean handled = false;

        if (PREF_VERSION.equals(preference.getKey())) {
            // Copies the application's app-info text to the clipboard under the label "app info"
            // and confirms with a short toast. getContext and getActivity are assumed non-null,
            // which holds while the fragment is attached and receiving clicks.
            final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("app info", ((VpnApplication) getActivity().getApplication()).getAppInfo());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();

            handled = true;
        }

        // False for any other key leaves the click to the default preference handling.
        return handled;
    }

}
