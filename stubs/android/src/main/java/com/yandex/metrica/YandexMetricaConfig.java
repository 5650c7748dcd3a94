// Stand-in for Yandex AppMetrica (com.yandex.metrica), because the library is not served by Maven
// Central. Plain no-op: it only keeps the activation config so tests can inspect it.
package com.yandex.metrica;

/** Activation settings; only the API key is used by the app. */
public class YandexMetricaConfig {

    private final String apiKey;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public String getApiKey() {
        return apiKey;
    }

    public static class Builder {

        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
