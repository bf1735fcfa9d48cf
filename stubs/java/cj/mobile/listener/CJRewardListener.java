/*
 * Stand-in for the CJ ad SDK's reward video callbacks (cj.mobile.listener), see
 * cj.mobile.CJRewardVideo for when each is called.
 */
package cj.mobile.listener;

public interface CJRewardListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onError(String error, String message);

    void onReward(String type);

    void onVideoStart();

    void onVideoEnd();
}
