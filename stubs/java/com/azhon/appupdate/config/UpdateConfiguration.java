// Replaces appupdate's UpdateConfiguration: keeps the forced-upgrade and background-toast switches; logging, notification and install-page switches are not kept.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean forcedUpgrade;
    private boolean showBgdToast = true;

    /**
     * ShareSDK aside, appupdate's configuration uses this switch to turn its own logging on or
     * off; here the argument is simply dropped.
     */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }
}
