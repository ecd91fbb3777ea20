package com.selrorex.view;

import android.support.annotation.NonNull;

import com.android.support.mvp.IView;
import com.selrorex.model.user.UserType;

/**
 * A view that follows the user type.
 */
public interface IUserTypeView extends IView {

    void onUserTypeChanged(@NonNull UserType type);
}
