package com.norrevex.qxz.game.widght;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.util.FontUtil;

/**
 * Leaves a gap below every item (first value) and to the right of every item (second value), both
 * in dp. The parent's background shows through the gaps, so (1, 0) draws thin row lines.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpace;
    private int rightSpace;

    public SpacesItemDecoration(int bottomSpace, int rightSpace) {
        this.bottomSpace = bottomSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = FontUtil.dip2px(view.getContext(), bottomSpace);
        outRect.right = FontUtil.dip2px(view.getContext(), rightSpace);
    }
}
