// Stand-in for AnimShopButton's com.mcxtzhang.lib.IOnAddDelListener (no registry serves it): told
// the new count after a "+" or "-" tap, or why the tap was refused.
package com.mcxtzhang.lib;

public interface IOnAddDelListener {

    enum FailType {
        COUNT_MAX,
        COUNT_MIN
    }

    void onAddSuccess(int count);

    void onAddFailed(int count, FailType failType);

    void onDelSuccess(int count);

    void onDelFaild(int count, FailType failType);
}
