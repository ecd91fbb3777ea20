// Stand-in for the MVP helper library (com.android.support.mvp), which no registry here serves.
package com.android.support.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the screen that serves a view type, with optional data.
 */
public interface IViewRouter {

    void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data);
}
