/* Stand-in for the GrowingIO analytics SDK (not served by Maven Central): a marker annotation with no effect;
   only the members this app uses. */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Instrumented {
}
