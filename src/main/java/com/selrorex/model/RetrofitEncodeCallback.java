package com.selrorex.model;

import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Reads an encrypted answer: the body is decrypted with crypt and parsed into type with gson. An
 * HTTP error, a failed request and a body that does not decrypt or parse all go to onError.
 */
public final class RetrofitEncodeCallback<T> implements Callback<ResponseBody> {

    private final ICrypt crypt;
    private final Gson gson;
    private final Class<T> type;
    private final ResponseCallback<T> callback;

    public RetrofitEncodeCallback(@NonNull ICrypt crypt,
                                  @NonNull Gson gson,
                                  @NonNull Class<T> type,
                                  @NonNull ResponseCallback<T> callback) {
        this.crypt = crypt;
        this.gson = gson;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            callback.onError(new HttpException(response));
            return;
        }
        T result;
        try {
            result = gson.fromJson(crypt.decrypt(body.string()), type);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // Decrypted text that parses to null (empty or JSON null) is no answer either.
        if (result == null) {
            callback.onError(new JsonParseException("Empty response body"));
        } else {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        callback.onError(throwable);
    }
}
