/*
 * Stand-in for the Lansong SDK's settings (com.lansosdk.box.BoxConfig): whether AE images may
 * exceed the SDK's size limit; off, so the limit is checked.
 */
package com.lansosdk.box;

public class BoxConfig {
    public static boolean noImageSizeLimit = false;
}
