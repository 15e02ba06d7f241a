/*
 * Serializes a value to JSON with the given adapter into an in-memory buffer. The buffer is
 * returned as a request body typed application/json with a UTF-8 charset.
 */
package com.braletro.slide.baselib.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Parsed once and shared by all instances; the charset parameter tells the server how the body
     * bytes are encoded.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes in UTF-8 to match the declared charset, so a character such as é
        // becomes two bytes that the server decodes correctly.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter; without this,
        // characters still held in the writer would be missing from the body.
        jsonWriter.close();
        return RequestBody.create(jsonMediaType, buffer.readByteString());
    }
}
