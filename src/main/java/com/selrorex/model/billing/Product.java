package com.selrorex.model.billing;

/**
 * Store details of one product: id and price in micros of its currency.
 */
public final class Product {
    private final String id;
    private final long priceMicros;
    private final String currencyCode;

    public Product(String id, long priceMicros, String currencyCode) {
        this.id = id;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }

    public String getId() {
        return id;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
