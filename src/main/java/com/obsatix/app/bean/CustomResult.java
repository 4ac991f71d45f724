/*
 * Holds one update-check result as plain Serializable fields; apkSize is a long, so sizes past the
 * int range still fit.
 */
package com.obsatix.app.bean;

import java.io.Serializable;

public class CustomResult implements Serializable {
    /**
     * 是否有更新
     */
    public boolean hasUpdate;
    /**
     * 是否可忽略此次更新
     */
    public boolean isIgnorable;
    /**
     * 版本号
     */
    public int versionCode;
    /**
     * 版本名称
     */
    public String versionName;
    /**
     * 升级信息
     */
    public String updateLog;
    /**
     * 下载地址
     */
    public String apkUrl;
    /**
     * apk 大小
     */
    public long apkSize;
}
