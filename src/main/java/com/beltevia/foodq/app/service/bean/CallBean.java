/*
 * Carries three strings, tabNumber, time and reaSon, and implements Parcelable so Android can
 * flatten it into a Parcel and rebuild it. writeToParcel writes them in the order tabNumber, time,
 * reaSon, and the Parcel constructor reads them back in that same order. Changing one order
 * without the other would swap values between fields.
 */
package com.beltevia.foodq.app.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CallBean implements Parcelable {

    private String tabNumber;
    private String time;
    private String reaSon;

    protected CallBean(Parcel in) {
        tabNumber = in.readString();
        time = in.readString();
        reaSon = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CallBean> CREATOR = new Creator<CallBean>() {
        @Override
        public CallBean createFromParcel(Parcel in) {
            return new CallBean(in);
        }

        @Override
        public CallBean[] newArray(int size) {
            return new CallBean[size];
        }
    };

    public String getTabNumber() {
        return tabNumber;
    }

    public void setTabNumber(String tabNumber) {
        this.tabNumber = tabNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReaSon() {
        return reaSon;
    }

    public void setReaSon(String reaSon) {
        this.reaSon = reaSon;
    }

    public CallBean(String tabNumber, String time, String reaSon) {

        this.tabNumber = tabNumber;
        this.time = time;
        this.reaSon = reaSon;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabNumber);
        dest.writeString(time);
        dest.writeString(reaSon);
    }
}
