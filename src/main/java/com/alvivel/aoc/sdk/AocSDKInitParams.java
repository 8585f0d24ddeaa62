/*
 * Holds the immutable options passed to AocSDK.initialize, assembled through a fluent Builder.
 * Each setter stores one value and returns the builder for chaining. build copies the values into
 * final fields, so later builder changes do not alter an object that is already built. The two
 * service keys stay package-private and are read by AocSDK, where a null value disables that
 * service.
 */
package com.alvivel.aoc.sdk;

import com.alvivel.android.aoc.ENV;

public class AocSDKInitParams {
    public final String appId;
    public final boolean debug;
    public final ENV env;
    public final boolean lite;
    /**
     * Null unless set on the builder; AocSDK skips Kibana setup while it is null.
     */
    final String kibanaBaseUrl;
    /**
     * Null unless set on the builder; AocSDK skips the log collector while it is null.
     */
    final String logCollectAppKey;

    /**
     * Reads the builder through its static accessors, copying every field once here.
     */
    private AocSDKInitParams(Builder builder) {
        this.appId = Builder.getAppId(builder);
        this.debug = Builder.isDebug(builder);
        this.env = Builder.getEnv(builder);
        this.kibanaBaseUrl = Builder.getKibanaBaseUrl(builder);
        this.logCollectAppKey = Builder.getLogCollectAppKey(builder);
        this.lite = Builder.isLite(builder);
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean lite;
        private ENV env;
        private String kibanaBaseUrl;
        private String logCollectAppKey;

        public Builder() {
            // appId starts non-null, so the null check in AocSDK.initialize fails only if
            // appKey(null) was called; env defaults to production.
            this.appId = "";
            this.debug = false;
            this.lite = false;
            this.env = ENV.production;
        }

        static String getAppId(Builder builder) {
            return builder.appId;
        }

        static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        static ENV getEnv(Builder builder) {
            return builder.env;
        }

        static String getKibanaBaseUrl(Builder builder) {
            return builder.kibanaBaseUrl;
        }

        static boolean isLite(Builder builder) {
            return builder.lite;
        }

        static String getLogCollectAppKey(Builder builder) {
            return builder.logCollectAppKey;
        }

        /**
         * Stores the value as appId, the field AocSDK.initialize checks.
         */
        public Builder appKey(final String appId) {
            this.appId = appId;
            return this;
        }

        public AocSDKInitParams build() {
            return new AocSDKInitParams(this);
        }

        public Builder debug(final boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * A null env replaces the production default and counts as non-beta in AocSDK.
         */
        public Builder env(final ENV env) {
            this.env = env;
            return this;
        }

        public Builder kibanaBaseUrl(final String kibanaBaseUrl) {
            this.kibanaBaseUrl = kibanaBaseUrl;
            return this;
        }

        public Builder lite(final boolean lite) {
            this.lite = lite;
            return this;
        }

        public Builder logCollectorAppKey(final String logCollectAppKey) {
            this.logCollectAppKey = logCollectAppKey;
            return this;
        }
    }
}
