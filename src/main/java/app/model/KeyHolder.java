/*
 * Carries one public, mutable key string set at construction.
 */
package app.model;

public class KeyHolder {
    public String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
