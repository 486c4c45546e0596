package com.lachesis.common;

import android.os.Bundle;

/**
 * Stand-in for the keep-alive daemon library's event listener: the app logs the library's events.
 */
public abstract class AlexListener {
    public abstract void log(int id, Bundle bundle);
}
