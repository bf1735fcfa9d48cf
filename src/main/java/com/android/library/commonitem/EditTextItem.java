/*
 * Builds a single input row that inflates its own layout, binds the child views, and then
 * configures them from the EditTextItem XML attributes: left icon and label, input margins and
 * hint, an optional right-hand text, and a trailing button. When the password attribute is set,
 * the trailing button switches the field between hidden and visible password input; otherwise it
 * empties the field. After the attributes are recycled, a text watcher can be attached that shows
 * or hides that button as text comes and goes. The watcher reads mRightBoolean, which the
 * constructor sets. The getters hand out the live child views for callers to adjust further.
 */
package com.android.library.commonitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.R;
import com.android.library.commonbanner.DensityUtil;
import com.android.library.widget.NoDoubleClickListener;

public class EditTextItem extends RelativeLayout {

    /**
     * Child views, assigned by initView right after inflation; they are null until then, so any
     * attribute handling must come after initView.
     */
    ImageView mEditTextIcon;
    TextView mEditLeftText;
    EditText mEditTextText;
    ImageView mEditTextClear;
    TextView mEditRightText;
    View mEditBottom;

    /**
     * Holds the edit_right_invisible attribute; when true the right text is shown and the text
     * watcher stops changing the trailing button's visibility.
     */
    private boolean mRightBoolean;

    /**
     * Delegates through the two-argument form to the three-argument constructor with null
     * attributes and style 0.
     */
    public EditTextItem(Context context) {
        this(context, null);
    }

    public EditTextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // findViewById on root searches them.
        View root = LayoutInflater.from(context).inflate(R.layout.edittext_item, this, true);
        initView(root);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTextItem);
        Drawable drawable = array.getDrawable(R.styleable.EditTextItem_edit_left_icon_res);
        if (drawable != null) {
            // Sets the drawable as the icon's background rather than its image, and only when the
            // attribute is present.
            mEditTextIcon.setBackground(drawable);
        }

        // The bottom line defaults to visible; GONE also removes the space it takes.
        boolean visible = array.getBoolean(R.styleable.EditTextItem_bottom_line_visible, true);
        if (visible) {
            mEditBottom.setVisibility(VISIBLE);
        } else {
            mEditBottom.setVisibility(GONE);
        }

        String text = array.getString(R.styleable.EditTextItem_edit_left_text);
        // A missing or empty label leaves whatever text the layout already gives.
        if (!TextUtils.isEmpty(text)) {
            mEditLeftText.setText(text);
        }
        int editHintColor = array.getColor(R.styleable.EditTextItem_edit_hint_text_color, Color.parseColor("#d6d6d6"));
        int editTextColor = array.getColor(R.styleable.EditTextItem_edit_text_color, Color.parseColor("#333333"));
        // Margins are in dp; they are converted to pixels once, below.
        int editMarginLeft = array.getInt(R.styleable.EditTextItem_edit_margin_left, 35);
        int editMarginRight = array.getInt(R.styleable.EditTextItem_edit_margin_right, 0);
        // Replaces the input's layout params with MATCH_PARENT in both directions; with no margin
        // attributes the left margin is 35 dp and the right is 0.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(DensityUtil.dip2px(context, editMarginLeft),
                0,
                DensityUtil.dip2px(context, editMarginRight),
                0);
        mEditTextText.setLayoutParams(params);

        String textText = array.getString(R.styleable.EditTextItem_edit_text);
        // The edit_text attribute becomes the hint, and both colors are applied only when it is
        // non-empty; otherwise the layout's colors stay.
        if (!TextUtils.isEmpty(textText)) {
            mEditTextText.setHintTextColor(editHintColor);
            mEditTextText.setTextColor(editTextColor);
            mEditTextText.setHint(textText);
        }

        mRightBoolean = array.getBoolean(R.styleable.EditTextItem_edit_right_invisible, false);
        if (mRightBoolean) {
            mEditRightText.setVisibility(View.VISIBLE);
            int editRightColor = array.getColor(R.styleable.EditTextItem_edit_right_color, Color.parseColor("#ff973a"));
            // The size is read as an integer, and the one-argument setTextSize treats it as sp, so
            // the default is 14sp.
            int editTextSize = array.getInteger(R.styleable.EditTextItem_edit_right_text_size, 14);
            String rightText = array.getString(R.styleable.EditTextItem_edit_right_text);
            mEditRightText.setTextColor(editRightColor);
            mEditRightText.setText(rightText);
            mEditRightText.setTextSize(editTextSize);
        }

        boolean clear = array.getBoolean(R.styleable.EditTextItem_edit_clear_pwd, false);
        if (clear) {
            mEditTextClear.setImageResource(R.mipmap.view_off);
            // Password mode starts hidden, matching the view_off icon set just above.
            mEditTextText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // Toggles between hidden and visible password input
            mEditTextClear.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Compares the whole input type exactly; any other value, including the
                    // visible variant, flips back to hidden.
                    if (mEditTextText.getInputType() == (InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        mEditTextText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        mEditTextClear.setImageResource(R.mipmap.view);
                    } else {
                        mEditTextText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mEditTextClear.setImageResource(R.mipmap.view_off);
                    }
                    // Puts the cursor back at the end of the text after the input type change.
                    mEditTextText.setSelection(mEditTextText.length());
                }
            });
        } else {
            mEditTextClear.setImageResource(R.mipmap.clear);
            mEditTextClear.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Emptying the text fires the watcher below, which hides the button again when
                    // the watcher is attached.
                    mEditTextText.setText(null);
                }
            });
        }

        boolean edit_clear_listener = array.getBoolean(R.styleable.EditTextItem_edit_clear_listener, true);
        // The attribute must be read before recycle, since the TypedArray may not be used
        // afterwards.
        array.recycle();
        setEditTextListener(edit_clear_listener);
    }

    private void initView(View root) {
        mEditTextIcon = root.findViewById(R.id.edit_icon);
        mEditLeftText = root.findViewById(R.id.edit_left_text);
        mEditTextText = root.findViewById(R.id.edit_text);
        mEditTextClear = root.findViewById(R.id.edit_clear);
        mEditRightText = root.findViewById(R.id.edit_right_text);
        mEditBottom = root.findViewById(R.id.edit_bottom);
    }

    private void setEditTextListener(boolean edit_clear_listener) {
        // When the attribute is false, no watcher is added and the trailing button keeps the
        // visibility the layout gave it.
        if (!edit_clear_listener) {
            return;
        }
        // Shows the clear button only while there is text, unless the right text is shown
        mEditTextText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is read on every change, so the value set in the constructor decides
                // the behavior.
                if (!mRightBoolean) {
                    if (s.length() > 0) {
                        mEditTextClear.setVisibility(VISIBLE);
                    } else {
                        mEditTextClear.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * These return the live views, so anything a caller changes on them changes this row directly.
     */
    public EditText getEditTextText() { return mEditTextText;}

    public TextView getEditRightText() { return mEditRightText; }

    public ImageView getEditTextClear() {
        return mEditTextClear;
    }

    public View getEditBottom() {
        return mEditBottom;
    }
}
