/*
 * Holds the outcome of one runtime permission request, or a combined outcome for several. The list
 * constructor merges its entries: the names are joined with ", ", granted is true only if every
 * entry is granted, and the rationale flag is true if any entry has it. Each merge helper runs an
 * RxJava Observable over the list and waits for the result with blockingGet. Because fromIterable
 * emits synchronously, the merge finishes inside the constructor. equals and hashCode cover all
 * three fields, so two merged instances are equal exactly when their joined names and both flags
 * match.
 */
package app.permission;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import io.reactivex.Observable;

public class Permission {
  /** Name of the permission. */
  public final String name;

  /** State of the permission. */
  public final boolean granted;

  /**
   * Whether a rationale should be shown for the permission.
   * See ActivityCompat#shouldShowRequestPermissionRationale(Activity, String).
   */
  public final boolean shouldShowRequestPermissionRationale;

  /**
   * Create a new {@link Permission} instance.
   *
   * @param name Name of the permission.
   * @param granted State of the permission.
   * @param shouldShowRequestPermissionRationale Whether a rationale should be shown.
   */
  public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }

  /**
   * For example, CAMERA (granted, no rationale) with RECORD_AUDIO (denied, rationale) gives name
   * "CAMERA, RECORD_AUDIO", granted false and shouldShowRequestPermissionRationale true. An empty
   * list gives granted true and rationale false, while a null list makes fromIterable throw
   * NullPointerException.
   */
  public Permission(List<Permission> permissions) {
    this.name = joinNames(permissions);
    this.granted = allGranted(permissions);
    this.shouldShowRequestPermissionRationale = anyShouldShowRationale(permissions);
  }

  /**
   * all emits true for an empty source and stops at the first entry that is not granted; the boxed
   * Boolean is unboxed when it is assigned to the field.
   */
  private Boolean allGranted(List<Permission> permissions) {
    return Observable.fromIterable(permissions)
            .all(new Predicate<Permission>() {
              @Override
              public boolean test(Permission permission) {
                return permission.granted;
              }
            }).blockingGet();
  }

  private String joinNames(List<Permission> permissions) {
    return Observable.fromIterable(permissions)
            .map(new Function<Permission, String>() {
              @Override
              public String apply(Permission permission) {
                return permission.name;
              }
            })
            .collectInto(new StringBuilder(), new BiConsumer<StringBuilder, String>() {
              @Override
              public void accept(StringBuilder sb, String name) {
                // The first name is appended as it is and each later one is prefixed with ", ", so
                // the joined list has no leading separator; the order follows the list's iteration
                // order.
                if (sb.length() == 0) {
                  sb.append(name);
                } else {
                  sb.append(", ").append(name);
                }
              }
            })
            .blockingGet()
            .toString();
  }

  /**
   * any emits false for an empty source and stops at the first entry that asks for a rationale.
   */
  private Boolean anyShouldShowRationale(List<Permission> permissions) {
    return Observable.fromIterable(permissions)
            .any(new Predicate<Permission>() {
              @Override
              public boolean test(Permission permission) {
                return permission.shouldShowRequestPermissionRationale;
              }
            }).blockingGet();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Permission that = (Permission) o;

    if (granted != that.granted) return false;
    if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
      return false;
    // name must not be null here, since calling equals on a null name throws NullPointerException,
    // and hashCode below has the same requirement.
    return name.equals(that.name);

  }

  @Override
  public int hashCode() {
    // The hash combines the same three fields that equals compares, using the usual multiplier 31,
    // so objects that are equal always produce equal hashes.
    int result = name.hashCode();
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Permission{" +
            "name='" + name + '\'' +
            ", granted=" + granted +
            ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
            '}';
  }
}
