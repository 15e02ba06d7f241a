/*
 * The configs the payment SDK keeps cached; ConfigStore orders and caps them. A new list, or one
 * parsed from JSON without the field, starts empty, so getConfigs never returns null.
 */
package v2;

import java.util.ArrayList;
import java.util.List;

public class ConfigList {

    private List<SavedConfig> configs = new ArrayList<>();

    public List<SavedConfig> getConfigs() {
        if (configs == null) {
            configs = new ArrayList<>();
        }
        return configs;
    }
}
