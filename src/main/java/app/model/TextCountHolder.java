/*
 * Pairs a string with an int count, both set by the constructor.
 */
package app.model;

public class TextCountHolder {
    public String text;
    public int count;

    public TextCountHolder(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
