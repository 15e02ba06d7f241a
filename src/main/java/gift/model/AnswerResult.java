/*
 * Gson data object pairing an answer string with a list of integer ids; keys missing from the JSON
 * leave them null.
 */
package gift.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnswerResult implements Serializable {
    @SerializedName("answer")
    public String answer;
    @SerializedName("ids")
    public List<Integer> ids;
}
