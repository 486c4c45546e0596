package org.neptune.bean;

import java.util.List;

/**
 * Stand-in for the remote-config SDK's update notice: the modules whose configs changed, each with
 * the names of its changed configs.
 */
public class RemoteConfigUpdateBean {
    public List<ModuleBean> moduleBeanList;

    /**
     * One module's changes.
     */
    public static class ModuleBean {
        public String moduleName;
        public List<ConfigUpdateBean> configUpdateBeanList;
    }

    /**
     * One changed config.
     */
    public static class ConfigUpdateBean {
        public String configName;
    }
}
