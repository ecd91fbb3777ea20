/*
 * Reports purchases to the user service over Retrofit. createBody joins the purchases and fixed
 * device fields into one JSON object, encrypts its text with crypt and sends it as plain text.
 * createApi builds a client for the given domain on each call. purchase passes back only the HTTP
 * status. subscription hands the answer to RetrofitEncodeCallback with crypt, Gson and User, so
 * its callback receives a User. Both requests run asynchronously through enqueue.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ResponseCallback;
import com.selrorex.model.RetrofitEncodeCallback;
import com.selrorex.model.billing.Purchase;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * POSTs an encrypted description of the device with its purchases to user/{appName}/purchase or
 * user/{appName}/subscription of the user service. The subscription answer is the encrypted user.
 */
public final class UserBillingRemoteRepository implements IUserBillingRemoteRepository {
    private static final String KEY_APP = "app";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_OS = "os";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_VERSION = "version";
    private static final String KEY_PURCHASES = "purchases";
    private static final String KEY_ID = "id";
    private static final String KEY_PURCHASED = "purchased";

    /**
     * Content type of the encrypted request body.
     */
    private static final MediaType MEDIA_TYPE_TEXT_PLAIN = MediaType.parse("text/plain");

    private final ICrypt crypt;
    private final Gson gson = new Gson();
    /**
     * Used both as the {appName} path segment and as the "app" field of the body.
     */
    private final String applicationName;
    private final String deviceId;
    private final String userId;
    private final String os;
    private final String device;
    private final String version;

    /**
     * Every device field is fixed for the life of the instance and goes into every request body.
     */
    public UserBillingRemoteRepository(@NonNull ICrypt crypt,
                                       @NonNull String applicationName,
                                       @NonNull String deviceId,
                                       @NonNull String userId,
                                       @NonNull String os,
                                       @NonNull String device,
                                       @NonNull String version) {
        this.crypt = crypt;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.userId = userId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @Override
    public void purchase(@NonNull String domain, @NonNull Purchase[] purchases, @NonNull final ResponseCallback<Integer> callback) {
        createApi(domain)
                .purchase(applicationName, createBody(purchases))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // Any HTTP answer, including 4xx and 5xx, counts as success here, so the
                        // caller must check the code; only a transport failure reaches onError.
                        callback.onSuccess(response.code());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                        callback.onError(throwable);
                    }
                });
    }

    @Override
    public void subscription(@NonNull String domain, @NonNull Purchase[] purchases, @NonNull ResponseCallback<User> callback) {
        // Decryption and parsing of the answer happen in RetrofitEncodeCallback, which gets the
        // same crypt that encrypted the request.
        createApi(domain)
                .subscription(applicationName, createBody(purchases))
                .enqueue(new RetrofitEncodeCallback<>(crypt, gson, User.class, callback));
    }

    /**
     * Retrofit requires the base URL to end with "/".
     */
    @NonNull
    private Api createApi(@NonNull String domain) {
        // A new Retrofit instance and Api proxy are made per request, so the domain may change
        // between calls. No converter factory is added, so the Api methods can use only OkHttp
        // types such as RequestBody and ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(domain)
                .build()
                .create(Api.class);
    }

    @NonNull
    private RequestBody createBody(@NonNull Purchase[] purchases) {
        // Each purchase becomes {"id": ..., "purchased": ...}; an empty array still sends the
        // device fields with an empty purchases list.
        JsonArray jsonPurchases = new JsonArray();
        for (Purchase purchase : purchases) {
            JsonObject jsonPurchase = new JsonObject();
            jsonPurchase.addProperty(KEY_ID, purchase.getId());
            jsonPurchase.addProperty(KEY_PURCHASED, purchase.isPurchased());
            jsonPurchases.add(jsonPurchase);
        }
        // The resulting text has the shape
        // {"app":…,"device_id":…,"user_id":…,"os":…,"device":…,"version":…,"purchases":[…]}, with
        // the purchases added last.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_APP, applicationName);
        jsonObject.addProperty(KEY_DEVICE_ID, deviceId);
        jsonObject.addProperty(KEY_USER_ID, userId);
        jsonObject.addProperty(KEY_OS, os);
        jsonObject.addProperty(KEY_DEVICE, device);
        jsonObject.addProperty(KEY_VERSION, version);
        jsonObject.add(KEY_PURCHASES, jsonPurchases);
        // The whole JSON text is encrypted as one string, and only that string is sent as the
        // body.
        return RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, crypt.encrypt(jsonObject.toString()));
    }

    /**
     * The paths are relative and are resolved against the base URL, so a path inside the domain is
     * kept only when the domain ends with "/".
     */
    private interface Api {
        @POST("user/{appName}/purchase")
        Call<ResponseBody> purchase(
                @Path("appName") String app,
                @Body RequestBody body
        );

        @POST("user/{appName}/subscription")
        Call<ResponseBody> subscription(
                @Path("appName") String app,
                @Body RequestBody body
        );
    }
}
