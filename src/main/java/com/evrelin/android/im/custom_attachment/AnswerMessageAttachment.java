/*
 * The answer the user picked for a question message (MessageType.Answer): the answer text and the
 * ids that came with it, the fields of gift.model.AnswerResult.
 */
package com.evrelin.android.im.custom_attachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

/**
 * Its fields travel as {"answer": text, "ids": [ints]} inside the data object that BaseAttachment
 * wraps with the Answer type code.
 */
public class AnswerMessageAttachment extends BaseAttachment {
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_IDS = "ids";
    public String answer;
    public List<Integer> ids;

    public AnswerMessageAttachment() {
        super(MessageType.Answer.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // A null answer writes no "answer" key, because org.json's put removes a key whose
            // value is null; a fresh receiver then keeps answer null and its chat summary reads
            // "[Answer]".
            o.put(KEY_ANSWER, answer);
            if (ids != null) {
                o.put(KEY_IDS, new JSONArray(ids));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_ANSWER)) {
                this.answer = data.getString(KEY_ANSWER);
            }
            if (data.has(KEY_IDS)) {
                JSONArray array = data.getJSONArray(KEY_IDS);
                // The list is filled apart and assigned only after the loop, so an element such as
                // "x" in [1, "x"] throws, is caught below, and leaves ids as it was while answer
                // is already set.
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getInt(i));
                }
                this.ids = list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
