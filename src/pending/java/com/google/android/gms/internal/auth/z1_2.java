/*
 * Binder interface of five remote calls that each return a Parcelable result and throw
 * RemoteException when the transaction fails. x0_2 implements it by mapping every method to its
 * own transaction code.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public interface z1_2 extends IInterface {

	@t3.h_2
	Bundle P5(Account account) throws RemoteException;

	AccountChangeEventsResponse d5(AccountChangeEventsRequest accountChangeEventsRequest) throws RemoteException;

	Bundle p7(String packageName) throws RemoteException;

	Bundle r3(String scope, Bundle bundle) throws RemoteException;

	@t3.h_2
	Bundle U4(Account account, String scope, Bundle bundle) throws RemoteException;
}
