/*
 * A request for a gift (MessageType.AskForGift): the gifts the sender suggests, as GiftInfo
 * objects converted with Gson between the typed list and an org.json array.
 */
package com.evrelin.android.im.custom_attachment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import gift.model.GiftInfo;
import message.types.MessageType;

public class AskForGiftAttachment extends BaseAttachment {
    private static final String KEY_GIFTS = "gifts";
    public List<GiftInfo> gifts;

    public AskForGiftAttachment() {
        super(MessageType.AskForGift.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            if (gifts != null) {
                // Gson writes the list as JSON text, which is parsed back into a JSONArray so the
                // gifts nest as a real array and not a quoted string; a null list writes no key.
                data.put(KEY_GIFTS, new JSONArray(new Gson().toJson(gifts, new TypeToken<ArrayList<GiftInfo>>() {
                }.getType())));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_GIFTS)) {
                // The reverse path: the array's text goes back through Gson, and the anonymous
                // TypeToken subclass keeps the GiftInfo element type; without the key, gifts keeps
                // its old value.
                this.gifts = new Gson().fromJson(data.getJSONArray(KEY_GIFTS).toString(), new TypeToken<ArrayList<GiftInfo>>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
