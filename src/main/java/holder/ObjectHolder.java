/*
 * Exposes a private value read-only; nothing here ever assigns it.
 */
package holder;

public class ObjectHolder {
    private Object value;

    public Object getValue() {
        return value;
    }
}
