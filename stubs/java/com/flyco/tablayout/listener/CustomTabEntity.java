// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (no registry serves
// it): what one tab of a CommonTabLayout shows.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
