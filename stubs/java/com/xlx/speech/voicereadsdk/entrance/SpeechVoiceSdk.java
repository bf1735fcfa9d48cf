/*
 * Stand-in for the voice-read ad SDK (com.xlx.speech.voicereadsdk), which no registry reachable
 * here serves. No ad is played. init keeps the config; getAdManger() gives the one ad manager.
 * loadVoiceAd answers at once: onAdLoadError(1, ...) before init, onAdLoadError(2, ...) for a slot
 * without user id, else the slot is kept (isReady() turns true) and onAdLoadSuccess gets a new ad
 * id. showVoiceAd uses up the kept slot and calls onAdShow, onRewardVerify(ad id, user id,
 * resource id) and onAdClose in that order; with none kept it calls onAdError(20001).
 */
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;
import android.text.TextUtils;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

import java.util.UUID;

public final class SpeechVoiceSdk {
    private static final SpeechVoiceSdk AD_MANAGER = new SpeechVoiceSdk();
    private static VoiceConfig config;

    private AdSlot loadedSlot;
    private String loadedAdId;

    private SpeechVoiceSdk() {
    }

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static SpeechVoiceSdk getAdManger() {
        return AD_MANAGER;
    }

    public void loadVoiceAd(Context context, AdSlot adSlot, VoiceAdLoadListener listener) {
        if (config == null) {
            listener.onAdLoadError(1, "SDK not initialised");
            return;
        }
        if (TextUtils.isEmpty(adSlot.getUserId())) {
            listener.onAdLoadError(2, "no user id");
            return;
        }
        loadedSlot = adSlot;
        loadedAdId = UUID.randomUUID().toString();
        listener.onAdLoadSuccess(loadedAdId);
    }

    public boolean isReady() {
        return loadedSlot != null;
    }

    public void showVoiceAd(Context context, VoiceAdListener listener) {
        if (loadedSlot == null) {
            listener.onAdError(20001);
            return;
        }
        AdSlot slot = loadedSlot;
        loadedSlot = null;
        listener.onAdShow();
        listener.onRewardVerify(loadedAdId, slot.getUserId(), slot.getResourceId());
        listener.onAdClose();
    }
}
