package com.dradatec.haoshua.updateAppUtil;

/**
 * Installs a downloaded APK.
 */
public interface IinstallApp {
    void installAPP(String apkPath);
}
