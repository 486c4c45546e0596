package com.host.scene.impl;

import org.enceladus.callshow.CallShowCallback;

/**
 * The app's handler of the call-show scene.
 */
public final class CallShowHandler implements CallShowCallback {
}
