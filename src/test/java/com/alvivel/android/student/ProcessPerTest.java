package com.alvivel.android.student;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.Configurer;
import org.robolectric.plugins.HierarchicalConfigurationStrategy;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.annotation.Priority;

/**
 * The host's part: each test starts the app as a new install does, in a process of its own. The
 * app keeps its state in statics for the life of its process, so every test gets a sandbox (class
 * loader) of its own, told apart by a package name that no class has.
 */
@Priority(1)
public class ProcessPerTest extends HierarchicalConfigurationStrategy {

    public ProcessPerTest(Configurer<?>[] configurers) {
        super(configurers);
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
