/*
 * Stand-in for the Lansong SDK's LSOAudioAsset (the SDK is not served): a music file to mix into
 * a composition; it must exist.
 */
package com.lansosdk.box;

import java.io.File;
import java.io.FileNotFoundException;

public class LSOAudioAsset {

    public LSOAudioAsset(String path) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
    }
}
