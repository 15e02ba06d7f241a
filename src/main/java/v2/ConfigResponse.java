/*
 * The payment SDK's reply to a config request: a status code, a message and the config found.
 */
package v2;

public class ConfigResponse {

    private Integer status;
    private String message;
    private SavedConfig config;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SavedConfig getConfig() {
        return config;
    }
}
