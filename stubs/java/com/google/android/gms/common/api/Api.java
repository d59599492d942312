// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served by any
// registry): the type of an API handed to GoogleApiClient.Builder.addApi, such as AppIndex.API.
package com.google.android.gms.common.api;

public final class Api {
}
