/*
 * Config extended with promo items, which default to an empty array rather than null until set.
 */
package com.selrorex.app.perapp;

import com.selrorex.model.config.Config;

public class PopcornConfig extends Config {
    private IPromoItem[] promoItems = new IPromoItem[0];

    public IPromoItem[] getPromoItems() {
        return promoItems;
    }

    public void setPromoItems(IPromoItem[] promoItems) {
        this.promoItems = promoItems;
    }
}
