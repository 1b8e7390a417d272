// Stand-in for the host's threading annotation: marks code meant to run on the UI thread.
package com.intellij.util.concurrency.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RequiresEdt {
}
