/*
 * Carries a string and a boolean, both required at construction.
 */
package app.model;

public class TextFlagHolder {
    public String text;
    public boolean flag;

    public TextFlagHolder(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
