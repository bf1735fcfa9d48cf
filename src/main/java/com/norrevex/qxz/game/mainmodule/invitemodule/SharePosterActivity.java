/*
 * Shows a share poster holding a QR code for the user's invite link, with buttons that save the
 * poster as an image and copy the link. initData wires both buttons and then asks the server for
 * the link; the response sets url and draws the QR code from it.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FontUtil;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityShareposterBinding;
import com.norrevex.qxz.game.util.Util;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *分享
 * */
public class SharePosterActivity extends MBaseActivity implements HttpRequestCallback {

    private ActivityShareposterBinding binding;

    private String url;

    @Override
    protected void bindView() {
        super.bindView();

        binding = ActivityShareposterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();

        // The whole spLayout view, QR image included, is drawn into the bitmap, so saving before
        // the link arrives captures the poster without the generated code.
        binding.savePic.setOnClickListener(view -> {
            //图片保存
            Bitmap bitmap = Util.getPostViewBitmap(binding.spLayout);
            if (!Util.saveBitmap(this,bitmap)){
                MyToast.showSortToast(this,"图片保存失败");
            }
        });

        binding.copyUrl.setOnClickListener( view -> {
            // Until a link has arrived url is null, and a tap does nothing and shows no toast.
            if (!TextUtils.isEmpty(url)){
                if(Util.copyBoard(this, url)){
                    MyToast.showSortToast(this, "复制成功！");
                }else{
                    MyToast.showSortToast(this, "复制失败！");
                }
            }
        });

        // The request is sent only after both listeners are set, so the buttons work even while
        // the link is still loading.
        requestData();
    }



    private void requestData() {
        TreeMap<String, Object> map = new TreeMap<>();
        String token = Utils.getData("token");
        map.put("api", "game.invite.url");
        map.put("token", token);
        HttpUtils.getHttpUtils().executeGet(this, map, 0, this);
    }

    @Override
    public void onRequestSuccess(String result, int flag) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws if url is absent, leaving url unset and the QR image empty; the
            // catch only logs it.
            url = jsonObject.getString("url");
            // The code is square, 68 dp on each side converted to pixels for this screen, and the
            // last argument passes no logo bitmap.
            Bitmap mBitmap = EncodingUtils.createQRCode(url, FontUtil.dip2px(this,68), FontUtil.dip2px(this,68), null);
            binding.qrCode.setImageBitmap(mBitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int flag) {
        MyToast.showSortToast(this,msg);
    }

}
