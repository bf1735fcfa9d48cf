/*
 * Shows the invite entry screen, whose one button opens the share-poster activity; the listener is
 * attached in initData, which relies on bindView having already inflated the binding.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrevex.qxz.game.base.MBaseFragment;
import com.norrevex.qxz.game.databinding.FragmentInviteBinding;

public class InviteFragment extends MBaseFragment {

    private FragmentInviteBinding binding;

    @Override
    protected View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInviteBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();

        binding.goInvite.setOnClickListener( view -> {
            startActivity(new Intent(getActivity(), SharePosterActivity.class));
        });
    }
}
