/*
 * A pending operation that, when executed, calls zbc on the zbe client's service with a zbj
 * callback and the client's stored sign-in options. On failure the Status itself is the result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class zbk
extends zbl {
    public zbk(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zbe signInClient = (zbe)anyClient;
        ((zbs)signInClient.getService()).zbc(new zbj(this), signInClient.zba);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status implements Result, so it can be returned directly as the failed result.
        return status;
    }
}
