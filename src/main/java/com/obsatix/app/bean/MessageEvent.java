/*
 * Pairs a message with a position, both set by the constructor but left publicly mutable.
 */
package com.obsatix.app.bean;

public class MessageEvent {


    public String message;
    public int position;

    public MessageEvent(String message,int position) {
        this.message = message;
        this.position = position;
    }
}
