package com.selrorex.presenter;

import com.android.support.mvp.Presenter;
import com.selrorex.view.IMainTypeView;

/**
 * Main screen of one user type: connection and menu actions.
 */
public interface IMainTypePresenter<V extends IMainTypeView> extends Presenter<V> {

    void connect();

    void disconnect();

    void share();

    void whatIsMyIp();

    void encourageUs();
}
