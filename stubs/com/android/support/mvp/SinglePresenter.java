// Stand-in for the MVP helper library (com.android.support.mvp), which no registry here serves.
package com.android.support.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Presenter for one view at a time. Subclasses hook into onViewAttached and onViewDetached.
 */
public class SinglePresenter<V extends IView> implements Presenter<V> {

    @Nullable
    private V view;

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void attachView(@NonNull V view) {
        this.view = view;
        onViewAttached(view);
    }

    @Override
    public void detachView(@NonNull V view) {
        // Only the attached view can be detached.
        if (this.view == view) {
            this.view = null;
            onViewDetached(view);
        }
    }

    @Nullable
    @Override
    public V getView() {
        return view;
    }

    protected void onViewAttached(@NonNull V view) {
    }

    protected void onViewDetached(@NonNull V view) {
    }
}
