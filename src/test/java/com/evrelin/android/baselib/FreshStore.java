package com.evrelin.android.baselib;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

/**
 * Robolectric runs every test in one process, each with a new Application and new application
 * directories. The MMKV stand-in keeps the store of the first Application it was initialised with,
 * so the account signed up by an earlier test would still be signed in: this binds it again to
 * the current Application's store, as a new process does. Tests that sign up call it before
 * (earlier tests' account) and after (their own).
 */
public final class FreshStore {
    private FreshStore() {
    }

    public static void reset() {
        try {
            Field store = MMKV.class.getDeclaredField("defaultInstance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
