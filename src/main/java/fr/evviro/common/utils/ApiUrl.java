package fr.evviro.common.utils;

import java.net.URI;

/**
 * Points the app's base URLs at another server. When the system property "lacentrale.api" is set
 * (e.g. "http://127.0.0.1:8080"), a URL takes its scheme, host and port and keeps its own path and
 * query; when it is unset, the URL is returned unchanged.
 */
public final class ApiUrl {

    public static final String PROPERTY = "lacentrale.api";

    private ApiUrl() {
    }

    /**
     * For example, with the property set to "http://127.0.0.1:8080",
     * "https://search.example/api/v1/" gives "http://127.0.0.1:8080/api/v1/".
     */
    public static String of(String url) {
        String api = System.getProperty(PROPERTY);
        if (api == null || api.isEmpty()) {
            return url;
        }
        URI target = URI.create(api);
        URI source = URI.create(url);
        return target.getScheme() + "://" + target.getHost() + (target.getPort() != -1 ? ":" + target.getPort() : "")
                + (source.getRawPath() != null ? source.getRawPath() : "")
                + (source.getRawQuery() != null ? "?" + source.getRawQuery() : "");
    }
}
