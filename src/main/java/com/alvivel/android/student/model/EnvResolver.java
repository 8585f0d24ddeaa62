/*
 * Maps an environment name onto a Config.Environment; getName always returns "production", so
 * getEnvironment as shown always yields PRODUCTION, as would any name other than beta or staging.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.lanvatia.Config;

public class EnvResolver {
    public static Config.Environment getEnvironment() {
        String envName = getName();
        if (envName.equals("beta")) {
            return Config.Environment.BETA;
        }
        else if (envName.equals("staging")) {
            return Config.Environment.STAGING;
        }
        else {
            return Config.Environment.PRODUCTION;
        }
    }

    public static String getName() {
        return "production";
    }
}
