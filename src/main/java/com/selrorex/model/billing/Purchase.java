package com.selrorex.model.billing;

/**
 * A product id and whether the store reports it as bought.
 */
public final class Purchase {
    private final String id;
    private final boolean purchased;

    public Purchase(String id, boolean purchased) {
        this.id = id;
        this.purchased = purchased;
    }

    public String getId() {
        return id;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
