package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * Sharing the app; used only as a view key for IViewRouter.openView.
 */
public interface IShareView extends IView {
}
