/*
 * Wraps the CJ ad SDK for rewarded video. init registers the app with CJMobileAd and retries on
 * failure. preLoadVideo starts fetching a video for an activity. goVideo shows the video if one is
 * ready, and otherwise starts or waits on a load. Both static fields are shared by every instance,
 * so each fresh object from getInstance sees the same init state and retry count.
 */
package com.norrevex.qxz.game.util.adutil;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import cj.mobile.CJMobileAd;
import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJInitListener;
import cj.mobile.listener.CJRewardListener;

import com.android.library.util.Utils;

public class ADUtils {

    public static ADUtils getInstance() {
        return new ADUtils();
    }

    public static boolean ADInitSuccess;

    /**
     * Counts retries across all instances and is never reset. Failures at counts 0 through 4 each
     * retry, so at most five retries follow the first attempt.
     */
    public static int adInitCount = 0;

    public void init(Application application) {
        CJMobileAd.init(application, "YOUR_CJ_APP_ID", new CJInitListener() {
            @Override
            public void initSuccess() {
                //初始化成功时回调
                ADInitSuccess = true;
            }

            @Override
            public void initFailed(String errMsg) {
                //初始化失败时回调，最多重试5次
                ADInitSuccess = false;
                if (adInitCount < 5) {
                    init(application);
                    adInitCount++;
                }
            }
        });

    }

    public void preLoadVideo(Activity activity) {
        // setMainActivity binds the SDK's shared singleton to this activity before loading, so a
        // later goVideo shows from the same loader.
        CJRewardVideo.getInstance().setMainActivity(activity).loadAd("YOUR_REWARD_VIDEO_AD_ID");
    }

    public void goVideo(Activity activity) {
        // The listener on the shared singleton is replaced on each goVideo call. Every callback
        // body is empty, so reward and close events are not acted on here.
        CJRewardVideo.getInstance().setListener(new CJRewardListener() {
            @Override
            public void onLoad() {
                //广告请求成功时回调
            }

            @Override
            public void onShow() {
                //广告展示时回调
            }

            @Override
            public void onClick() {
                //广告点击时回调
            }

            @Override
            public void onClose() {
                //广告关闭时回调
            }

            @Override
            public void onError(String error, String message) {
                //广告失败回调。包括广告请求、广告渲染、广告展示失败时回调。
            }

            @Override
            public void onReward(String type) {
                //激励视频播放完成，激励有效时回调
            }

            @Override
            public void onVideoStart() {
                //激励视频播放开始时回调
            }

            @Override
            public void onVideoEnd() {
                //激励视频播放完成时回调
            }
        });

        // Both values are read before the branch but attached, as user id and pass-through extend
        // data, only when an ad is about to be shown.
        String id = Utils.getData("id");
        String nickname = Utils.getData("nickname");
        // There are three cases. A loaded ad is shown. A load already in progress only gets a wait
        // toast. Otherwise a new load starts and the user is asked to tap again, so a tap with no
        // ad ready never shows one.
        if (CJRewardVideo.getInstance().isValid()) {
            CJRewardVideo.getInstance()
                    .setUserId(id) //设置用户id
                    .setExtend(nickname); //设置透传参数
            CJRewardVideo.getInstance().showAd(activity);
        } else {
            if (CJRewardVideo.getInstance().isLoading()) {
                Toast.makeText(activity, "请稍等2秒，广告正在拉取中", Toast.LENGTH_SHORT).show();
            } else {
                CJRewardVideo.getInstance().loadAd("YOUR_REWARD_VIDEO_AD_ID");
                Toast.makeText(activity, "开始拉取广告，请3秒后点击试试", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
