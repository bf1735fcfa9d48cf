/*
 * Stand-in for the voice-read ad SDK's ad request (com.xlx.speech.voicereadsdk.bean), see
 * entrance.SpeechVoiceSdk: the user the ad is for and the ad slot (the nickname is accepted and
 * dropped).
 */
package com.xlx.speech.voicereadsdk.bean;

public final class AdSlot {
    private final String userId;
    private final String resourceId;

    private AdSlot(Builder builder) {
        userId = builder.userId;
        resourceId = builder.resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public static final class Builder {
        private String userId;
        private String resourceId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setNickname(String nickname) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
