/*
 * A profile card sent when two users match (MessageType.MatchingCard): the peer's nickname,
 * signature, love concept and what they accept. Absent keys leave the fields as they are.
 */
package com.evrelin.android.im.custom_attachment;

import org.json.JSONException;
import org.json.JSONObject;

import message.types.MessageType;

/**
 * CustomAttachmentParser creates it with the no-argument constructor and then calls fromJson, so a
 * field stays null unless its key is in the data.
 */
public class MatchingCardAttachment extends BaseAttachment {
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_LOVE_CONCEPT = "loveConcept";
    private static final String KEY_ACCEPT = "accept";
    public String nickname;
    public String signature;
    public String loveConcept;
    public String accept;

    public MatchingCardAttachment() {
        // The fixed MatchingCard code is what CustomAttachmentParser maps back to this class.
        super(MessageType.MatchingCard.getType());
    }

    @Override
    protected JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            // A null field writes no key at all, so the receiving side keeps null for it.
            o.put(KEY_NICKNAME, nickname);
            o.put(KEY_SIGNATURE, signature);
            o.put(KEY_LOVE_CONCEPT, loveConcept);
            o.put(KEY_ACCEPT, accept);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            // The keys are read in this order, and a failing getString stops there, leaving the
            // earlier fields updated and the later ones as they were.
            if (data.has(KEY_NICKNAME)) {
                this.nickname = data.getString(KEY_NICKNAME);
            }
            if (data.has(KEY_SIGNATURE)) {
                this.signature = data.getString(KEY_SIGNATURE);
            }
            if (data.has(KEY_LOVE_CONCEPT)) {
                this.loveConcept = data.getString(KEY_LOVE_CONCEPT);
            }
            if (data.has(KEY_ACCEPT)) {
                this.accept = data.getString(KEY_ACCEPT);
            }
        } catch (JSONException e) {
            // The failure is only printed, and the attachment stays in use with whatever was read.
            e.printStackTrace();
        }
    }
}
