package com.norrevex.qxz.game.mainmodule.gamemodule;

import com.norrevex.qxz.game.base.MBaseActivity;

/**
 * Activity form of GFGameFragment: the fragment (its tabs and game lists) fills the whole screen.
 */
public class MGameActivity extends MBaseActivity {

    @Override
    protected void initView() {
        super.initView();
        // A re-created activity gets its fragment back from the manager, so it is added only once.
        if (getSupportFragmentManager().findFragmentByTag("gf") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GFGameFragment(), "gf")
                    .commit();
        }
    }
}
