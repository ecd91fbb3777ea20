/*
 * Presenter contract for the free main screen, with premium-account, timer reset and remove-timer
 * actions.
 */
package com.selrorex.app.perapp;

import android.support.annotation.Nullable;

import com.selrorex.presenter.IMainTypePresenter;

public interface IPopcornMainFreePresenter extends IMainTypePresenter<IPopcornMainFreeView> {
    void premiumAccount(@Nullable String source);

    void resetTimer();

    void removeTimer(@Nullable String source);

}
