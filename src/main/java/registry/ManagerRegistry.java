package registry;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance of each DAO manager. get() is called from a manager's own static
 * getInstance(), so the calling class is the manager to return; it is built once through its
 * (Class of model) constructor, the model being the first type argument of its superclass
 * (BaseDao&lt;Model, Id&gt; or StudentBaseManager&lt;Model, Id&gt;).
 */
public class ManagerRegistry {

    private static final Map<String, Object> MANAGERS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get() {
        String caller = callerClassName();
        Object manager = MANAGERS.get(caller);
        if (manager == null) {
            synchronized (MANAGERS) {
                manager = MANAGERS.get(caller);
                if (manager == null) {
                    manager = create(caller);
                    MANAGERS.put(caller, manager);
                }
            }
        }
        return (T) manager;
    }

    private static String callerClassName() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(ManagerRegistry.class.getName()) && !name.equals("provider.InstanceProvider")) {
                return name;
            }
        }
        throw new IllegalStateException("no caller");
    }

    private static Object create(String managerClassName) {
        try {
            Class<?> managerClass = Class.forName(managerClassName);
            Type superType = managerClass.getGenericSuperclass();
            Class<?> modelClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
            Constructor<?> constructor = managerClass.getConstructor(Class.class);
            return constructor.newInstance(modelClass);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create manager " + managerClassName, e);
        }
    }
}
