/*
 * Glide request options kept by AppRequestManager as its default options. It adds nothing to
 * RequestOptions; the type only marks options the manager has already taken over.
 */
package com.braletro.slide.baselib.utils;

import com.bumptech.glide.request.RequestOptions;

public class AppRequestOptions extends RequestOptions {
}
