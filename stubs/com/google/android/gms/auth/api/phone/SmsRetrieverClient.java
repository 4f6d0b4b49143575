// Stand-in for play-services-auth-api-phone's SmsRetrieverClient, which asks the Play services app to watch for
// the app's SMS: starting succeeds at once; the message comes as the broadcast a run sends (see SmsRetriever).
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        // Done at once, where the real task waits on the Play services app.
        return Tasks.forResult(null);
    }
}
