package com.selrorex.model.browser_popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Counts app launches while the popup is enabled with a page and a positive interval, and opens the
 * page in the browser on every launchInterval-th of them (with interval 3: launches 3, 6, 9...).
 */
public final class BrowserPopupUseCase implements IBrowserPopupUseCase {

    private final Context context;
    private final IBrowserPopupLocalRepository localRepository;
    private final IBrowserPopupRemoteRepository remoteRepository;
    @Nullable
    private IBrowserPopupConfig config;

    public BrowserPopupUseCase(@NonNull Context context,
                               @NonNull IBrowserPopupLocalRepository localRepository,
                               @NonNull IBrowserPopupRemoteRepository remoteRepository) {
        this.context = context;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    public void setConfig(@Nullable IBrowserPopupConfig config) {
        this.config = config;
    }

    @Override
    public void onAppLaunched() {
        if (config == null || !config.isEnabled() || TextUtils.isEmpty(config.getUrl()) || config.getLaunchInterval() <= 0) {
            return;
        }
        int launchCount = localRepository.getLaunchCount() + 1;
        localRepository.setLaunchCount(launchCount);
        if (launchCount % config.getLaunchInterval() == 0) {
            // Started from the Application context, so it needs a task of its own.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteRepository.getUrl(config.getUrl())));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
