/*
 * Builds a title bar entirely in code: a back text on the left, a single-line title centred in the
 * bar, and an empty container on the right, all on a RelativeLayout at least 48dp high. The
 * three-argument constructor ends every constructor chain. It creates the children first and only
 * then reads android:text, so the title view already exists when the text is applied. Callers
 * reach each child through the getters to change text or listeners, and setRightTv fills the right
 * container.
 */
package com.norrevex.qxz.game.widght;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.library.util.FontUtil;
import com.norrevex.qxz.game.R;

/**
 * 标题栏：左侧返回、中间标题、右侧区域。Children are built here, so the layout only places the
 * bar. The title may come from android:text in the layout or from getTitleTv(). The back icon
 * finishes the hosting activity until a caller sets its own listener.
 */
public class TitleItem extends RelativeLayout {

    private TextView backIcon;
    private TextView titleTv;
    private RelativeLayout rightLayout;

    public TitleItem(Context context) {
        this(context, null);
    }

    public TitleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorFA3939));
        setMinimumHeight(FontUtil.dip2px(context, 48));
        int white = ContextCompat.getColor(context, R.color.colorFFFFFF);

        backIcon = new TextView(context);
        backIcon.setText("<");
        backIcon.setTextColor(white);
        backIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        backIcon.setGravity(Gravity.CENTER);
        backIcon.setPadding(FontUtil.dip2px(context, 15), 0, FontUtil.dip2px(context, 15), 0);
        // Full bar height, so the whole left strip is tappable, not just the glyph.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backIcon, backParams);
        // When the view's context is not itself an Activity, for example a wrapping context, the
        // click does nothing.
        backIcon.setOnClickListener(view -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        titleTv = new TextView(context);
        titleTv.setTextColor(white);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // One line, so a long title cannot make the bar taller.
        titleTv.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred against the whole bar rather than between the back and right views, so a long
        // title can overlap them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTv, titleParams);

        rightLayout = new RelativeLayout(context);
        rightLayout.setPadding(FontUtil.dip2px(context, 15), 0, FontUtil.dip2px(context, 15), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        if (attrs != null) {
            // Reads only the framework text attribute; index 0 below is its slot in this
            // one-element attribute array.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = array.getText(0);
            if (title != null) {
                titleTv.setText(title);
            }
            // The TypedArray must be recycled once read; it is not used after this.
            array.recycle();
        }
    }

    public TextView getBackIcon() {
        return backIcon;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    /**
     * Puts a white text in the right area, replacing whatever it held.
     */
    public void setRightTv(Activity activity, String text, View.OnClickListener listener) {
        // The new view takes its context and colour from the given activity rather than from this
        // bar's own context.
        TextView rightTv = new TextView(activity);
        rightTv.setText(text);
        rightTv.setTextColor(ContextCompat.getColor(activity, R.color.colorFFFFFF));
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTv.setOnClickListener(listener);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        // Clearing first keeps the right area to a single view, so a second call replaces the text
        // and listener instead of stacking them.
        rightLayout.removeAllViews();
        rightLayout.addView(rightTv, params);
    }
}
