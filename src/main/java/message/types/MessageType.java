/*
 * Maps integer wire codes to message kinds. fromType scans the constants in declaration order;
 * only -1 returns Unknown, while an unmatched code such as 106 returns null, so callers must check
 * for null.
 */
package message.types;

public enum MessageType {
    Unknown(-1),
    QA(100),
    Answer(101),
    Gift(102),
    FakeVideo(103),
    PrivatePicture(104),
    GlobalMsgCustom(105),
    AskForGift(107),
    MapLocation(109),
    UnlockPrivatePicture(110),
    FakeVideoCoverPlay(111),
    PaySuccess(112),
    MatchingCard(115),
    PrivatePhoto(131),
    PrivateVideo(132);

    private int type;

    MessageType(int type) {
        this.type = type;
    }

    public static MessageType fromType(int type) {
        for (MessageType messageType : MessageType.values()) {
            if (messageType.getType() == type) {
                return messageType;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
