/*
 * Generic response envelope holding a code, a message and a typed data payload, each read from the
 * JSON key named in its SerializedName. GsonResponseBodyConverter parses error bodies into this
 * class to get the code and message for HttpException.
 */
package com.braletro.slide.baselib.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResult<T> implements Serializable {
  @SerializedName("coeosvdote")
  public int code;
  @SerializedName("mqfsahg")
  public String message;
  @SerializedName("deladotxna")
  public T data;

  public T getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  public void setCode(int code) {
    this.code = code;
  }


  public void setData(T data) {
    this.data = data;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  @Override
  public String toString() {
    // Formats data with its own toString, so a null payload shows as data=null.
    return "Result{" +
            "code=" + code +
            ", msg='" + message + '\'' +
            ", data=" + data +
            '}';
  }
}
