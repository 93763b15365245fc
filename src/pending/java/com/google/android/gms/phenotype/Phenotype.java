/*
 * Non-instantiable holder whose static block, run once at class initialization, builds three
 * objects and keeps none, so only their constructors have any effect.
 */
package com.google.android.gms.phenotype;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;

import phenotypeclient.DuplicateMatcher;

@KeepForSdk
public final class Phenotype {

    static {
        new Api.ClientKey();
        new DuplicateMatcher();
        new zzd();
    }

    private Phenotype() {}
}
