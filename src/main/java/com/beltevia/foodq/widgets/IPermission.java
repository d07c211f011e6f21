/*
 * Callback for a permission request: onGranted on success, otherwise onDenied with the refused
 * permission names.
 */
package com.beltevia.foodq.widgets;

import java.util.List;

public interface IPermission {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
