/*
 * Shows a two-column grid built from a fixed one-entry list, with no network request; the entry is
 * handed to OtherGameAdapter as a plain string.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norrevex.qxz.game.databinding.FragmentOtherGameBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.adapter.OtherGameAdapter;

import java.util.ArrayList;
import java.util.List;

public class OtherGameFragment extends Fragment {

    private OtherGameAdapter adapter;

    private FragmentOtherGameBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOtherGameBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new OtherGameAdapter(getActivity(), null);
        binding.gameList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.gameList.setAdapter(adapter);
        // The list holds exactly one string, so the grid shows a single cell.
        List<String> list = new ArrayList<>();
        list.add("yw");
        adapter.setList(list);
    }
}
