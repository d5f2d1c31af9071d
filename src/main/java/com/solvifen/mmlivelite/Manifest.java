/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.solvifen.mmlivelite;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="com.solvifen.mmlivelite.permission.C2D_MESSAGE";
    } 
}
