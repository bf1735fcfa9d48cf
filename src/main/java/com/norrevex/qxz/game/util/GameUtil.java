/*
 * Prepares two third-party integrations from device identifiers. initJXWSDK starts TooMeeManager
 * with the channel, an identity string built from the OAID and Android ID, and an image loader
 * backed by Glide. qwUrl assembles a signed URL for the stored user. Both methods are static and
 * keep no state, and qwUrl relies on Util for the IMEI and MEID lookups.
 */
package com.norrevex.qxz.game.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import com.android.library.util.MD5;
import com.android.library.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.toomee.mengplus.common.widget.TooMeeImageLoader;
import com.toomee.mengplus.manager.TooMeeManager;

public class GameUtil {

    public static void initJXWSDK(final Context mContext, final String channel, String oaid){
        String androidid= Settings.System.getString(mContext.getContentResolver(),Settings.System.ANDROID_ID);
        // The identity string has the form "oaid,<oaid>|android_id,<id>", so oaid "abc" and id
        // "42" give "oaid,abc|android_id,42".
        TooMeeManager.init(mContext, "YOUR_APP_ID", channel, "YOUR_APP_KEY", "oaid,"+oaid+"|android_id,"+androidid, new TooMeeImageLoader() {
            @Override
            public void loadImage(String url, ImageView imageView) {
                RequestOptions options = new RequestOptions().skipMemoryCache(false);//允许缓存
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(mContext).load(url).into(imageView);
            }

            @Override
            public void loadImage(int res, ImageView imageView, int defaultRes) {
                imageView.setBackgroundResource(res);
            }
        });
    }

    public static String qwUrl(Context context){
        String uid = Utils.getData("id");//自定义参数

        String deviceid = "100023124";
        String pid      = "30263";
        String ptype    = "2";
        String signKey = "YOUR_SIGN_KEY";
        // Joins the fixed device id, both IMEI slots and the MEID with commas. Empty lookups leave
        // empty fields, so with IMEI "A" in slot 0 and nothing else, the value ends in ",A,,".
        String deviceids = deviceid+","+Util.getIMEI(context,0)+","+Util.getIMEI(context,1)+","+Util.getMEID(context);
        // The signature input concatenates pid, deviceid, ptype, uid and the sign key in exactly
        // this order with no separators, and keycode is the lowercase MD5 of it; any other order
        // gives a different keycode.
        String key = pid+deviceid+ptype+uid+signKey;
        String keycode = MD5.getMD5(key).toLowerCase();
        int os_ver = Build.VERSION.SDK_INT ;

        //最终生成的积分墙URL(参照此方式拼接)
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://xq.xiaobeid.com/integrawall/all_01?");
        stringBuffer.append("ptype=").append(ptype).append("&");
        stringBuffer.append("deviceid=").append(deviceid).append("&");
        stringBuffer.append("pid=").append(pid).append("&");
        stringBuffer.append("userid=").append(uid).append("&");
        stringBuffer.append("keycode=").append(keycode).append("&");
        stringBuffer.append("newversion=").append(1).append("&");
        stringBuffer.append("deviceids=").append(deviceids).append("&");
        // Every parameter, including the last, is followed by "&", so the returned URL ends with
        // "&".
        stringBuffer.append("os_version=").append(os_ver).append("&");

        return stringBuffer.toString();

    }
}
