package com.torsavel.lansongdemo;

import com.google.common.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

/**
 * Robolectric's own shadow answers InetAddresses.isNumericAddress by resolving the name, so a host
 * name from the hosts file counts as an IP address there and the OSS SDK addresses the bucket as
 * it would an IP endpoint. As on a device, only address literals are numeric here.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        return InetAddresses.isInetAddress(address) ? InetAddresses.forString(address) : null;
    }
}
