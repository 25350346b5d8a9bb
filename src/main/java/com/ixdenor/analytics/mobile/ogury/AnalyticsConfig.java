package com.ixdenor.analytics.mobile.ogury;

/**
 * How the analytics are integrated.
 */
interface AnalyticsConfig {
    /**
     * MoatAnalytics answers with its integrationType field, which is false until set.
     */
    boolean getIntegrationType();
}
