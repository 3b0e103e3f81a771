// Stand-in for RongCloud's PushConfig: which vendor push channels to use, with their app ids and keys.
package io.rong.push.pushconfig;

/**
 * Unlike RongCloud's PushConfig, which has getters for these settings, this stub offers none to
 * read them.
 */
public class PushConfig {
    private boolean hwPush;
    private String miAppId;
    private String miAppKey;
    private String oppoAppId;
    private String oppoAppKey;
    private boolean vivoPush;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appId, String appKey) {
            config.oppoAppId = appId;
            config.oppoAppKey = appKey;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPush = enable;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
