package config;

import java.util.Arrays;

/**
 * The base URLs of the backends the app talks to: test, pre-release and online, picked by
 * AppConfigManager's server index (VersionDetailActivity switches it). Nothing in the code names a
 * host, so all three come from one setting: the system property "rd.server.url" or setBaseUrl.
 */
public class ServerConfig {
    private static final String[] BASE_URLS = new String[3];

    static {
        Arrays.fill(BASE_URLS, System.getProperty("rd.server.url", "http://127.0.0.1:8080"));
    }

    /**
     * @return the URL of the chosen backend, without a trailing "/"
     */
    public static String getBaseUrl() {
        return BASE_URLS[AppConfigManager.getInstance().getServerIndex()];
    }

    /**
     * Points every backend at one server.
     */
    public static void setBaseUrl(String url) {
        Arrays.fill(BASE_URLS, url);
    }

    /**
     * Points the backend of one server index (0 test, 1 pre-release, 2 online) at a server.
     */
    public static void setBaseUrl(int serverIndex, String url) {
        BASE_URLS[serverIndex] = url;
    }
}
