/*
 * The account an outgoing call goes to, handed to CallAActivity/CallVActivity as the
 * Serializable extra "call_out_user". imId is the IM account that is invited; displayName is the
 * account whose profile the call shows, when the server routes the call to another account than
 * the one picked (empty otherwise, and imId is shown). channelId, when set, names the RTC channel
 * to use; inviteText goes with the invitation, the nickname standing in when it is empty.
 */
package model;

import java.io.Serializable;

public class CallUser implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imId;
    public String displayName;
    public int userId;
    public String nickname;
    /** Small avatar url. */
    public String sn;
    public String nl;
    public String channelId;
    public String inviteText;
}
