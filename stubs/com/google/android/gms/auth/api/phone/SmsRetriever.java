// Stand-in for play-services-auth-api-phone's SmsRetriever, whose client asks the Play services app to watch for
// the app's SMS: here the retriever starts at once, and the message arrives as the SMS_RETRIEVED_ACTION broadcast
// (EXTRA_STATUS, EXTRA_SMS_MESSAGE) that a run or a test sends, as the Play services app would.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    /** The permission the Play services app holds, and asks of its broadcast's receivers' senders. */
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        // The context goes unused here, unlike the real client made for it.
        return new SmsRetrieverClient();
    }
}
