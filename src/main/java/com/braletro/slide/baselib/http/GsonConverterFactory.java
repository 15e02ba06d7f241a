/*
 * Gives Retrofit Gson-based converters. For each request or response type it asks the one Gson
 * instance for a TypeAdapter and wraps that adapter in the matching converter. Request values are
 * written as UTF-8 JSON by GsonRequestBodyConverter. Response bodies go through
 * GsonResponseBodyConverter, which checks the status before decoding.
 */
package com.braletro.slide.baselib.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义 ResponseBodyConverter，在请求结果后，判断 status 不为成功码时，走错误流程
 */

public class GsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default {@link Gson} instance for deserialization.
   */
  public static GsonConverterFactory createDefault() {
    // A plain Gson has no custom adapters or naming policy, so JSON keys come only from
    // SerializedName annotations and declared field names.
    Gson gson = new Gson();
    return create(gson);
  }

  /**
   * Create an instance using {@code gson} for deserialization.
   */
  public static GsonConverterFactory create(Gson gson) {
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    // Fails at construction, not at the first conversion, when no Gson is given.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Annotations are ignored; the adapter depends only on the declared parameter type, so a
    // List<String> parameter, for example, uses Gson's collection adapter.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // The converter decodes into the declared return type, and only after the status check
    // succeeds.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
