package io.presage.core;

/**
 * The app's key, the SDK version and the app's package, sent with each request.
 */
public final class SessionSettings {
    /**
     * The three values are held as given, with no check for null or empty.
     */
    private final String apiKey;
    private final String sdkVersion;
    private final String packageName;

    public SessionSettings(String apiKey, String sdkVersion, String packageName) {
        this.apiKey = apiKey;
        this.sdkVersion = sdkVersion;
        this.packageName = packageName;
    }

    /**
     * @return the config server's address, the setting io.presage.config.url (a system property)
     */
    static String load() {
        // When the property is unset this returns null, so there is no address.
        return System.getProperty("io.presage.config.url");
    }

    String getApiKey() {
        return apiKey;
    }

    String getSdkVersion() {
        return sdkVersion;
    }

    String getPackageName() {
        return packageName;
    }
}
