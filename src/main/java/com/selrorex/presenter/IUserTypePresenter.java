package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.view.IUserTypeView;

/**
 * Shared presenter of the user type; several views can be attached at once.
 */
public interface IUserTypePresenter {

    void attachView(@NonNull IUserTypeView view);

    void detachView(@NonNull IUserTypeView view);
}
