/*
 * Carries one string, aesRequest, read and written through a plain getter and setter.
 */
package com.obsatix.app.base;

public class BaseRequest {
    private String aesRequest;

    public String getAesRequest() {
        return aesRequest;
    }

    public void setAesRequest(String aesRequest) {
        this.aesRequest = aesRequest;
    }
}
