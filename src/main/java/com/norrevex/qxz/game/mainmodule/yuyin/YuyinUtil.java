/*
 * Wraps a voice-ad SDK behind one lazily created shared instance. initSDK configures the SDK with
 * app credentials and a debug flag. loadAd requests an ad for the stored user, and on a successful
 * load it calls playAd at once, which shows the ad only if the ad manager reports it ready. Load
 * and display errors appear as short toasts on the given context, and no state is kept besides the
 * instance.
 */
package com.norrevex.qxz.game.mainmodule.yuyin;

import android.content.Context;
import android.widget.Toast;

import com.android.library.util.Utils;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;

public class YuyinUtil {

    private static YuyinUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static YuyinUtil getInstance() {
        if (instance == null) {
            instance = new YuyinUtil();
        }
        return instance;
    }

    public void initSDK(Context context, boolean isDubug) {
        SpeechVoiceSdk.init(context, new VoiceConfig.Builder()
                .appId("YOUR_APP_ID")//appid
                .appSecret("YOUR_APP_SECRET")//appSecret
                .debug(isDubug)
                .build());
    }

    public void loadAd(final Context context) {
        // The user id and nickname are read from Utils.getData under the keys "id" and "nickname"
        // and sent with the ad slot request.
        String id = Utils.getData("id");
        String nickname = Utils.getData("nickname");
        SpeechVoiceSdk.getAdManger().loadVoiceAd(context, new AdSlot.Builder()
                .setUserId(id)
                .setResourceId("1913515431")//广告位id
                .setNickname(nickname)
                .build(), new VoiceAdLoadListener() {
            @Override
            public void onAdLoadSuccess(String adId) {
                // Load success chains straight into display, so one loadAd call both loads the ad
                // and, if it is ready, shows it.
                playAd(context);
            }

            @Override
            public void onAdLoadError(int code, String message) {
                // Example: message "timeout" with code 3 shows "timeout(3)".
                Toast.makeText(context, String.format("%s(%d)", message, code), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void playAd(final Context context) {
        // An ad that is not ready returns here silently, without any toast.
        if (!SpeechVoiceSdk.getAdManger().isReady()) return;// 判断广告是否已缓存
        SpeechVoiceSdk.getAdManger().showVoiceAd(context, new VoiceAdListener() {
            @Override
            public void onAdShow() {
                //广告显示的回调
            }

            @Override
            public void onAdClose() {
                //广告关闭的回调
            }

            @Override
            public void onAdError(int code) {
                // Only these five codes produce a toast; any other code is passed over silently.
                if (code == 2001) {
                    Toast.makeText(context, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                } else if (code == 50001) {
                    Toast.makeText(context, "广告数据已过期", Toast.LENGTH_SHORT).show();
                } else if (code == 20001) {
                    Toast.makeText(context, "广告数据不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 50004) {
                    Toast.makeText(context, "无法打开广告", Toast.LENGTH_SHORT).show();
                } else if (code == 50005) {
                    Toast.makeText(context, "正在展示中", Toast.LENGTH_SHORT).show();
                }
                //广告展示异常的回调
            }

            @Override
            public void onRewardVerify(String adId, String userId, String resourceId) {
            }
        });
    }
}
