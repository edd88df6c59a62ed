/*
 * Mutable record of one app's cache entry for a cleaning list: package and display name, icon,
 * cache size, selection state and whether it is a system app, filled through setters and read back
 * through getters.
 */
package com.melvivia.wifimaster.model;

import android.graphics.drawable.Drawable;

/**
 * 应用缓存信息
 */
public class ProcessInfo {
    private String pkname; //包名
    private String name; //应用名
    private Drawable icon; //图标
    private long memSize; //缓存大小
    /**
     * Selection state for the list; starts false until setSelect is called.
     */
    private boolean select; //是否选中
    /**
     * Has a setter but no getter, so outside this class the flag shows up only in toString.
     */
    private boolean sys; //是否系统应用

    public String getPkname() {
        return pkname;
    }

    public void setPkname(String pkname) {
        this.pkname = pkname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSys(boolean sys) {
        this.sys = sys;
    }

    /**
     * Leaves out the icon Drawable and prints the other five fields, memSize as a raw number with
     * no unit.
     */
    @Override
    public String toString() {
        return "ProcessInfo{" +
                "pkname='" + pkname + '\'' +
                ", name='" + name + '\'' +
                ", memSize=" + memSize +
                ", select=" + select +
                ", sys=" + sys +
                '}';
    }
}
