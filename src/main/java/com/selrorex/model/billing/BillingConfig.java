/*
 * Plain holder of the billing section of the config, with no checks between its fields: nothing
 * ties an active id to premiumIds or removeTimerIds, and any field that is never set stays null.
 */
package com.selrorex.model.billing;

/**
 * Product ids from the config: the premium subscriptions and remove-timer purchases, and the ids
 * currently offered on each screen.
 */
public final class BillingConfig {
    /**
     * The getters of these arrays return the held arrays themselves, not copies, so a caller that
     * changes an element changes this config.
     */
    private String[] premiumIds;
    private String[] removeTimerIds;
    /**
     * Single ids, each set on its own; a null here is returned as is by its getter.
     */
    private String activeRemoveTimerId;
    private String activePremiumRemoveTimerId;
    private String activePremiumMonthlyId;
    private String activePremiumYearlyId;
    private String activePremiumTrialId;

    public String[] getPremiumIds() {
        return premiumIds;
    }

    public void setPremiumIds(String[] premiumIds) {
        this.premiumIds = premiumIds;
    }

    public String[] getRemoveTimerIds() {
        return removeTimerIds;
    }

    public void setRemoveTimerIds(String[] removeTimerIds) {
        this.removeTimerIds = removeTimerIds;
    }

    public String getActiveRemoveTimerId() {
        return activeRemoveTimerId;
    }

    public void setActiveRemoveTimerId(String activeRemoveTimerId) {
        this.activeRemoveTimerId = activeRemoveTimerId;
    }

    public String getActivePremiumRemoveTimerId() {
        return activePremiumRemoveTimerId;
    }

    public void setActivePremiumRemoveTimerId(String activePremiumRemoveTimerId) {
        this.activePremiumRemoveTimerId = activePremiumRemoveTimerId;
    }

    public String getActivePremiumMonthlyId() {
        return activePremiumMonthlyId;
    }

    public void setActivePremiumMonthlyId(String activePremiumMonthlyId) {
        this.activePremiumMonthlyId = activePremiumMonthlyId;
    }

    public String getActivePremiumYearlyId() {
        return activePremiumYearlyId;
    }

    public void setActivePremiumYearlyId(String activePremiumYearlyId) {
        this.activePremiumYearlyId = activePremiumYearlyId;
    }

    public String getActivePremiumTrialId() {
        return activePremiumTrialId;
    }

    public void setActivePremiumTrialId(String activePremiumTrialId) {
        this.activePremiumTrialId = activePremiumTrialId;
    }
}
