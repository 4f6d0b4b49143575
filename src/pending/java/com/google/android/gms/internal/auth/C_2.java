package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Receiving side of the callback interface. Transaction code 1 reads a ProxyResponse and passes it
 * to D0, and code 2 reads a string and passes it to s. W_2.b is called on the data each time
 * before the handler runs. Any other code returns false, leaving the transaction unhandled.
 */
public abstract class C_2 extends x_2 implements D_2 {
    public C_2() {
        super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
    }

    @Override
    protected final boolean T(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if(code != 1) {
            if(code != 2) {
                return false;
            }
            String message = data.readString();
            W_2.b(data);
            this.s(message);
        }
        else {
            ProxyResponse response = (ProxyResponse)W_2.a(data, ProxyResponse.CREATOR);
            W_2.b(data);
            this.D0(response);
        }
        // Success is written only after the handler returns. If the handler throws, this write is
        // skipped.
        reply.writeNoException();
        return true;
    }
}
