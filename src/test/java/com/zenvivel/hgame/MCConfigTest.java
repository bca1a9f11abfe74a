/*
 * Checks MCConfig under Robolectric in three areas: the build constants and installed version it
 * reads from a Context, its share and pay channel maps keyed by channel name, and the typed
 * getters over its extra settings. A @Before step clears the private static singleton by
 * reflection. Every test therefore builds a fresh instance from its own Context instead of reusing
 * one left by an earlier test.
 */
package com.zenvivel.hgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MCConfigTest {

    /**
     * Re-fetched before every test; tests that need another package name wrap it instead of
     * replacing it.
     */
    private Context context;

    @Before
    public void forgetInstance() throws Exception {
        // The singleton outlives a test; each test starts as the app's first call would.
        Field instance = MCConfig.class.getDeclaredField("mInstance");
        // The field is private, so access must be opened before the static field can be set
        // through a null target.
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loadsBuildConstantsAndInstalledVersion() {
        // Guards the premise of the version checks: the package name must be the built one, so its
        // package info is found.
        assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
        MCConfig config = MCConfig.getInstance(context);
        assertEquals("zycs", config.getMcGame());
        assertEquals(BuildConfig.GAME_NAME, config.getMcName());
        assertEquals("100833", config.getMcGameId());
        assertEquals("104683", config.getMcAppId());
        assertEquals(BuildConfig.INDEX_URL, config.getMcIndexUrl());
        assertEquals("", config.getMcPtName());
        assertEquals("third", config.getMcThirdPt());
        assertEquals("portrait", config.getMcOrientation());
        assertEquals(BuildConfig.HGAME_THIRD_BASE_CONFIG, config.getThirdConfigJson());
        assertEquals("1.0.0", config.getMcVersion());
        assertEquals("1", config.getMcVersionCode());
        // A different Context on a second call still yields the first instance, so the Context
        // only matters on the first call after a reset.
        assertSame(config, MCConfig.getInstance(new ContextWrapper(context)));
    }

    @Test
    public void failedPackageLookupGivesEmptyVersionAndCodeZero() {
        // Only the package name is overridden; everything else delegates to the real application
        // Context, so only the package lookup fails.
        MCConfig config = MCConfig.getInstance(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.zenvivel.hgame.not.installed";
            }
        });
        // On a failed lookup, the version name falls back to empty and the code to 0, returned as
        // a string.
        assertEquals("", config.getMcVersion());
        assertEquals("0", config.getMcVersionCode());
    }

    @Test
    public void shareChannelsAreKeyedByName() {
        MCConfig config = MCConfig.getInstance(context);
        MCConfig.MCShareItem first = new MCConfig.MCShareItem("wechat", "id1", "key1", "cb", "scope");
        MCConfig.MCShareItem second = new MCConfig.MCShareItem("wechat", "id2", "key2", "cb", "scope");
        config.addShareItem(first);
        assertSame(first, config.getShareItem("wechat"));
        config.addShareItem(second);
        assertSame(second, config.getShareItem("wechat"));
        // Re-adding under the same name replaces the entry rather than adding one, so one entry
        // remains.
        assertEquals(1, config.getSharePrefs().size());
        assertNull(config.getShareItem("qq"));
        // The returned map is expected to be the live one: removing from it must also hide the
        // item from getShareItem.
        config.getSharePrefs().remove("wechat");
        assertNull(config.getShareItem("wechat"));
    }

    @Test
    public void payChannelsAreKeyedByName() {
        MCConfig config = MCConfig.getInstance(context);
        MCConfig.MCPayItem first = new MCConfig.MCPayItem("alipay", "id1", "key1", "scope");
        MCConfig.MCPayItem second = new MCConfig.MCPayItem("alipay", "id2", "key2", "scope");
        config.addPayItem(first);
        assertSame(first, config.getPayItem("alipay"));
        config.addPayItem(second);
        assertSame(second, config.getPayItem("alipay"));
        // The pay map follows the same replace-by-name rule as the share map.
        assertEquals(1, config.getPayPrefs().size());
        assertNull(config.getPayItem("wxpay"));
        config.getPayPrefs().remove("alipay");
        assertNull(config.getPayItem("alipay"));
    }

    @Test
    public void extraSettingsReadBackUnderAnyCase() {
        MCConfig config = MCConfig.getInstance(context);
        config.setPref("Sound", true);
        config.setPref("Level", 3);
        config.setPref("Speed", 2.5);
        config.setPref("Server", "eu");
        // Keys are written in mixed case and read in other cases; each typed getter must still
        // find them.
        assertTrue(config.getBoolean("SOUND", false));
        assertEquals(3, config.getInt("level", 0));
        assertEquals(2.5, config.getDouble("speed", 0), 0);
        assertEquals("eu", config.getString("SERVER", null));
    }

    @Test
    public void extraSettingsParseRules() {
        MCConfig config = MCConfig.getInstance(context);
        assertTrue(config.getBoolean("missing", true));
        assertEquals(7, config.getInt("missing", 7));
        assertEquals(1.5, config.getDouble("missing", 1.5), 0);
        config.setPref("flag", "yes");
        // Only the text true, in any case, parses as true; other text such as yes reads as false
        // rather than the default.
        assertFalse(config.getBoolean("flag", true));
        config.setPref("flag", "TRUE");
        assertTrue(config.getBoolean("flag", false));
        config.setPref("ratio", 2.5);
        // A stored 2.5 does not parse as an int; getInt throws instead of returning the default.
        assertThrows(NumberFormatException.class, () -> config.getInt("ratio", 0));
        config.setPref("level", 3);
        // A stored integer widens on read: 3 comes back as 3.0.
        assertEquals(3.0, config.getDouble("level", 0), 0);
        // A stored null counts as absent, so getString returns the supplied default.
        config.setPref("name", (String) null);
        assertEquals("guest", config.getString("name", "guest"));
    }
}
