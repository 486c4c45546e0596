package com.libscene.userscene;

/**
 * Stand-in for the user-scene library's default reporter; it reports nothing anywhere.
 */
public class DefaultSceneReporter {
}
