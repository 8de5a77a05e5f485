/*
 * Retrofit description of the advertiser endpoints. Every call returns the raw ResponseBody, which
 * the screens read as text and parse with JSONObject.
 */
package com.selvazo.itop.adv.service.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The advertiser API. Every reply is a JSON object with api_status (1 done, 0 refused) and
 * api_message.
 */
public interface APIInterface {

    /**
     * Form-encoded POST; fcm_id is sent as given, beside the credentials.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("email") String email, @Field("password") String password,
                             @Field("fcm_id") String fcmId);

    @FormUrlEncoded
    @POST("forgot_password")
    Call<ResponseBody> forgotPassword(@Field("email") String email);

    /**
     * id is an Integer, so it can be null; Retrofit leaves a null field out of the form.
     */
    @FormUrlEncoded
    @POST("update_password")
    Call<ResponseBody> updatePassword(@Field("id") Integer id, @Field("password") String password);

    /**
     * id_advertiser is a primitive, so it is always sent.
     */
    @GET("list_campaign")
    Call<ResponseBody> listCampaign(@Query("id_advertiser") int idAdvertiser);

    /**
     * An empty idCampaign asks for the drivers of all the advertiser's campaigns.
     */
    @GET("list_driver")
    Call<ResponseBody> listDriver(@Query("id_campaign") String idCampaign,
                                  @Query("id_advertiser") int idAdvertiser);

    /**
     * Always lists the advertiser's campaigns; with an idCampaign also that campaign's totals.
     */
    @GET("list_spinner")
    Call<ResponseBody> listSpinner(@Query("id_advertiser") int idAdvertiser,
                                   @Query("id_campaign") String idCampaign);

    /**
     * Markers for one campaign, chosen by id_campaign alone.
     */
    @GET("list_marker")
    Call<ResponseBody> listMarker(@Query("id_campaign") String idCampaign);
}
