/*
 * Bundles an int type with title, description, img and url strings, all set by the constructor and
 * left publicly mutable.
 */
package com.obsatix.app.bean;

/**
 * 微信分享
 */

public class WxshareEvent {


    public  int type;
    public  String title;
    public  String description;
    public  String img;
    public  String url;

    public WxshareEvent(int type,String title,String description,String img,String url) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.img = img;
        this.url = url;

    }
}
