/*
 * Gson adapter for BillingConfig that maps each of its seven fields to one JSON key. The two id
 * lists go through the context as string arrays. The five single ids are plain strings, read with
 * GsonUtils.getAsString and written with addProperty. Both directions use the same key constants,
 * so a written config reads back into the same fields.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.billing.BillingConfig;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a BillingConfig: the premium and remove-timer id lists and the active id of
 * each offer.
 */
public final class BillingConfigMapper implements JsonDeserializer<BillingConfig>, JsonSerializer<BillingConfig> {
    /**
     * Lists of product ids, read and written as JSON string arrays.
     */
    private static final String KEY_PREMIUM_IDS = "premiumIds";
    private static final String KEY_REMOVE_TIMER_IDS = "removeTimerIds";
    /**
     * Each active id is a single string chosen for one offer, kept apart from the lists above.
     * Nothing here checks that it appears in them.
     */
    private static final String KEY_ACTIVE_REMOVE_TIMER_ID = "activeRemoveTimerId";
    private static final String KEY_ACTIVE_PREMIUM_REMOVE_TIMER_ID = "activePremiumRemoveTimerId";
    private static final String KEY_ACTIVE_PREMIUM_MONTHLY_ID = "activePremiumMonthlyId";
    private static final String KEY_ACTIVE_PREMIUM_YEARLY_ID = "activePremiumYearlyId";
    private static final String KEY_ACTIVE_PREMIUM_TRIAL_ID = "activePremiumTrialId";

    @Override
    public BillingConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh config is returned even for non-object input, with every field left as
        // BillingConfig starts it.
        BillingConfig config = new BillingConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonBillingConfig = (JsonObject) json;
            // A missing list key gives null rather than an empty array.
            config.setPremiumIds(context.deserialize(jsonBillingConfig.get(KEY_PREMIUM_IDS), String[].class));
            config.setRemoveTimerIds(context.deserialize(jsonBillingConfig.get(KEY_REMOVE_TIMER_IDS), String[].class));
            config.setActiveRemoveTimerId(GsonUtils.getAsString(jsonBillingConfig, KEY_ACTIVE_REMOVE_TIMER_ID));
            config.setActivePremiumRemoveTimerId(GsonUtils.getAsString(jsonBillingConfig, KEY_ACTIVE_PREMIUM_REMOVE_TIMER_ID));
            config.setActivePremiumMonthlyId(GsonUtils.getAsString(jsonBillingConfig, KEY_ACTIVE_PREMIUM_MONTHLY_ID));
            config.setActivePremiumYearlyId(GsonUtils.getAsString(jsonBillingConfig, KEY_ACTIVE_PREMIUM_YEARLY_ID));
            config.setActivePremiumTrialId(GsonUtils.getAsString(jsonBillingConfig, KEY_ACTIVE_PREMIUM_TRIAL_ID));
        }
        return config;
    }

    @Override
    public JsonElement serialize(BillingConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonBillingConfig = new JsonObject();
        // The context turns a null array into JSON null, so the key is still added.
        jsonBillingConfig.add(KEY_PREMIUM_IDS, context.serialize(src.getPremiumIds(), String[].class));
        jsonBillingConfig.add(KEY_REMOVE_TIMER_IDS, context.serialize(src.getRemoveTimerIds(), String[].class));
        // For example, an activePremiumMonthlyId of "m" is written as "activePremiumMonthlyId":
        // "m" and read back into the same field by the matching read.
        jsonBillingConfig.addProperty(KEY_ACTIVE_REMOVE_TIMER_ID, src.getActiveRemoveTimerId());
        jsonBillingConfig.addProperty(KEY_ACTIVE_PREMIUM_REMOVE_TIMER_ID, src.getActivePremiumRemoveTimerId());
        jsonBillingConfig.addProperty(KEY_ACTIVE_PREMIUM_MONTHLY_ID, src.getActivePremiumMonthlyId());
        jsonBillingConfig.addProperty(KEY_ACTIVE_PREMIUM_YEARLY_ID, src.getActivePremiumYearlyId());
        jsonBillingConfig.addProperty(KEY_ACTIVE_PREMIUM_TRIAL_ID, src.getActivePremiumTrialId());
        return jsonBillingConfig;
    }
}
