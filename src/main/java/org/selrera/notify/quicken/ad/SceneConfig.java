/*
 * Settings for one notification scene: enabled flag, priority, interval, daily show limits and
 * button style.
 */
package org.selrera.notify.quicken.ad;

public interface SceneConfig {

    boolean isEnabled();

    /**
     * 展示优先级
     */
    int getScenePriority();

    long getIntervalMillis();

    int getAlarmShowDayLimit();

    int getInfoShowDayLimit();

    int getButtonStyle();
}
