/*
 * Contract met both by local objects and by the d_2 proxy. Every call may throw RemoteException
 * when it crosses processes.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface f_2 extends IInterface {
    boolean p1(boolean flag) throws RemoteException;

    String zzc() throws RemoteException;

    boolean zzd() throws RemoteException;
}
