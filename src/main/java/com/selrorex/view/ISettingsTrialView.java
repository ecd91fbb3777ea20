package com.selrorex.view;

/**
 * Settings screen of the trial user; adds nothing to ISettingsTypeView.
 */
public interface ISettingsTrialView extends ISettingsTypeView {
}
