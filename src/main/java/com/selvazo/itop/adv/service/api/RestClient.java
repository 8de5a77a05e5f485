/*
 * Builds a fresh Retrofit instance on each getClient call; with only Retrofit's built-in
 * converters, the interface can return ResponseBody.
 */
package com.selvazo.itop.adv.service.api;

import retrofit2.Retrofit;

/**
 * The API's base URL is the one setting: the system property "api.url", by default the API
 * server on this machine.
 */
public class RestClient {
    public static final String DEFAULT_URL = "http://localhost:8099/";

    public static APIInterface getClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", DEFAULT_URL))
                .build();
        return retrofit.create(APIInterface.class);
    }
}
