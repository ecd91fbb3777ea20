/*
 * View contract for the premium main screen; it adds nothing beyond promo support.
 */
package com.selrorex.app.perapp;

public interface IPopcornMainPremiumView extends IPopcornMainTypeView {
}
