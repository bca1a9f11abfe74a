/*
 * A single shared configuration object for the game, created on the first getInstance call. On
 * creation it copies build constants and reads the installed package's version name and code. It
 * keeps share and pay channel records keyed by name, plus a map of extra settings whose keys are
 * lowercased. The typed setPref overloads store every value as text, and the typed getters parse
 * that text back. The constructor creates all three maps before initConfigs runs, so callers never
 * see them null.
 */
package com.zenvivel.hgame;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class MCConfig {

    /**
     * 自定义项目管理数据
     */
    private String mcGame; //游戏key
    private String mcName; //游戏名称
    private String mcVersion; //游戏版本
    private String mcVersionCode; //游戏version code
    /**
     * mcDescription, mcAppVersion, mcCoreType, mcOpenGameType and the three icon fields are not
     * filled by initConfigs, so they stay null until their setters are called.
     */
    private String mcDescription; //游戏描述
    private String mcAppVersion; //build版本号
    private String mcGameId; //游戏id
    private String mcAppId; //游戏appId
    private String mcIndexUrl; //游戏首页url
    private String mcCoreType; //内核类型
    private String mcOpenGameType; //打开游戏类型
    private String iconName; //图标名称
    private String iconType; //图标类型
    private String iconSuffix; //图标后缀
    private String mcPtName; //hgame平台
    private String mcThirdPt; //第三方平台
    private String thirdConfigJson; //第三方平台设置json
    private HashMap<String, MCShareItem> sharePrefs; //分享渠道map
    private HashMap<String, MCPayItem> payPrefs; //支付渠道map
    private String mcOrientation; //屏幕方向

    /**
     * 拓展项目参数
     */
    public HashMap<String, String> prefs;

    /**
     * Set on the first getInstance call; every later call returns this same object.
     */
    private static MCConfig mInstance;
    /**
     * Kept from the first getInstance call and used during construction to look up this app's own
     * package info.
     */
    private Context mContext;

    /**
     * mContext must be assigned before initConfigs, because the version helpers call methods on
     * it.
     */
    private MCConfig(Context context) {
        prefs = new HashMap<>();
        sharePrefs = new HashMap<>();
        payPrefs = new HashMap<>();

        mContext = context;
        initConfigs();
    }

    /**
     * There is no locking here, and the context is used only when the instance is first built.
     * Contexts passed on later calls are ignored.
     */
    public static MCConfig getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MCConfig(context);
        }
        return mInstance;
    }

    /**
     * Name, ids, URL, platforms, orientation and the third-party JSON come from BuildConfig.
     * Version name and code come from the PackageManager at runtime.
     */
    private void initConfigs() {
        mcGame = BuildConfig.GAME;
        mcName = BuildConfig.GAME_NAME;
        mcVersion = getVersionOfMC();
        // Stores the numeric code as text, so a version code of 1 becomes "1", and a failed lookup
        // becomes "0".
        mcVersionCode = String.valueOf(getVersionCodeOfMC());
        mcGameId = BuildConfig.GAME_ID;
        mcAppId = BuildConfig.APP_ID;
        mcIndexUrl = BuildConfig.INDEX_URL;
        mcPtName = BuildConfig.PT;
        mcThirdPt = BuildConfig.THIRD_PT;
        mcOrientation = BuildConfig.ORIENTATION;
        thirdConfigJson = BuildConfig.HGAME_THIRD_BASE_CONFIG;
    }

    /**
     * Queries this app's own package with no extra flags. If the package is not found, the stack
     * trace is printed and 0 is returned.
     */
    private int getVersionCodeOfMC() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * If the package is not found, the stack trace is printed and the empty string is returned.
     */
    private String getVersionOfMC() {
        String version = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName;
    }

    public String getMcVersion() {
        return mcVersion;
    }

    public void setMcVersion(String mcVersion) {
        this.mcVersion = mcVersion;
    }

    public String getMcDescription() {
        return mcDescription;
    }

    public void setMcDescription(String mcDescription) {
        this.mcDescription = mcDescription;
    }

    public String getMcAppVersion() {
        return mcAppVersion;
    }

    public void setMcAppVersion(String mcAppVersion) {
        this.mcAppVersion = mcAppVersion;
    }

    public String getMcGameId() {
        return mcGameId;
    }

    public void setMcGameId(String mcGameId) {
        this.mcGameId = mcGameId;
    }

    public String getMcAppId() {
        return mcAppId;
    }

    public void setMcAppId(String mcAppId) {
        this.mcAppId = mcAppId;
    }

    public String getMcIndexUrl() {
        return mcIndexUrl;
    }

    public void setMcIndexUrl(String mcIndexUrl) {
        this.mcIndexUrl = mcIndexUrl;
    }

    public String getMcCoreType() {
        return mcCoreType;
    }

    public void setMcCoreType(String mcCoreType) {
        this.mcCoreType = mcCoreType;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMcOpenGameType() {
        return mcOpenGameType;
    }

    public void setMcOpenGameType(String mcOpenGameType) {
        this.mcOpenGameType = mcOpenGameType;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIconSuffix() {
        return iconSuffix;
    }

    public void setIconSuffix(String iconSuffix) {
        this.iconSuffix = iconSuffix;
    }

    /**
     * Returns the live map, so changes made by the caller also change what getShareItem sees.
     */
    public HashMap<String, MCShareItem> getSharePrefs() {
        return sharePrefs;
    }

    public HashMap<String, MCPayItem> getPayPrefs() {
        return payPrefs;
    }

    /**
     * Stored under item.getName(), so adding a second item with the same name replaces the first.
     * A null item throws when getName is called.
     */
    public void addShareItem(MCShareItem item) {
        if (sharePrefs != null) {
            sharePrefs.put(item.getName(), item);
        }
    }

    /**
     * Returns null when no item was added under this exact name. Unlike prefs, these names are not
     * lowercased.
     */
    public MCShareItem getShareItem(String name) {
        if (sharePrefs != null) {
            return sharePrefs.get(name);
        }
        return null;
    }

    public void addPayItem(MCPayItem item) {
        if (payPrefs != null) {
            payPrefs.put(item.getName(), item);
        }
    }

    public MCPayItem getPayItem(String name) {
        if (payPrefs != null) {
            return payPrefs.get(name);
        }
        return null;
    }

    /**
     * Holds one share channel's settings; its fields are set only by the constructor and have no
     * setters.
     */
    public static class MCShareItem {
        private String name;
        private String id;
        private String key;
        private String callback;
        private String scope;

        public MCShareItem(String name, String id, String key, String callback, String scope) {
            this.name = name;
            this.id = id;
            this.key = key;
            this.callback = callback;
            this.scope = scope;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getCallback() {
            return callback;
        }

        public String getScope() {
            return scope;
        }
    }

    /**
     * Holds one pay channel's settings. It has the same shape as MCShareItem minus the callback,
     * and is likewise fixed after construction.
     */
    public static class MCPayItem {
        private String name;
        private String id;
        private String key;
        private String scope;

        public MCPayItem(String name, String id, String key, String scope) {
            this.name = name;
            this.id = id;
            this.key = key;
            this.scope = scope;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getScope() {
            return scope;
        }
    }

    public String getMcGame() {
        return mcGame;
    }

    public void setMcGame(String mcGame) {
        this.mcGame = mcGame;
    }

    public String getMcVersionCode() {
        return mcVersionCode;
    }

    public void setMcVersionCode(String mcVersionCode) {
        this.mcVersionCode = mcVersionCode;
    }

    public String getMcPtName() {
        return mcPtName;
    }

    public void setMcPtName(String mcPtName) {
        this.mcPtName = mcPtName;
    }

    public String getMcThirdPt() {
        return mcThirdPt;
    }

    public void setMcThirdPt(String mcThirdPt) {
        this.mcThirdPt = mcThirdPt;
    }

    public String getMcOrientation() {
        return mcOrientation;
    }

    public void setMcOrientation(String mcOrientation) {
        this.mcOrientation = mcOrientation;
    }

    /**
     * 配置参数
     */
    public void setPref(String key, boolean value) {
        // Stored as the text "true" or "false".
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, int value) {
        // Stored as decimal text, for example 5 becomes "5".
        setPref(key, String.valueOf(value));
    }

    public void setPref(String key, double value) {
        // Stored via String.valueOf, so 1.5 becomes "1.5" and 2 becomes "2.0".
        setPref(key, String.valueOf(value));
    }

    /**
     * Lowercasing the key makes "Debug" and "DEBUG" share the entry "debug", and the last write
     * wins. A null key throws NullPointerException.
     */
    public void setPref(String key, String value) {
        String keyLow = key.toLowerCase();
        prefs.put(keyLow, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String keyLow = key.toLowerCase();
        String val = prefs.get(keyLow);
        // The default is used only when the key is absent. Any stored text other than "true" (in
        // any case) parses to false.
        return val != null ? Boolean.parseBoolean(val) : defValue;
    }

    public int getInt(String key, int defValue) {
        String keyLow = key.toLowerCase();
        String val = prefs.get(keyLow);
        // A stored value that is not an integer makes parseInt throw NumberFormatException. For
        // example, a value saved with setPref(key, 1.5) is "1.5" and fails here.
        return val != null ? Integer.parseInt(val) : defValue;
    }

    public double getDouble(String key, double defValue) {
        String keyLow = key.toLowerCase();
        String val = prefs.get(keyLow);
        // Integer text parses too, so a value saved with setPref(key, 5) as "5" reads back as 5.0.
        return val != null ? Double.parseDouble(val) : defValue;
    }

    public String getString(String key, String defValue) {
        String keyLow = key.toLowerCase();
        String val = prefs.get(keyLow);
        // Returns the stored text as is, regardless of which setPref overload wrote it.
        return val != null ? val : defValue;
    }

    /**
     * The raw JSON text from the build constant; it is not parsed here and has no setter.
     */
    public String getThirdConfigJson() {
        return thirdConfigJson;
    }
}
