/*
 * Checks Utils' string storage in the "cache" SharedPreferences file. saveData splits its argument
 * at the first comma into key and value; getData gives "" for an absent key; deleteData removes
 * the key from the file itself.
 */
package com.android.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Utils' "key,value" storage in the "cache" preferences. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void saveSplitsAtTheFirstCommaGetGivesEmptyWhenAbsentDeleteRemoves() {
        SharedPreferences file = RuntimeEnvironment.getApplication().getSharedPreferences("cache", 0);
        assertEquals("", Utils.getData("nickname"));
        // "nickname,a,b" is stored under "nickname" as "a,b": later commas stay in the value.
        Utils.saveData("nickname,a,b");
        assertEquals("a,b", Utils.getData("nickname"));
        assertEquals("a,b", file.getString("nickname", null));
        // With no comma, the whole string is the key and the stored value is "".
        Utils.saveData("flag");
        assertEquals("", file.getString("flag", null));
        Utils.deleteData("nickname");
        assertFalse(file.contains("nickname"));
        assertEquals("", Utils.getData("nickname"));
    }
}
