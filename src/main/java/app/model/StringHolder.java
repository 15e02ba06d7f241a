/*
 * Mutable carrier for a single string given to the constructor.
 */
package app.model;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
