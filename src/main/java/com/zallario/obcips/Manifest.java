/*
 * Holds the app's custom C2D_MESSAGE permission name as a nested string constant.
 */
package com.zallario.obcips;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zallario.obcips.permission.C2D_MESSAGE";
    }
}
