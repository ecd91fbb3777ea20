/*
 * Fetches the config from a server over Retrofit. Each request posts an encrypted JSON description
 * of the app and device to config/{appName}/{version}, where the version is read from an
 * annotation on the runtime class. The raw reply is passed, with crypt and gson, to
 * RetrofitEncodeCallback, which reports to the caller's callback.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ApiVersion;
import com.selrorex.model.ResponseCallback;
import com.selrorex.model.RetrofitEncodeCallback;
import com.google.gson.JsonObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

@ApiVersion
public class PopcornConfigRemoteRepository
        extends PopcornConfigRepository
        implements IPopcornConfigRemoteRepository {
    private static final String KEY_APP = "app";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_OS = "os";
    private static final String KEY_DEVICE = "device";
    /**
     * The app version string sent in the body; it is separate from the integer version in the
     * request path.
     */
    private static final String KEY_VERSION = "version";

    private static final MediaType MEDIA_TYPE_TEXT_PLAIN = MediaType.parse("text/plain");

    protected final String applicationName;
    protected final String deviceId;
    protected final String os;
    protected final String device;
    protected final String version;

    public PopcornConfigRemoteRepository(@NonNull ICrypt crypt,
                                         @NonNull String applicationName,
                                         @NonNull String deviceId,
                                         @NonNull String os,
                                         @NonNull String device,
                                         @NonNull String version) {
        super(crypt);
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @Override
    public final void getConfig(@NonNull String domain, @NonNull ResponseCallback<PopcornConfig> callback) {
        int version;
        // this.getClass() is the runtime class, so a subclass annotated with PopcornConfigVersion
        // overrides ApiVersion; if the annotation is present without a value, it yields 4.
        if (this.getClass().isAnnotationPresent(PopcornConfigVersion.class)) {
            version = this.getClass().getAnnotation(PopcornConfigVersion.class).value();
        } else {
            version = this.getClass().getAnnotation(ApiVersion.class).value();
        }
        // A new Retrofit client is built on each call with no converter, which is why the API
        // returns a raw ResponseBody. Retrofit rejects a base URL whose path does not end in '/'.
        new Retrofit.Builder()
                .baseUrl(domain)
                .build()
                .create(Api.class)
                .config(applicationName, version, createConfigBody())
                .enqueue(new RetrofitEncodeCallback<>(crypt, gson, PopcornConfig.class, callback));
    }

    @NonNull
    private RequestBody createConfigBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_APP, applicationName);
        jsonObject.addProperty(KEY_DEVICE_ID, deviceId);
        jsonObject.addProperty(KEY_OS, os);
        jsonObject.addProperty(KEY_DEVICE, device);
        jsonObject.addProperty(KEY_VERSION, version);
        // Sent as plain text because the body is the encrypted string rather than JSON.
        return RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, crypt.encrypt(jsonObject.toString()));
    }

    /**
     * Kept at runtime and limited to types so that getAnnotation can read it from the repository
     * class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface PopcornConfigVersion {
        int value() default 4;
    }

    private interface Api {
        @POST("config/{appName}/{version}")
        Call<ResponseBody> config(
                @Path("appName") String app,
                @Path("version") int version,
                @Body RequestBody config
        );
    }
}
