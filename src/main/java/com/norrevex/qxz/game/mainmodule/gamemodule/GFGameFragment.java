/*
 * Shows two tabs above a frame and swaps a child fragment in that frame for the chosen tab.
 * initView builds the tabs, listens for selection and shows position 0. setFragment keeps one
 * child per position, tagged with the position as text. It creates the child with
 * MGameFragment.getInstantce on first use and afterwards only hides or shows it.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.databinding.ActivityMGameBinding;

import java.util.List;

public class GFGameFragment extends Fragment {
    private ActivityMGameBinding binding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityMGameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void initView() {
        binding.gameTab.addTab(binding.gameTab.newTab().setText("全部游戏"));
        binding.gameTab.addTab(binding.gameTab.newTab().setText("我的参与"));
        binding.gameTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout selects the first tab as it is added, before this listener exists, so no
        // callback fires for it and the first child must be shown by hand here.
        setFragment(0);
    }
    private void setFragment(int position) {
        // The child fragment manager keeps these fragments nested in this one, separate from the
        // activity's fragments.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //先隐藏当前的Fragemnt
        List<Fragment> fragmentList =  fragmentManager.getFragments();
        for (Fragment fragment :fragmentList) {
            fragmentTransaction.hide(fragment);
        }

        //如果Fragemnt没有被创建的话返回的是null，在下面可以先判断一下是否为空 再决定是要做隐藏还是显示操作
        Fragment showFragment = fragmentManager.findFragmentByTag(position+"");

        if(showFragment != null){
            fragmentTransaction.show(showFragment);
        }else {
            // Position 1 gives tag "1"; reselecting a tab never calls setFragment, so each
            // position gets at most one child.
            fragmentTransaction.add(R.id.frame, MGameFragment.getInstantce(position), position+"");
        }
        fragmentTransaction.commit();
    }
}
