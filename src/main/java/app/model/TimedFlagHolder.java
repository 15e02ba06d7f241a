/*
 * Pairs a long timestamp with a boolean flag, both set at construction.
 */
package app.model;

public class TimedFlagHolder {
    public long timestamp;
    public boolean flag;

    public TimedFlagHolder(long timestamp, boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
    }
}
