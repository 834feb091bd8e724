/*
 * Gathers device facts as strings: an IPv4 address, brand, model and screen pixel size. The
 * instance keeps the context it was built with, and only the screen-size call reads it.
 */
package com.talrivel.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about the device, sent with install and login records.
 */
public class PhoneUtils {

    private final Context context;

    public PhoneUtils(Context context) {
        this.context = context;
    }

    /** The device's first non-loopback IPv4 address, "" when it has none. */
    public String getHostIp() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, so the
            // first IPv4 address that is not loopback wins. IPv6 addresses are skipped even when
            // they are the only ones.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            XLog.i("getHostIp: " + e);
        }
        return "";
    }

    public String getPhoneBrand() {
        return Build.BRAND;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /** Screen size in pixels, "width*height". */
    public String getPhoneSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height come from the current display metrics, e.g. a 1080 by 1920 display
        // gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
