package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app module's route root, in the form ARouter's compiler writes it: every path of the app
 * sits in group "app", whose routes ARouter$$Group$$app loads on the first navigation to one of
 * them. ARouter.init finds this class by scanning the package com.alibaba.android.arouter.routes.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
  }
}
