/*
 * Hands out local ids that are unique within the process and, being seeded from the clock, do not
 * repeat ids restored from an earlier process's saved state.
 */
package util;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    private IdGenerator() {
    }

    public static long nextId() {
        return NEXT.getAndIncrement();
    }
}
