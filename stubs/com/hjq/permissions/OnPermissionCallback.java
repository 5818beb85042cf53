/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, served by no registry
 * here): the answer to XXPermissions.request.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions that are granted; all is true when every requested one is. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** The permissions that are not granted; never is true when the system will not ask again. */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
