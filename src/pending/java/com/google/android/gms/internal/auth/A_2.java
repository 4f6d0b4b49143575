package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

/**
 * Callback stub whose two handlers both throw UnsupportedOperationException. A subclass must
 * override whichever of D0 or s the remote side calls, while C_2 decodes incoming transactions
 * into those calls.
 */
public class A_2 extends C_2 {
    @Override  // com.google.android.gms.internal.auth.D_2
    public void D0(ProxyResponse response) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override  // com.google.android.gms.internal.auth.D_2
    public void s(String message) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
