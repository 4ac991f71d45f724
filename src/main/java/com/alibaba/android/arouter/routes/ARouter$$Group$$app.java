/*
 * Fills the route map ARouter gets for group "app". loadInto puts six entries into the map it is
 * handed, and each entry is keyed by its own path. Because map keys are unique, a second put under
 * the same path would replace the first. Nothing is cleared or read: the caller owns the map and
 * its other entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obsatix.app.activity.BindActivity;
import com.obsatix.app.activity.JsWebViewActivity;
import com.obsatix.app.activity.UpdatepasswordActivity;

import java.util.Map;

/**
 * The routes of group "app", in the form ARouter's compiler writes them: each path maps to the
 * activity it opens, with the types of the extras that activity takes (8 string, 3 int). The four
 * web page paths all open JsWebViewActivity.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Each path string appears twice, as the key and inside its RouteMeta, so a path has to be
   * changed in both places together.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These four keys are the ones LoginActivity fills with withString when a WeChat account is
    // not linked yet.
    atlas.put("/app/bindactivity", RouteMeta.build(RouteType.ACTIVITY, BindActivity.class, "/app/bindactivity", "app", new java.util.HashMap<String, Integer>(){{put("openid", 8); put("unionid", 8); put("nickname", 8); put("headimgurl", 8); }}, -1, -2147483648));
    // Every route here passes the same last two values: -1, and -2147483648, which is
    // Integer.MIN_VALUE.
    atlas.put("/app/jswebviewactivity", RouteMeta.build(RouteType.ACTIVITY, JsWebViewActivity.class, "/app/jswebviewactivity", "app", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/app/jswebviewactivitygene", RouteMeta.build(RouteType.ACTIVITY, JsWebViewActivity.class, "/app/jswebviewactivitygene", "app", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
    // The path is spelled "geneupdte" and has to be requested in exactly that form.
    atlas.put("/app/jswebviewactivitygeneupdte", RouteMeta.build(RouteType.ACTIVITY, JsWebViewActivity.class, "/app/jswebviewactivitygeneupdte", "app", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/app/jswebviewactivityupdate", RouteMeta.build(RouteType.ACTIVITY, JsWebViewActivity.class, "/app/jswebviewactivityupdate", "app", new java.util.HashMap<String, Integer>(){{put("title", 8); put("url", 8); }}, -1, -2147483648));
    // teacherId is the group's only extra declared with type 3 instead of 8.
    atlas.put("/app/updatepasswordactivity", RouteMeta.build(RouteType.ACTIVITY, UpdatepasswordActivity.class, "/app/updatepasswordactivity", "app", new java.util.HashMap<String, Integer>(){{put("teacherId", 3); }}, -1, -2147483648));
  }
}
