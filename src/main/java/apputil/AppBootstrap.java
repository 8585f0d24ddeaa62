package apputil;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.BaseApp;

import java.lang.reflect.Method;

/**
 * Start-up steps of the app: the core statics and the router with its generated tables.
 */
public abstract class AppBootstrap {

    /**
     * The route tables generated into com.alibaba.android.arouter.routes. A build plugin would
     * normally register them; here they are registered by name before the router starts.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$quavanix",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$library",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$commonlib",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$dubbing",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$library",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$commonlib",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$dubbing",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$library",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$quavanix",
    };

    private static boolean routerStarted;

    private static boolean tableExists(String table) {
        try {
            Class.forName(table, false, AppBootstrap.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void initCore(Context context) {
        BaseApp.init(context.getApplicationContext());
    }

    public static synchronized void initModules(Context context) {
        if (routerStarted) {
            return;
        }
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // A table whose module is not in the build is skipped: the router logs a failed
                // registration through a logger that only exists after init.
                if (tableExists(table)) {
                    register.invoke(null, table);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route tables not registered", e);
        }
        ARouter.init((Application) context.getApplicationContext());
        routerStarted = true;
    }
}
