/*
 * Common contract: each request type turns itself into an OkHttp body.
 */
package com.alverix.home.model.vo.requestbody;

import okhttp3.RequestBody;

public interface IRequestBody<T> {
    RequestBody toRequestBody();
}
