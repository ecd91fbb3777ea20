// Stand-in for the MVP helper library (com.android.support.mvp), which no registry here serves.
package com.android.support.mvp;

import android.support.annotation.NonNull;

/**
 * A piece of view state kept by a presenter and replayed to its view.
 */
public abstract class ViewState<V extends IView> {

    @NonNull
    private final Presenter<V> presenter;

    public ViewState(@NonNull Presenter<V> presenter) {
        this.presenter = presenter;
    }

    public abstract void apply(@NonNull V view);

    /**
     * Applies to the presenter's attached view; does nothing while none is attached.
     */
    public void apply() {
        V view = presenter.getView();
        if (view != null) {
            apply(view);
        }
    }
}
