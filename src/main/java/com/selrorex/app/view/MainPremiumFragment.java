/*
 * Builds the premium main screen: onAttach creates a per-fragment Dagger component from the
 * application component and a module holding the host as view router, then injects this fragment;
 * onCreateView inflates the premium layout, and everything else is inherited from
 * MainTypeFragment.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.support.mvp.IViewRouter;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainPremiumViewComponent;
import com.selrorex.app.di.module.MainPremiumViewModule;
import com.selrorex.app.perapp.IPopcornMainPremiumPresenter;
import com.selrorex.app.perapp.IPopcornMainPremiumView;

/**
 * Premium main screen: the shared main screen with no timer and no banners.
 */
public final class MainPremiumFragment extends MainTypeFragment<IPopcornMainPremiumPresenter> implements IPopcornMainPremiumView {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IViewRouter, or the cast throws ClassCastException.
        DaggerMainPremiumViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .mainPremiumViewModule(new MainPremiumViewModule((IViewRouter) context))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.view_main_premium, container, false);
    }
}
