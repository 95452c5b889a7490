/*
 * Exposes the app's custom permission name as a constant for use in code.
 */
package com.garrinia.www;

public final class Manifest {
    public static final class permission {
        public static final String www = "getui.permission.GetuiService.com.garrinia.www";
    }
}
