/*
 * Carries one public, mutable text string set at construction.
 */
package app.model;

public class TextValueHolder {
    public String text;

    public TextValueHolder(String text) {
        this.text = text;
    }
}
