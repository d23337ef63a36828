package com.studio.coolmaster.coolerapp.cooling.dtos;

import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * One app in a scan, the installed-app list or the ignore list. Sizes are in KB: size is the
 * memory in use, installSize the install size parsed from the text given to setInstallSize.
 */
public class RunningItem {
    private CharSequence label;
    private String pak, installDir;
    private int size, pid;
    private double installSize;
    private Drawable icon;
    private boolean chk;

    public CharSequence getLabel() { return label; }

    public void setLabel(CharSequence label) { this.label = label; }

    public String getPak() { return pak; }

    public void setPak(String pak) { this.pak = pak; }

    public int getPid() { return pid; }

    public void setPid(int pid) { this.pid = pid; }

    public int getSize() { return size; }

    public void setSize(int size) { this.size = size; }

    public Drawable getIcon() { return icon; }

    public void setIcon(Drawable icon) { this.icon = icon; }

    public boolean isChk() { return chk; }

    public void setChk(boolean chk) { this.chk = chk; }

    public String getInstallDir() { return installDir; }

    public void setInstallDir(String installDir) { this.installDir = installDir; }

    /**
     * Takes a text like "1.5 MB", "2 KB" or "1024 Bytes" and keeps its value in KB as
     * getInstallSize().
     */
    public void setInstallSize(String installSize) {
        String[] p = installSize.trim().split("\\s+");
        double v = Double.parseDouble(p[0]);
        String unit = p.length > 1 ? p[1].toUpperCase(Locale.US) : "BYTES";
        this.installSize = unit.equals("GB") ? v * 1048576 : unit.equals("MB") ? v * 1024 : unit.equals("KB") ? v : v / 1024;
    }

    public double getInstallSize() { return installSize; }
}
