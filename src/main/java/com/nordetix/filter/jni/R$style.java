/*
 * Holds integer identifiers for two style resources.
 */
package com.nordetix.filter.jni;

public final class R$style {
    public static final int AppBaseTheme = 2131296267;

    public static final int AppTheme = 2131296402;
}
