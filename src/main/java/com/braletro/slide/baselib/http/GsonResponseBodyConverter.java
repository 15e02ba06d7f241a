/*
 * Turns a response body into the target type in two passes over the same string. org.json first
 * reads the status field, then Gson decodes the whole body with the adapter. A status other than
 * ApiConfig.successCode makes it parse the body as ApiResult and throw HttpException with that
 * code and message. A body without a status field gives null instead of an object.
 */
package com.braletro.slide.baselib.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private static final Charset utf8Charset = Charset.forName("UTF-8");
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    // string() reads the whole body into memory, and a body cannot be read twice, so both passes
    // below work on bodyStr.
    String bodyStr = value.string();
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(bodyStr);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    try {
      // With successCode 200, for example, a status of 401 takes the error branch and a status of
      // 200 is decoded normally; a missing or non-integer status throws JSONException, caught
      // below.
      int statusCode = jsonObject.getInt("status");
      if (statusCode != ApiConfig.successCode) {
        ApiResult result = gson.fromJson(bodyStr,ApiResult.class);
        // 关闭上游
        value.close();

        // 业务错误
        throw new HttpException(result.getCode(),result.getMessage());
      } else {
        try {
          MediaType mediaType = value.contentType();
          // 没有 contentType 时默认 UTF-8
          Charset utf8charset = mediaType != null?mediaType.charset(utf8Charset):utf8Charset;
          ByteArrayInputStream bis = new ByteArrayInputStream(bodyStr.getBytes(utf8charset));
          Reader reader = new InputStreamReader(bis, utf8charset);
          JsonReader jsonReader = gson.newJsonReader(reader);
          return adapter.read(jsonReader);
        } finally {
          // Closing in finally releases the response even when the adapter throws on malformed
          // content.
          value.close();
        }
      }
    } catch (JSONException e) {
      Log.d("convert: ", "MyGsonResponseBodyConverter ：demo 接口 数据解析异常 我要使用 UD解析了");
      e.printStackTrace();
      // Callers receive a null result here instead of an error, so they must handle null.
      return null;
    }

  }
}
