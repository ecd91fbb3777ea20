package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * Rating request dialog; also the key passed to IViewRouter.openView.
 */
public interface IRateView extends IView {
}
