package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * Disconnect confirmation; used only as a view key for IViewRouter.openView.
 */
public interface IDisconnectView extends IView {
}
