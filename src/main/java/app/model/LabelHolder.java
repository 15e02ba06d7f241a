/*
 * Carries one public, mutable label string set at construction.
 */
package app.model;

public class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
