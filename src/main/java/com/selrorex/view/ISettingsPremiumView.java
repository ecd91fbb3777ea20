package com.selrorex.view;

/**
 * Settings screen of the premium user; adds nothing to ISettingsTypeView.
 */
public interface ISettingsPremiumView extends ISettingsTypeView {
}
