/*
 * Serializes a question string and its list of AnswerResult objects into a JSON payload and back,
 * using Gson to convert between the typed list and an org.json array.
 */
package com.evrelin.android.im.custom_attachment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import gift.model.AnswerResult;
import message.types.MessageType;

public class QuestionAnswerAttachment extends BaseAttachment {
    private static final String KEY_QUESTION = "question";
    private static final String KEY_ANSWERS = "answers";
    public String question;
    public List<AnswerResult> answers;

    @Override
    protected JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_QUESTION, question);
            // Gson writes the list as JSON text, which JSONArray re-parses. If answers is null,
            // Gson yields "null", the JSONArray constructor throws, and the catch leaves an object
            // holding only the question.
            data.putOpt(KEY_ANSWERS, new JSONArray(new Gson().toJson(answers, new TypeToken<ArrayList<AnswerResult>>() {
            }.getType())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void fromJson(JSONObject data) {
        try {
            if (data.has(KEY_QUESTION)) {
                this.question = data.getString(KEY_QUESTION);
            }
            if (data.has(KEY_ANSWERS)) {
                // The array is turned back into text so Gson can build an ArrayList of
                // AnswerResult, which replaces any previous list.
                this.answers = new Gson().fromJson(data.getJSONArray(KEY_ANSWERS).toString(), new TypeToken<ArrayList<AnswerResult>>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public QuestionAnswerAttachment() {
        super(MessageType.QA.getType());
    }

}
