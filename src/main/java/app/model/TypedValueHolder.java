/*
 * Pairs text with an int kind. The constructor stores kind unchecked, so values other than
 * TYPE_FIRST and TYPE_SECOND pass straight through.
 */
package app.model;

public class TypedValueHolder {
    public String text;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public int kind;

    public TypedValueHolder(String text, int type) {
        this.text = text;
        kind = type;
    }
}
