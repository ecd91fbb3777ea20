package com.selrorex.view;

import com.android.support.mvp.IView;

/**
 * The what-is-my-ip page; used only as a view key for IViewRouter.openView.
 */
public interface IWhatIsMyIpView extends IView {
}
