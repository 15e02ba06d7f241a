/*
 * Wraps an ObjectHolder behind a getter; nothing here assigns it.
 */
package holder;

public class NestedHolder {
    private ObjectHolder holder;

    public ObjectHolder getHolder() {
        return holder;
    }
}
