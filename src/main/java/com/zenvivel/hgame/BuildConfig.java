package com.zenvivel.hgame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvivel.hgame.zycs";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String APP_ID = "104683";
  public static final String GAME = "zycs";
  public static final String GAME_ID = "100833";
  public static final String GAME_NAME = "卓越传说";
  public static final String HGAME_THIRD_BASE_CONFIG = "{\"GAME_ID\":\"1111\",\"GAME_KEY\":\"12\"}";
  public static final String INDEX_URL = "https://games.example/home/game/appid/104683/gameid/100833";
  public static final String ORIENTATION = "portrait";
  public static final String PT = "";
  public static final String THIRD_PT = "third";
}
