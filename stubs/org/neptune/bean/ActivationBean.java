package org.neptune.bean;

/**
 * Stand-in for the remote-config SDK's activation result: why the install was activated, such as
 * "referrer".
 */
public class ActivationBean {
    public String reason;
}
