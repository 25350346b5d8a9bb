// Stand-in for the InMobi SDK: keeps the account id that it is started with.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    private static String accountId;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    public static String getAccountId() {
        return accountId;
    }

    /**
     * Fixed text here, not the SDK's version number.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
