/*
 * Stand-in for the CJ ad SDK's reward video (cj.mobile), which no registry reachable here serves.
 * No video is played. loadAd marks the ad loading and, on the next turn of the main looper, ready
 * (isValid) and calls onLoad. showAd uses up a ready ad and calls onShow, onVideoStart, onVideoEnd,
 * onReward (with a new reward id) and onClose in that order; without a ready ad it calls onError.
 * User id and extend are kept as given (there is no reward server to send them to).
 */
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cj.mobile.listener.CJRewardListener;

public final class CJRewardVideo {
    private static final CJRewardVideo INSTANCE = new CJRewardVideo();

    private CJRewardListener listener;
    private String adId;
    private String userId;
    private String extend;
    private boolean loading;
    private boolean valid;

    private CJRewardVideo() {
    }

    public static CJRewardVideo getInstance() {
        return INSTANCE;
    }

    public CJRewardVideo setMainActivity(Activity activity) {
        return this;
    }

    public void setListener(CJRewardListener listener) {
        this.listener = listener;
    }

    public CJRewardVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CJRewardVideo setExtend(String extend) {
        this.extend = extend;
        return this;
    }

    public void loadAd(String adId) {
        this.adId = adId;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            valid = true;
            if (listener != null) {
                listener.onLoad();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isValid() {
        return valid;
    }

    public void showAd(Activity activity) {
        if (!valid) {
            if (listener != null) {
                listener.onError("no_ad", "reward video " + adId + " is not loaded");
            }
            return;
        }
        valid = false;
        if (listener != null) {
            listener.onShow();
            listener.onVideoStart();
            listener.onVideoEnd();
            listener.onReward(UUID.randomUUID().toString());
            listener.onClose();
        }
    }
}
