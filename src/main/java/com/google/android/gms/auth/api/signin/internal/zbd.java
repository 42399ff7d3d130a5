/*
 * Implements GoogleSignInApi by reading the sign-in options stored on the client registered under
 * Auth.zbb and forwarding each call, with the client's context, to static methods of zbm.
 * silentSignIn and getSignInIntent also pass those options. getSignInResultFromIntent needs only
 * the intent, and revokeAccess and signOut pass the client and context with a false flag.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class zbd implements GoogleSignInApi {

    // Reads the sign-in options held by the connected sign-in client.
    public static final GoogleSignInOptions zba(GoogleApiClient client) {
        // Throws ClassCastException if the client registered under that key is not a zbe.
        return ((zbe) client.getClient(Auth.zbb)).zba;
    }

    @Override
    public final OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return zbm.zbe(client, client.getContext(), zba(client), false);
    }

    @Override
    public final Intent getSignInIntent(GoogleApiClient client) {
        return zbm.zbc(client.getContext(), zba(client));
    }

    @Nullable
    @Override
    public final GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Needs no client, because the result comes from the returned intent alone and may be
        // null.
        return zbm.zbd(data);
    }

    @Override
    public final PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return zbm.zbf(client, client.getContext(), false);
    }

    @Override
    public final PendingResult<Status> signOut(GoogleApiClient client) {
        return zbm.zbg(client, client.getContext(), false);
    }
}
