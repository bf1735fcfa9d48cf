/*
 * Base fragment whose subclasses supply their root view through bindView and do their setup in
 * initData, which runs from onViewCreated, so every view made in bindView already exists when
 * initData starts.
 */
package com.norrevex.qxz.game.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * bindView gives the fragment's view; initData runs once that view exists.
 */
public abstract class MBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Whatever bindView returns becomes the fragment's view; if it returns null, onViewCreated
        // is never called, and so initData never runs.
        return bindView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract View bindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initData() {

    }
}
