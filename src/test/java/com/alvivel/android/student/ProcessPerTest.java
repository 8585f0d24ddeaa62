package com.alvivel.android.student;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.Configurer;
import org.robolectric.plugins.HierarchicalConfigurationStrategy;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.annotation.Priority;

/**
 * The host's part: each test starts the app as a new install does, in a process of its own. The
 * app keeps its state in statics for the life of its process, so every test gets a sandbox (class
 * loader) of its own, told apart by a package name that no class has. As a phone has its settings
 * before the app starts, the app is pointed at the backend stand-in (alvivel.api.base) before
 * Robolectric creates it, at a port picked once for the process (alvivel.test.port) that each
 * test's stand-in then takes.
 */
@Priority(1)
public class ProcessPerTest extends HierarchicalConfigurationStrategy {

    public ProcessPerTest(Configurer<?>[] configurers) {
        super(configurers);
        if (System.getProperty("alvivel.test.port") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("alvivel.test.port", String.valueOf(free.getLocalPort()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + System.getProperty("alvivel.test.port"));
    }

    @Override
    public ConfigurationImpl getConfig(Class<?> testClass, Method method) {
        ConfigurationImpl configuration = super.getConfig(testClass, method);
        Config config = configuration.get(Config.class);
        String[] packages = Arrays.copyOf(config.instrumentedPackages(), config.instrumentedPackages().length + 1);
        packages[packages.length - 1] = "process." + testClass.getName() + "." + method.getName();
        configuration.put(Config.class, new Config.Builder(config).setInstrumentedPackages(packages).build());
        return configuration;
    }
}
