package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * Base of the app's activities: reaches the application component, swaps fragments by class and
 * routes the views it does not handle to the Application.
 */
public abstract class BaseActivity extends AppCompatActivity implements IViewRouter {

    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getApplication()).getApplicationComponent();
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        // The Application handles the views that need no screen of their own, e.g. share.
        if (getApplication() instanceof IViewRouter) {
            ((IViewRouter) getApplication()).openView(view, data);
        }
    }

    /**
     * Puts a new fragment of the given class into the container under the tag, unless the
     * fragment already there under that tag is of the same class.
     */
    protected void replaceFragment(@IdRes int containerId, @NonNull String tag, @NonNull Class<? extends Fragment> cls) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment current = fragmentManager.findFragmentByTag(tag);
        if (current == null || current.getClass() != cls) {
            fragmentManager.beginTransaction()
                           .replace(containerId, Fragment.instantiate(this, cls.getName()), tag)
                           .commit();
        }
    }

    protected void setStatusBarColor(@ColorRes int color) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }
}
