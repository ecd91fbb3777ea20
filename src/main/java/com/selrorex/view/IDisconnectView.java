package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * Disconnect confirmation dialog; also the key passed to IViewRouter.openView.
 */
public interface IDisconnectView extends IView {
}
