/*
 * Holds one custom permission name as a string constant, grouped under a nested permission class.
 */
package com.melnovio.marktab;

public final class Manifest {
    public static final class permission {
        public static final String bridge = "com.melnovio.marktab.andpermission.bridge";
    }
}
