package com.selrorex.view;

/**
 * Settings screen of the free user; adds nothing to ISettingsTypeView.
 */
public interface ISettingsFreeView extends ISettingsTypeView {
}
