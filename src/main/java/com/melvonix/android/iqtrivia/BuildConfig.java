package com.melvonix.android.iqtrivia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "vip.iqtrivia.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 426;
  public static final String VERSION_NAME = "1.6.6";
  public static final String API_URL = "https://rest.quiz.example:443/applications/quiz/";
  public static final String SOCKET_URL = "https://socket.quiz.example:3001/quiz";

  public static final boolean IS_DEBUG = false;
}
