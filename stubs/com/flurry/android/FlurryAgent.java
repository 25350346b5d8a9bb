// Stand-in for the Flurry SDK: the agent, which keeps what it is given and starts a session once
// it is built with an API key that is not empty; the session's start is told on the main looper.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class FlurryAgent {
    private static String apiKey;
    private static Boolean consent;
    private static FlurryAgentListener listener;
    private static String sessionId;
    private static int age;
    private static byte gender;

    private FlurryAgent() {
    }

    /**
     * Fixed here, where Flurry gives its SDK's release version.
     */
    public static String getReleaseVersion() {
        return "stand-in";
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static Boolean getConsent() {
        return consent;
    }

    public static void setAge(int value) {
        age = value;
    }

    public static int getAge() {
        return age;
    }

    public static void setGender(byte value) {
        gender = value;
    }

    public static byte getGender() {
        return gender;
    }

    /**
     * @return the running session's id, or null when none runs
     */
    public static String getSessionId() {
        return sessionId;
    }

    public static void startSession(Context context) {
        if (sessionId != null || apiKey == null || apiKey.isEmpty()) {
            return;
        }
        sessionId = UUID.randomUUID().toString();
        final FlurryAgentListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onSessionStarted();
                }
            });
        }
    }

    public static void endSession() {
        sessionId = null;
    }

    public static final class Builder {
        private Boolean consent;
        private FlurryAgentListener listener;

        public Builder withConsent(Boolean consent) {
            this.consent = consent;
            return this;
        }

        /**
         * Ignored here; Flurry switches its logging with it.
         */
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored here; Flurry reports uncaught exceptions when this is on.
         */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /** Builds the agent anew: a session that ran before ends. */
        public void build(Context context, String apiKey) {
            FlurryAgent.apiKey = apiKey;
            FlurryAgent.consent = this.consent;
            FlurryAgent.listener = this.listener;
            FlurryAgent.sessionId = null;
        }
    }
}
