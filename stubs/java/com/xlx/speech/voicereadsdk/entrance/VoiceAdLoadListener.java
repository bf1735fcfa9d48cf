/*
 * Stand-in for the voice-read ad SDK's load callback (com.xlx.speech.voicereadsdk.entrance), see
 * SpeechVoiceSdk.loadVoiceAd.
 */
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadSuccess(String adId);

    void onAdLoadError(int code, String message);
}
