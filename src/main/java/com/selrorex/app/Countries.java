/*
 * Turns a two-letter location code into a country name by looking up a string resource id in a
 * static table, then resolving that id through the caller's Resources. The table is filled once
 * when the class loads and is only read afterwards. getName is the single entry point; when the
 * table has no entry, it returns the code itself.
 */
package com.selrorex.app;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps two-letter location codes to country names, for the same codes that {@link Flags} knows.
 */
public final class Countries {
    /**
     * Keys are upper case and lookup is case-sensitive, as in Flags.
     */
    private static Map<String, Integer> names = new HashMap<String, Integer>() {{
        // Each entry stores a resource id rather than the text, so the name is resolved at lookup
        // time; a repeated key would silently replace the earlier id.
        put("BG", R.string.country_bulgaria);
        put("CA", R.string.country_canada);
        put("CZ", R.string.country_czech_republic);
        put("FR", R.string.country_france);
        put("DE", R.string.country_germany);
        put("HK", R.string.country_hong_kong);
        put("IE", R.string.country_ireland);
        put("IT", R.string.country_italy);
        put("LT", R.string.country_lithuania);
        put("LU", R.string.country_luxembourg);
        put("LV", R.string.country_latvia);
        put("NL", R.string.country_netherlands);
        put("RO", R.string.country_romania);
        put("RU", R.string.country_russia);
        put("SG", R.string.country_singapore);
        put("ZA", R.string.country_south_africa);
        put("SE", R.string.country_sweden);
        put("CH", R.string.country_switzerland);
        put("UA", R.string.country_ukraine);
        put("GB", R.string.country_united_kingdom);
        put("US", R.string.country_united_states_of_america);
        put("AR", R.string.country_argentina);
        put("AT", R.string.country_austria);
        put("BY", R.string.country_belarus);
        put("BE", R.string.country_belgium);
        put("BR", R.string.country_brazil);
        put("CM", R.string.country_cameroon);
        put("CL", R.string.country_chile);
        put("HR", R.string.country_croatia);
        put("DK", R.string.country_denmark);
        put("FI", R.string.country_finland);
        put("GR", R.string.country_greece);
        put("HU", R.string.country_hungary);
        put("IS", R.string.country_iceland);
        put("IL", R.string.country_israel);
        put("JP", R.string.country_japan);
        put("MX", R.string.country_mexico);
        put("NO", R.string.country_norway);
        put("PY", R.string.country_paraguay);
        put("PL", R.string.country_poland);
        put("PT", R.string.country_portugal);
        put("ES", R.string.country_spain);
        put("TH", R.string.country_thailand);
        put("TR", R.string.country_turkey);
        put("UY", R.string.country_uruguay);
        put("XW", R.string.country_wales);
    }};

    /**
     * Private, so the class is used only through its static method.
     */
    private Countries() {
    }

    /**
     * The country name for a known code; null and unknown codes are returned unchanged.
     */
    @Nullable
    public static String getName(Resources res, @Nullable String countryCode) {
        // HashMap.get returns null both for an absent key and for a null countryCode, since no
        // null key is stored, so both cases take the fallback.
        final Integer name = names.get(countryCode);
        // For example, "DE" returns the country_germany string, "de" or "XX" comes back unchanged,
        // and null comes back as null.
        return name != null ? res.getString(name) : countryCode;
    }

}
