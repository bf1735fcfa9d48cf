/*
 * Robolectric tests that drive EditTextItem only through its getters. Each item is built from an
 * attribute set giving the clear-or-password flag and a text. One test checks that the clear
 * button shows only when there is text and that clicking it empties the field. Another checks the
 * default left margin. The last checks that in password mode the same button switches between
 * hidden and visible input types and ignores a second click within one second.
 */
package com.android.library.commonitem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import com.android.library.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** EditTextItem's clear and password buttons. */
@RunWith(RobolectricTestRunner.class)
public class EditTextItemTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private EditTextItem item(boolean password) {
        return new EditTextItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.edit_clear_pwd, String.valueOf(password))
                .addAttribute(R.attr.edit_text, "请输入").build());
    }

    @Test
    public void clearButtonShowsWithTextAndEmptiesTheField() {
        EditTextItem item = item(false);
        assertEquals(View.GONE, item.getEditTextClear().getVisibility());
        item.getEditTextText().setText("13900000000");
        assertEquals(View.VISIBLE, item.getEditTextClear().getVisibility());
        item.getEditTextClear().performClick();
        assertEquals("", item.getEditTextText().getText().toString());
        assertEquals(View.GONE, item.getEditTextClear().getVisibility());
    }

    /** Without margin attributes the field sits 35dp in from the left, converted to pixels once. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void defaultLeftMarginIs35dp() {
        // At xhdpi, one dp is two pixels, so 35dp becomes 70 px; converting twice would give 140.
        assertEquals(70, ((ViewGroup.MarginLayoutParams) item(false).getEditTextText().getLayoutParams()).leftMargin);
    }

    @Test
    public void passwordButtonTogglesVisibilityIgnoringQuickSecondClicks() {
        // Input type expected while the password is hidden, both at start and after the third
        // click.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        EditTextItem item = item(true);
        assertEquals(hidden, item.getEditTextText().getInputType());
        item.getEditTextText().setText("secret1");
        // With the password flag, the clear view acts as the visibility toggle and keeps the text.
        item.getEditTextClear().performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, item.getEditTextText().getInputType());
        // 7 is the length of "secret1", so the cursor stays at the end after the input type
        // changes.
        assertEquals(7, item.getEditTextText().getSelectionEnd());
        item.getEditTextClear().performClick(); // within 1000 ms: dropped
        assertEquals("secret1", item.getEditTextText().getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, item.getEditTextText().getInputType());
        // Moving the main looper clock forward 1100 ms passes the 1000 ms window, so the next
        // click counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        item.getEditTextClear().performClick();
        assertEquals(hidden, item.getEditTextText().getInputType());
    }
}
