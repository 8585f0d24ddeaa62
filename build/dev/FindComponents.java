import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** Lists the concrete Activity / Service subclasses under the given classes dir (args: dir, then class path entries). */
public class FindComponents {
    public static void main(String[] a) throws Exception {
        Path root = Paths.get(a[0]);
        List<URL> urls = new ArrayList<>();
        for (String p : a[1].split(":")) if (!p.isEmpty()) urls.add(new File(p).toURI().toURL());
        urls.add(root.toUri().toURL());
        ClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), null);
        Class<?> act = cl.loadClass("android.app.Activity"), svc = cl.loadClass("android.app.Service");
        List<String> names;
        try (Stream<Path> s = Files.walk(root)) {
            names = s.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$"))
                .map(p -> root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "")).collect(Collectors.toList());
        }
        for (String n : names) {
            if (!n.startsWith("com.alvivel") && !n.matches("^[a-z0-9_]+(\\.[a-z0-9_]+)*\\.[A-Z].*")) continue;
            try {
                Class<?> c = Class.forName(n, false, cl);
                if (Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers())) continue;
                if (act.isAssignableFrom(c)) System.out.println("activity " + n);
                else if (svc.isAssignableFrom(c)) System.out.println("service " + n);
            } catch (Throwable t) { }
        }
    }
}
