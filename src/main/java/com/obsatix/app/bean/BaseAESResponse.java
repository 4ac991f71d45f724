/*
 * Wraps an untyped value in one Serializable holder with a getter, a setter and a toString that
 * prints it; a null value prints as aesResponse=null.
 */
package com.obsatix.app.bean;

import java.io.Serializable;

/**
 * 这个类是用来封装最外层的响应的JSONObject
 */
public class BaseAESResponse implements Serializable {

    // 这个是aes_response的值
    Object aesResponse;

    public Object getAesResponse() {
        return aesResponse;
    }

    public void setAesResponse(Object aesResponse) {
        this.aesResponse = aesResponse;
    }

    @Override
    public String toString() {
        return "BaseAESResponse{" +
                "aesResponse=" + aesResponse +
                '}';
    }
}
