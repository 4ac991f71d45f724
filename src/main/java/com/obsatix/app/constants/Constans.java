/*
 * Holds a single shared integer constant, DEFAULT_TIME, with value 15.
 */
package com.obsatix.app.constants;

public class Constans {

    public static final int DEFAULT_TIME = 15; //默认时间

}
