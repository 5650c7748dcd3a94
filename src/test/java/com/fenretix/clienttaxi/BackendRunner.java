package com.fenretix.clienttaxi;

import java.io.IOException;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.server.Settings;
import stubs.server.TaxiServer;

/**
 * Robolectric with the backend replacement: the server starts once per JVM, before any
 * Application is created, on the loopback port that the build reserved and handed to the app as
 * the clienttaxi.server property. Its classes stay outside Robolectric's sandbox, so every test
 * class shares the one server.
 */
public class BackendRunner extends RobolectricTestRunner {
    public static final TaxiServer SERVER = start();

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static TaxiServer start() {
        String url = System.getProperty("clienttaxi.server", "http://127.0.0.1:8080/");
        int port = Integer.parseInt(url.replaceAll("/+$", "").replaceAll(".*:", ""));
        try {
            return new TaxiServer(new Settings().port(port).clockSpeed(40).longPollMillis(300)).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquireClass(BackendRunner.class)
                .build();
    }
}
