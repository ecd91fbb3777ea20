// Stand-in for the MVP helper library (com.android.support.mvp), which no registry here serves.
package com.android.support.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Presenter lifecycle: create, then any number of attach/detach pairs, then destroy.
 */
public interface Presenter<V extends IView> {

    void create();

    void destroy();

    void attachView(@NonNull V view);

    void detachView(@NonNull V view);

    /**
     * The attached view, or null while none is attached.
     */
    @Nullable
    V getView();
}
