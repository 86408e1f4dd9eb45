/*
 * Detects Meizu MX phones by requiring the manufacturer, device and product names to all match.
 */
package com.dradatec.haoshua.base;

import android.os.Build;

/**
 * 手机特性默认值
 */
public class DeviceProfile {

    /**
     * <br/>
     * 描述: 魅族mx手机特殊特殊适配
     */
    public static boolean isMeizuMx() {
        return Build.MANUFACTURER.equalsIgnoreCase("Meizu")
                && Build.DEVICE.startsWith("mx")
                && Build.PRODUCT.startsWith("meizu_mx");
    }
}
