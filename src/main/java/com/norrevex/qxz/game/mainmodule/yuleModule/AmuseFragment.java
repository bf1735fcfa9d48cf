/*
 * Entertainment page of six tiles: the first opens GameEnterActivity inside the app and the other
 * five open fixed web pages through the shared browser helper. All wiring happens in initData, and
 * the fragment keeps no state besides its view binding.
 */
package com.norrevex.qxz.game.mainmodule.yuleModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrevex.qxz.game.base.MBaseFragment;
import com.norrevex.qxz.game.databinding.FragmentAmuseBinding;
import com.norrevex.qxz.game.util.Util;

public class AmuseFragment extends MBaseFragment{

    private FragmentAmuseBinding binding;

    @Override
    protected View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAmuseBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only this tile stays inside the app; it starts a new activity with no extras.
        binding.view1.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), GameEnterActivity.class));
        });

        // The addresses for this and the following tiles are literals, so changing a target means
        // editing the string in its listener; each is opened as given, with no values added at run
        // time.
        binding.view2.setOnClickListener(view -> {
            goBrowser("https://i.meituan.com/awp/hfe/block/index.html?cube_h=8f223e6c71b57f8988d7&utm_term=70280.cps.26490202&utm_campaign=AffProg&utm_medium=wandie&urpid=70280.161853967088.26490202.0&source=wandie&_rdt=1&utm_source=&utm_content=&noguide=1&cube_i=100272&appKey=YOUR_APP_KEY&boot_id=g_source_200");
        });

        binding.view3.setOnClickListener(view -> {
            goBrowser("https://sldtihruw.u65vgmpy3pz9f.com/page/kwaishop-pub-ditui-outside/entry?cc=share_wxms&kpf=IPHONE&traceId=2&fid=46854411&shareMethod=token&kpn=NEBULA&subBiz=KWAIXIAODIAN_DITUI&shareId=7169989291490&shareToken=YOUR_SHARE_TOKEN&shareMode=app&shareObjectId=46854411&sid=577744");
        });

        binding.view4.setOnClickListener(view -> {
            goBrowser("https://wq.jd.com/webportal/event/28364?utm_jd2jx=1&cu=true&utm_source=kong&utm_medium=jingfen&utm_campaign=t_1003425940_213X20200821901652204141830391&utm_term=10092e9096d94795a198783a1f5de877");
        });

        binding.view5.setOnClickListener(view -> {
            goBrowser("https://h5.m.jd.com/babelDiy/Zeus/Y5gKpEpcQEWJE9VLVpoNvd2Kno2/index.html?pageId=10026&eliteId=256&cu=true&utm_source=kong&utm_medium=jingfen&utm_campaign=t_1003425940_212X20200821901652204141830391&utm_term=610d4e0a7d2c416eb43f4253e94b82ba");
        });

        binding.view6.setOnClickListener(view -> {
            goBrowser("https://m.manhuadao.cn/");
        });
    }

    /**
     * Routes every external tile through Util.goBrowser with the hosting activity as context, so
     * how pages open is decided in one place.
     */
    private void goBrowser(String url) {
        Util.goBrowser(getActivity(), url);
    }
}
