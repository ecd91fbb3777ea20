package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * The referrer way of removing the session timer; used only as a view key for IViewRouter.openView.
 */
public interface IRemoveTimerReferrerView extends IView {
}
