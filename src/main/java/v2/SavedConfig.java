/*
 * One bank-page config of the payment SDK, kept in its preference cache. A config is known by its
 * issuer and the two permission masks: equals compares those three, and toString joins them
 * without separators, which is the key ConfigStore.findSavedConfig looks up. channelId is the
 * channel it was fetched for; config is the page config itself, kept as received.
 */
package v2;

import com.google.gson.JsonElement;

import java.util.Objects;

public class SavedConfig {

    private String issuerId;
    private String smsPermissionMask;
    private String riskPermissionMask;
    private String channelId;
    private JsonElement config;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavedConfig)) {
            return false;
        }
        SavedConfig other = (SavedConfig) o;
        return Objects.equals(issuerId, other.issuerId)
                && Objects.equals(smsPermissionMask, other.smsPermissionMask)
                && Objects.equals(riskPermissionMask, other.riskPermissionMask);
    }

    @Override
    public int hashCode() {
        return Objects.hash(issuerId, smsPermissionMask, riskPermissionMask);
    }

    @Override
    public String toString() {
        return issuerId + smsPermissionMask + riskPermissionMask;
    }
}
