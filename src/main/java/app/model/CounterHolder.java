/*
 * Holds an int count behind a getter and setter. The no-argument constructor starts it at 0, and
 * the other constructor starts it at the given type value.
 */
package app.model;

public class CounterHolder {
    private int count;

    public CounterHolder() {
        count = 0;
    }

    public CounterHolder(int type) {
        count = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
