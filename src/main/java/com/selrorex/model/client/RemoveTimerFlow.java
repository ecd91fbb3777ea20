package com.selrorex.model.client;

/**
 * How a free user gets rid of the session timer: not at all, by referral, by a remove-timer
 * purchase or by going premium.
 */
public enum RemoveTimerFlow {
    DISABLED,
    REFERRER,
    PURCHASE,
    PREMIUM
}
