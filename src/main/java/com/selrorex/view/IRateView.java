package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * Rating request; used only as a view key for IViewRouter.openView.
 */
public interface IRateView extends IView {
}
