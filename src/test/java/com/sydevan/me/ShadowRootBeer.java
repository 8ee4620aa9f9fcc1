package com.sydevan.me;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's files and processes for RootBeer (robolectric.properties applies it to every run):
 * under Robolectric it would find the host's su and run the host's getprop. The device is rooted only while {@link #su}
 * is set; its build properties are a release build's.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {
    public static boolean su;

    @Implementation
    protected boolean checkForBinary(String filename) {
        return su && "su".equals(filename);
    }

    @Implementation
    protected boolean checkSuExists() {
        return su;
    }

    @Implementation
    protected boolean checkForDangerousProps() {
        return false;
    }
}
