/*
 * Sends the configuration request and drives its retries. Each attempt POSTs a payload built from
 * the session settings and hands the response to a ConfigRequestCallback, which reads retryCount
 * to decide between scheduling another attempt and giving up.
 */
package io.presage.core;

import android.content.Context;

import java.io.ByteArrayInputStream;

public final class ConfigRequest extends BaseRequest {
    private SessionSettings settings;
    int retryCount;

    public ConfigRequest(Context context, SessionSettings settings) {
        super(context);
        this.settings = settings;
    }

    @Override
    protected final void performRequest(Header header) {
        // Incremented before every attempt, retries included, so the first attempt sees 1; the
        // callback stops retrying server errors once this reaches 3.
        this.retryCount += 1;
        try {
            HttpExecutor.execute(header,
                    new HttpRequest(SessionSettings.load(), HttpRequest.METHOD_POST,
                            new RequestHeaders(context, settings.getApiKey(), settings.getSdkVersion(), settings.getPackageName()),
                            new ByteArrayInputStream(ConfigPayload.build(context, settings).getBytes())),
                    new ConfigRequestCallback(this, header));
        } catch (ConfigException e) {
            // If building the request throws, the error is reported with code 1 and nothing is
            // sent.
            onError(e, 1);
        }
    }

    @Override
    public final void sendRequest(Header header, RequestOptions options) {
        // A new send starts the count from zero unless a retry cycle is still in progress.
        if (!this.retrying) {
            this.retryCount = 0;
        }
        super.sendRequest(header, options);
    }
}
