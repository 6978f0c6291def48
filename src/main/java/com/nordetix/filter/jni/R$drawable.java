/*
 * Holds one integer identifier for a drawable resource.
 */
package com.nordetix.filter.jni;

public final class R$drawable {
    public static final int ic_launcher = 2130837804;
}
