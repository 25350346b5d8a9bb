// Stand-in for the InMobi SDK: why a load failed.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    /**
     * Only NO_FILL here; InMobi defines many more status codes.
     */
    public enum StatusCode {
        NO_FILL
    }

    private final StatusCode statusCode;

    InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return this.statusCode;
    }
}
