/*
 * Completes the zbg operation it wraps with a GoogleSignInResult when the sign-in callback zbd
 * arrives.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class zbf
extends zba {
    public final zbg zba;

    public zbf(zbg operation) {
        super();
        this.zba = operation;
    }

    @Override
    public final void zbd(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        // With a non-null account, zbn is first given the operation's stored options and the
        // account. The result is set in both cases, carrying whatever account and status arrived.
        if (googleSignInAccount != null) {
            zbn.zbc(this.zba.zba).zbe(this.zba.zbb, googleSignInAccount);
        }
        this.zba.setResult(new GoogleSignInResult(googleSignInAccount, status));
    }
}
