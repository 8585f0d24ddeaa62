package com.alvivel.android.student;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.Configurer;
import org.robolectric.plugins.HierarchicalConfigurationStrategy;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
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
        // Below the kernel's ephemeral range (from 32768), so no outgoing connection takes the port before the stand-in binds it.
        for (long port = 20000 + ProcessHandle.current().pid() % 12000; System.getProperty("alvivel.test.port") == null; port++) {
            try (ServerSocket free = new ServerSocket((int) port, 0, InetAddress.getLoopbackAddress())) {
                System.setProperty("alvivel.test.port", String.valueOf(port));
            } catch (IOException taken) {
                // the next one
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
