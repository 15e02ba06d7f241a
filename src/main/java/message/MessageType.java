/*
 * View types of the chat rows: the chat adapter maps each message to one of these, and the item
 * provider whose getItemViewType returns the same getType() value draws it. MY rows were sent by
 * the user, OTHER rows came from the partner. Every value is distinct.
 */
package message;

public enum MessageType {
    UNKNOWN(0),
    TEXT_MY(1),
    TEXT_OTHER(2),
    VOICE_MY(3),
    VOICE_OTHER(4),
    PICTURE_MY(5),
    PICTURE_OTHER(6),
    CALL_MY(7),
    CALL_OTHER(8),
    GIFT_MY(9),
    GIFT_OTHER(10),
    ANSWER_MY(11),
    QA_OTHER(12),
    LOCATION(13),
    MAP_OTHER(14),
    ASK_FOR_GIFT_OTHER(15),
    FAKE_VIDEO_OTHER(16),
    FAKE_COVER_VIDEO_OTHER(17),
    SHORT_VIDEO_OTHER(18),
    PRIVATE_PICTURE_OTHER(19),
    UNLOCK_PRIVATE_PICTURE(20),
    PRIVATE_PHOTO(21),
    PRIVATE_VIDEO(22),
    MATCHING_CARD(23);

    private int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
