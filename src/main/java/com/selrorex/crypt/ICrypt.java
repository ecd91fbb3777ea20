package com.selrorex.crypt;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Symmetric encryption of text into printable text and back.
 */
public interface ICrypt {

    @NonNull
    String encrypt(@NonNull String text);

    /**
     * Returns null for null, so a value that was never stored reads as nothing.
     */
    @Nullable
    String decrypt(@Nullable String text);
}
