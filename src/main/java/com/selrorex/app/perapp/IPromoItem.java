/*
 * Read-only text and URLs describing one promo entry.
 */
package com.selrorex.app.perapp;

public interface IPromoItem {

    String getContentAdHeadline();

    String getContentAdImageURL();

    String getCallToActionURL();

    String getContentAdBody();

}
