package com.libscene.userscene.feature;

/**
 * Stand-in for the user-scene library's report features, each switched on or off through
 * SceneService.
 */
public final class SceneFeature {
    public static final String FEATURE_APP_USAGE_INFO_REPORT = "app_usage_info_report";
    public static final String FEATURE_BASE_INFO_REPORT = "base_info_report";
    public static final String FEATURE_INSTALLED_APP_LIST_REPORT = "installed_app_list_report";

    private SceneFeature() {
    }
}
