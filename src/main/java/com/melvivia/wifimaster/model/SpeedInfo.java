/*
 * Carries a pair of speed readings, receive then transmit, and implements Parcelable so the pair
 * can be passed between Android components. writeToParcel and CREATOR must stay in lockstep: both
 * fields are written and read as doubles in the same order.
 */
package com.melvivia.wifimaster.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网速信息
 */
public class SpeedInfo implements Parcelable {

    private double speedRx; //下载速度
    private double speedTx; //上传速度

    public double getSpeedRx() {
        return speedRx;
    }

    public void setSpeedRx(double speedRx) {
        this.speedRx = speedRx;
    }

    public double getSpeedTx() {
        return speedTx;
    }

    public void setSpeedTx(double speedTx) {
        this.speedTx = speedTx;
    }

    /**
     * The parameter order matches how CREATOR reads back. Java evaluates arguments left to right,
     * so the first readDouble becomes rx and the second becomes tx. Swapping the parameters here
     * would swap the values after unparcelling.
     */
    public SpeedInfo(double rx, double tx) {
        this.speedRx = rx;
        this.speedTx = tx;
    }

    @Override
    public String toString() {
        return "SpeedInfo{" +
                "speedRx=" + speedRx +
                ", speedTx=" + speedTx +
                '}';
    }

    public static final Parcelable.Creator<SpeedInfo> CREATOR = new Parcelable.Creator<SpeedInfo>() {
        @Override
        public SpeedInfo createFromParcel(Parcel source) {
            // 读取顺序与 writeToParcel 写入顺序一致
            return new SpeedInfo(source.readDouble(), source.readDouble());
        }

        @Override
        public SpeedInfo[] newArray(int size) {
            return new SpeedInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.speedRx);
        dest.writeDouble(this.speedTx);
    }
}
