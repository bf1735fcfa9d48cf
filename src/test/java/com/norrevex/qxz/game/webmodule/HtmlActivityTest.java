/*
 * Builds HtmlActivity from an intent with title and url extras, then checks the title and the
 * loaded url. It also checks that a link is loaded in the same view. The back icon first steps
 * back through the page history and, once that is used up, finishes the screen.
 */
package com.norrevex.qxz.game.webmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.widght.TitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page with the title and url of its intent; back walks the page history, then closes. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void showsTitleAndUrlAndGoesBackThroughHistory() {
        String first = "https://page.invalid/help", second = "https://page.invalid/help/2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
                .putExtra("title", "新手帮助").putExtra("url", first);
        HtmlActivity a = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        TitleItem title = a.findViewById(R.id.web_title);
        WebView web = a.findViewById(R.id.m_web);
        assertEquals("新手帮助", title.getTitleTv().getText().toString());
        assertEquals(first, shadowOf(web).getLastLoadedUrl());

        // a link in the page opens in the same view
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, second));
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        // Two entries give the history one step back, so the first back click has somewhere to go.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(second);

        title.getBackIcon().performClick();
        // Exactly one goBack: the first click steps back instead of finishing.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        title.getBackIcon().performClick();
        // With no step left, the second click finishes the screen.
        assertTrue(a.isFinishing());
    }
}
