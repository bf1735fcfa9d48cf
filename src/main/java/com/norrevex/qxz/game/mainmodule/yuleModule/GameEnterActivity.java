/*
 * Full-screen list of games in a two-column grid, filled from a fixed list of keys handed to
 * GameAdapter, with a back button that closes the activity.
 */
package com.norrevex.qxz.game.mainmodule.yuleModule;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityGameenterBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.GameAdapter;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameEnterActivity extends MBaseActivity {

    private ActivityGameenterBinding binding;
    private GameAdapter gameAdapter;

    @Override
    protected void bindView() {
        super.bindView();
        // The base-class flag is cleared here, before the layout is set.
        showStaus = false;
        binding = ActivityGameenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();
        binding.back.setOnClickListener(view -> {
            finish();
        });

        gameAdapter = new GameAdapter(this, getGameAData());
        // Two columns with the two keys from getGameAData fill exactly one row.
        binding.gameList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.gameList.addItemDecoration(new SpacesItemDecoration(1,1));
        binding.gameList.setAdapter(gameAdapter);
    }

    /**
     * Builds a new list on each call, so the adapter never shares its data with another screen.
     */
    private List<String> getGameAData() {
        List<String> gameAData = new ArrayList<String>();
        gameAData.add("dy");
        gameAData.add("yw");
        return gameAData;
    }
}
