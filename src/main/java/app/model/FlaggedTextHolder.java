/*
 * Carries a string plus a boolean that stays false unless the two-argument constructor sets it.
 */
package app.model;

public class FlaggedTextHolder {
    public String text;
    public boolean flag;

    public FlaggedTextHolder(String text) {
        this.text = text;
    }

    public FlaggedTextHolder(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
