/*
 * Gives one shared, eagerly created instance whose package-private integration flag, false by
 * default, answers AnalyticsConfig.
 */
package com.ixdenor.analytics.mobile.ogury;

/**
 * The analytics' entry point, one per app.
 */
class MoatAnalytics implements AnalyticsConfig {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    boolean integrationType;

    static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean getIntegrationType() {
        return integrationType;
    }
}
