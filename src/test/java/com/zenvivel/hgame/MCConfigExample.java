/*
 * Walks one Robolectric application Context through MCConfig's singleton, build constants, share
 * and pay channel registries and extra settings, printing each result. The channel lookups only
 * find what was added earlier in the same run, so each add call must come before its get.
 */
package com.zenvivel.hgame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Uses MCConfig as the app's code does, with the application Context that Robolectric, playing
 * Android, hands it. Prints each result and asserts nothing: mvn -q test -Dtest=MCConfigExample
 */
@RunWith(RobolectricTestRunner.class)
public class MCConfigExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The first getInstance call builds the singleton; later calls in the same process return
        // that same object, as MCConfigTest checks.
        MCConfig config = MCConfig.getInstance(context);
        System.out.println("name: " + config.getMcName());
        System.out.println("game id: " + config.getMcGameId() + ", app id: " + config.getMcAppId());
        System.out.println("index url: " + config.getMcIndexUrl());
        System.out.println("version: " + config.getMcVersion() + ", version code: " + config.getMcVersionCode());

        config.addShareItem(new MCConfig.MCShareItem("wechat", "wx-app", "wx-key", "https://example.com/cb", "snsapi_userinfo"));
        // A name that was never added would give null here, and the next line would then throw.
        MCConfig.MCShareItem share = config.getShareItem("wechat");
        System.out.println("share channel: " + share.getName() + " id " + share.getId() + " scope " + share.getScope());

        config.addPayItem(new MCConfig.MCPayItem("alipay", "ali-app", "ali-key", "pay"));
        MCConfig.MCPayItem pay = config.getPayItem("alipay");
        System.out.println("pay channel: " + pay.getName() + " id " + pay.getId() + " key " + pay.getKey());

        config.setPref("Sound", true);
        // Written as Sound and read back as SOUND: settings lookup is expected to ignore case, so
        // this prints true.
        System.out.println("setting sound: " + config.getBoolean("SOUND", false));
    }
}
