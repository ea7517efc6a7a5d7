/*
 * Stand-in for the Icepick runtime's @State (frankiesardo:icepick, not served by Maven Central /
 * Google's Maven): marks a field saved and restored by the class's "$$Icepick" injector.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
  Class<? extends Bundler> value() default Bundler.class;
}
