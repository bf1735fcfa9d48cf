/*
 * Lists amounts to choose from and marks at most one of them as selected, with its own background
 * and a visible check icon; selectNum moves the mark.
 */
package com.norrevex.qxz.game.mainmodule.minemodule.adapter;

import android.content.Context;
import android.view.View;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;

import java.util.List;

public class MoneyNumAdapter extends CommonRecyclerAdapter<String> {

    /**
     * -1 matches no position, so no row starts selected.
     */
    private int mSelPosition = -1;

    public MoneyNumAdapter(Context context, List<String> mList) {
        super(context, mList, R.layout.adapter_withdraw_num);
    }

    public void selectNum(int mSelPosition){
        this.mSelPosition = mSelPosition;
        // The whole list is redrawn so the row that was selected before also returns to the plain
        // style; selectNum(2) highlights only the third row, and an out-of-range value clears
        // every mark.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        if (mSelPosition == position){
            holder.itemView.setBackgroundResource(R.drawable.stroke_1_fa3939);
            holder.getView(R.id.sel_icon).setVisibility(View.VISIBLE);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.stroke_1_b4c2ca);
            holder.getView(R.id.sel_icon).setVisibility(View.GONE);
        }
        // Each value gets the yuan sign appended, so "50" shows as "50元".
        holder.setText(R.id.num, s + "元");
    }
}
