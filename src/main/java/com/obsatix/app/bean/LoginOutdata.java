/*
 * Adds no fields, so only the inherited code, msg and success are available.
 */
package com.obsatix.app.bean;

public class LoginOutdata extends BaseResponseEntity {
}
