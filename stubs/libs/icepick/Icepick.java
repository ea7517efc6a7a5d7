/*
 * Stand-in for the Icepick runtime (frankiesardo:icepick, not served by Maven Central / Google's
 * Maven): only the calls the app makes. Saving and restoring go through the app's generated
 * "<Class>$$Icepick" injectors, looked up by name as the real runtime does.
 */
package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Icepick {
  private static final String SUFFIX = "$$Icepick";
  private static final Injector.Object<Object> NO_OP = new Injector.Object<>();
  private static final Map<Class<?>, Injector.Object<?>> INJECTORS = new LinkedHashMap<>();

  private Icepick() {
  }

  public static <T> void saveInstanceState(T target, Bundle state) {
    Injector.Object<T> injector = injectorFor(target.getClass());
    injector.save(target, state);
  }

  public static <T> void restoreInstanceState(T target, Bundle state) {
    Injector.Object<T> injector = injectorFor(target.getClass());
    injector.restore(target, state);
  }

  /**
   * The injector of the nearest class, from the target's own upwards, that has a generated one;
   * framework classes have none.
   */
  @SuppressWarnings("unchecked")
  private static synchronized <T> Injector.Object<T> injectorFor(Class<?> cls) {
    if (INJECTORS.containsKey(cls)) {
      return (Injector.Object<T>) INJECTORS.get(cls);
    }
    String name = cls.getName();
    Injector.Object<?> injector;
    if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
      injector = NO_OP;
    } else {
      try {
        Class<?> generated = Class.forName(name + SUFFIX, true, cls.getClassLoader());
        injector = (Injector.Object<?>) generated.getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        injector = injectorFor(cls.getSuperclass());
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create the state injector of " + name, e);
      }
    }
    INJECTORS.put(cls, injector);
    return (Injector.Object<T>) injector;
  }
}
