/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.selvazo.itop.adv;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.selvazo.itop.adv.permission.C2D_MESSAGE";
    }
}
