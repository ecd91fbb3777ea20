package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.model.user.IUser;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.view.IUserTypeView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells every attached view the user's type: the current one on attach, then each change.
 */
public final class UserTypePresenter implements IUserTypePresenter, IUserUseCase.Observer {

    @NonNull
    private final IUserUseCase userUseCase;

    private final Set<IUserTypeView> views = new LinkedHashSet<>();

    public UserTypePresenter(@NonNull IUserUseCase userUseCase) {
        this.userUseCase = userUseCase;
        userUseCase.register(this);
    }

    @Override
    public void attachView(@NonNull IUserTypeView view) {
        views.add(view);
        view.onUserTypeChanged(userUseCase.getUser().getType());
    }

    @Override
    public void detachView(@NonNull IUserTypeView view) {
        views.remove(view);
    }

    @Override
    public void onUserChanged(@NonNull IUser user, boolean isTypeChanged) {
        // Only a change of type is told; other user changes leave the views as they are.
        if (isTypeChanged) {
            final UserType type = user.getType();
            // A view may detach from inside its callback, so a copy is walked.
            for (IUserTypeView view : views.toArray(new IUserTypeView[0])) {
                view.onUserTypeChanged(type);
            }
        }
    }
}
