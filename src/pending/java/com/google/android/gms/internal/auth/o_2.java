/*
 * Base s_2 implementation in which every callback throws UnsupportedOperationException. O0, z4,
 * zzb and zze are not final, so a subclass can override just the callbacks it expects. c8, l5 and
 * t6 are final and cannot be overridden.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.api.Status;

public class o_2 extends s_2 {
    @Override
    public void O0(DeviceMetaData data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void c8(Status status, zzo result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void l5(Status status, zzw result) {
        throw new UnsupportedOperationException();
    }

    /**
     * Declared with RemoteException, but it only ever throws the unchecked
     * UnsupportedOperationException.
     */
    @Override
    public final void t6(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void z4(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzb(byte[] payload) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze() {
        throw new UnsupportedOperationException();
    }
}
