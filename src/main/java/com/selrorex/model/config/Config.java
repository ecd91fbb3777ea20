/*
 * Plain holder for the remote configuration, read and replaced section by section through getters
 * and setters. Field initializers create five sections. The constructor then fills the clients and
 * preferences sections, which relies on those initializers having run first. Domains, locations,
 * events, the timer, browser popup and Wi-Fi alert sections start null, and loadIntervalMillis
 * starts at 0.
 */
package com.selrorex.model.config;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.browser_popup.IBrowserPopupConfig;
import com.selrorex.model.client.OpenVpnClientConfig;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.events.IEvent;

/**
 * Remote configuration of the app. A new Config already holds the sections that callers read
 * without checks: tracking, billing, ads, preferences with a disconnect alert (off), and an
 * OpenVPN client offering UDP and TCP.
 */
public class Config {
    /**
     * Null until set. The getter returns the stored array itself, so callers share it.
     */
    private String[] domains;
    private String userServiceDomain;
    private String whatIsMyIpUrl;
    /**
     * 0 until the config gives an interval.
     */
    private long loadIntervalMillis;
    private ILocation[] freeLocations;
    private ILocation[] fullLocations;
    private IEvent[] events;
    /**
     * Created empty, so its Firebase, Google and Facebook sections read null until they are set.
     */
    private TrackingConfig trackingConfig = new TrackingConfig();
    private AdsConfig adsConfig = new AdsConfig();
    private IBrowserPopupConfig browserPopupConfig;
    private VpnClientsConfig vpnClientsConfig = new VpnClientsConfig();
    private TimerConfig timerConfig;
    private BillingConfig billingConfig = new BillingConfig();
    /**
     * Gets its disconnect alert in the constructor. Its vibration section stays null.
     */
    private PreferencesConfig preferencesConfig = new PreferencesConfig();
    private WifiAlertConfig wifiAlertConfig;

    public Config() {
        // Field initializers run before this body, so vpnClientsConfig and preferencesConfig are
        // already non-null here.
        OpenVpnClientConfig openVpnClientConfig = new OpenVpnClientConfig();
        openVpnClientConfig.setProtocols(new Protocol[]{Protocol.UDP, Protocol.TCP});
        vpnClientsConfig.setVpnClientTypes(new VpnClientType[]{VpnClientType.OPEN_VPN});
        vpnClientsConfig.setOpenVpnClientConfig(openVpnClientConfig);
        preferencesConfig.setDisconnectAlertConfig(new DisconnectAlertConfig());
    }

    public String[] getDomains() {
        return domains;
    }

    public void setDomains(String[] domains) {
        this.domains = domains;
    }

    public String getUserServiceDomain() {
        return userServiceDomain;
    }

    public void setUserServiceDomain(String userServiceDomain) {
        this.userServiceDomain = userServiceDomain;
    }

    public String getWhatIsMyIpUrl() {
        return whatIsMyIpUrl;
    }

    public void setWhatIsMyIpUrl(String whatIsMyIpUrl) {
        this.whatIsMyIpUrl = whatIsMyIpUrl;
    }

    public long getLoadIntervalMillis() {
        return loadIntervalMillis;
    }

    public void setLoadIntervalMillis(long loadIntervalMillis) {
        // Stored as given, with no unit conversion or range check, so 0 or a negative value is
        // kept.
        this.loadIntervalMillis = loadIntervalMillis;
    }

    public ILocation[] getFreeLocations() {
        return freeLocations;
    }

    public void setFreeLocations(ILocation[] freeLocations) {
        this.freeLocations = freeLocations;
    }

    public ILocation[] getFullLocations() {
        return fullLocations;
    }

    public void setFullLocations(ILocation[] fullLocations) {
        this.fullLocations = fullLocations;
    }

    public IEvent[] getEvents() {
        return events;
    }

    public void setEvents(IEvent[] events) {
        this.events = events;
    }

    public TrackingConfig getTrackingConfig() {
        return trackingConfig;
    }

    public void setTrackingConfig(TrackingConfig trackingConfig) {
        // Like every setter here, this replaces the section outright. Passing null drops the
        // default built at construction, and the getter then returns null.
        this.trackingConfig = trackingConfig;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public IBrowserPopupConfig getBrowserPopupConfig() {
        return browserPopupConfig;
    }

    public void setBrowserPopupConfig(IBrowserPopupConfig browserPopupConfig) {
        this.browserPopupConfig = browserPopupConfig;
    }

    public VpnClientsConfig getVpnClientsConfig() {
        return vpnClientsConfig;
    }

    public void setVpnClientsConfig(VpnClientsConfig vpnClientsConfig) {
        this.vpnClientsConfig = vpnClientsConfig;
    }

    public TimerConfig getTimerConfig() {
        return timerConfig;
    }

    public void setTimerConfig(TimerConfig timerConfig) {
        this.timerConfig = timerConfig;
    }

    public BillingConfig getBillingConfig() {
        return billingConfig;
    }

    public void setBillingConfig(BillingConfig billingConfig) {
        this.billingConfig = billingConfig;
    }

    public PreferencesConfig getPreferencesConfig() {
        return preferencesConfig;
    }

    public void setPreferencesConfig(PreferencesConfig preferencesConfig) {
        this.preferencesConfig = preferencesConfig;
    }

    public WifiAlertConfig getWifiAlertConfig() {
        return wifiAlertConfig;
    }

    public void setWifiAlertConfig(WifiAlertConfig wifiAlertConfig) {
        this.wifiAlertConfig = wifiAlertConfig;
    }
}
