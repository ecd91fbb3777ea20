package com.android.billing;

import java.util.Arrays;

/**
 * Test code only: the store stand-in's paid switch. setPaid(ids) makes those products owned and
 * their purchase flows end paid; setPaid() makes nothing owned again.
 */
public final class Store {

    private Store() {
    }

    public static void setPaid(String... productIds) {
        synchronized (BillingClient.paidIds) {
            BillingClient.paidIds.clear();
            BillingClient.paidIds.addAll(Arrays.asList(productIds));
        }
    }
}
