/*
 * A pending sign-in operation that keeps the caller's context and sign-in options. When executed,
 * it sends those options to the zbe client's service together with a zbf callback, and that
 * callback later sets this operation's result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class zbg
extends zbl {
    /**
     * zbf passes this to zbn.zbc when an account arrives.
     */
    public final Context zba;
    public final GoogleSignInOptions zbb;

    public zbg(GoogleApiClient googleApiClient, Context context2, GoogleSignInOptions googleSignInOptions) {
        super(googleApiClient);
        this.zba = context2;
        this.zbb = googleSignInOptions;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zbs)((zbe)anyClient).getService()).zbe(new zbf(this), this.zbb);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failure yields a result with no account and the given status, the same shape zbf
        // builds from a callback.
        return new GoogleSignInResult(null, status);
    }
}
