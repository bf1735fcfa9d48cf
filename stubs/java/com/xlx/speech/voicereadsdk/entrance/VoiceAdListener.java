/*
 * Stand-in for the voice-read ad SDK's show callbacks (com.xlx.speech.voicereadsdk.entrance), see
 * SpeechVoiceSdk.showVoiceAd.
 */
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdListener {
    void onAdShow();

    void onAdClose();

    void onAdError(int code);

    void onRewardVerify(String adId, String userId, String resourceId);
}
