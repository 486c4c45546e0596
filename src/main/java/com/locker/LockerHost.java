package com.locker;

import com.lib.lockerlib.LockerLib;

/**
 * The app as the locker library's provider.
 */
public final class LockerHost implements LockerLib.Provider {
}
