package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Callback interface that receives either a ProxyResponse through D0 or a string through s. C_2
 * decodes incoming transactions into these calls.
 */
public interface D_2 extends IInterface {
    void D0(ProxyResponse response) throws RemoteException;

    void s(String message) throws RemoteException;
}
