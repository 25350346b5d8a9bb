package com.bribetra.sdk.mediation.permission;

/**
 * Handles the permissions that a provider asks the app for.
 */
public interface PermissionHandler {
}
