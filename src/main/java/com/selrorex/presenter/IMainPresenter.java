package com.selrorex.presenter;

import com.android.support.mvp.Presenter;
import com.selrorex.view.IMainView;

/**
 * Main screen host.
 */
public interface IMainPresenter extends Presenter<IMainView> {
}
