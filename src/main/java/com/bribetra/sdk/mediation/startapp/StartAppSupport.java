package com.bribetra.sdk.mediation.startapp;

import android.content.Context;

import com.bribetra.sdk.mediation.permission.PermissionHandler;

/**
 * The StartApp provider's permission handler; StartApp asks for no permission at run time.
 */
final class StartAppSupport implements PermissionHandler {

    /**
     * Neither argument is kept; the handler holds no state.
     */
    StartAppSupport(StartAppProvider provider, Context context) {
    }
}
