// Stand-in for com.yandex.metrica.YandexMetricaConfig (the AppMetrica SDK is not served). Holds
// the settings the app passes.
package com.yandex.metrica;

/**
 * YandexMetrica here stores this config without reading it, so logs and crash reporting have no
 * effect.
 */
public class YandexMetricaConfig {

    final String apiKey;
    final boolean logs;
    final boolean crashReporting;

    private YandexMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.logs = builder.logs;
        this.crashReporting = builder.crashReporting;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private boolean logs;
        private boolean crashReporting = true;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLogs() {
            this.logs = true;
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            this.crashReporting = enabled;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
