// Stand-in for Yandex AppMetrica (com.yandex.metrica), because the library is not served by Maven
// Central. Plain no-op: it only keeps the activation config so tests can inspect it.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/** Analytics entry point; records activation, sends nothing. */
public final class YandexMetrica {

    private static YandexMetricaConfig config;
    private static boolean activityAutoTracking;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }

    /** Stand-in inspection: the config passed to activate, or null. */
    public static YandexMetricaConfig getActivatedConfig() {
        return config;
    }

    /** Stand-in inspection: whether enableActivityAutoTracking was called. */
    public static boolean isActivityAutoTrackingEnabled() {
        return activityAutoTracking;
    }
}
