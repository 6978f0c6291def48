/*
 * Holds one integer identifier for a string resource.
 */
package com.nordetix.filter.jni;

public final class R$string {
    public static final int app_name = 2131099786;
}
