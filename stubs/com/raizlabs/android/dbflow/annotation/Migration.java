package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for DBFlow: marks a migration that brings a database up to the given version. The
 * hand-written registry (GeneratedDatabaseHolder) registers each marked class; an upgrade reads
 * the version from here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Migration {
    int version();

    Class<?> database();
}
