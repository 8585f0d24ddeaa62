/*
 * Reports whether a class carries @Enabled and returns its value; a class without the annotation
 * counts as disabled.
 */
package app.flags;

public abstract class AnnotationUtils {

	public static boolean isEnabled(Class<?> type) {
		boolean enabled = false;
		if (type.isAnnotationPresent(Enabled.class)) {
			Enabled options = type.getAnnotation(Enabled.class);
			if (options != null) {
				enabled = options.value();
			}
		}

		return enabled;
	}
}
