/*
 * Kinds of paid strategy message; getCode is the type string sent when the user pays to unlock one.
 */
package constant;

public enum StrategyType {
    strategyPrivatePhoto("privatePhoto"),
    strategyPrivateVideo("privateVideo");

    private String code;

    StrategyType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
