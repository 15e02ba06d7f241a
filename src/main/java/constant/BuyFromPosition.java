/*
 * Which paywall opened the membership dialog. It travels in Bundles and Intents as a Serializable,
 * and getIndex gives the page of BuyMemberAnimatorAdapter.ITEMS that BuyMemberDialog shows first:
 * the page whose title names the benefit the user just ran into. FILTER_ONLINE has no page of its
 * own and opens on the member badge.
 */
package constant;

public enum BuyFromPosition {
    // Unlimited likes
    SWIPE_NO_LIMIT(4),
    // Undo swipes
    SWIPE_RESTORE(8),
    // See who likes you
    SEE_LIKE_ME(7),
    // See who likes you, for the locked rows of the like history
    UNLOCK_INFO(7),
    // Member badge
    FILTER_ONLINE(3),
    // Unlimited messages
    CHAT_NO_LIMIT(0);

    private final int index;

    BuyFromPosition(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
