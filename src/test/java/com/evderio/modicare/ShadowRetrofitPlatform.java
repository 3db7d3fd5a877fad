/*
 * Stands in, under Robolectric, for the static initializer of retrofit2.Platform. It loads that
 * class by name and fills three of its static fields, each with a new instance of one of
 * Retrofit's own classes built through that class's no-argument constructor.
 */
package com.evderio.modicare;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit 2.10+/2.11 chooses its platform in retrofit2.Platform's static initializer, and takes the Android one
 * (enqueue() callbacks on the main looper) only when java.vm.name is "Dalvik"; under Robolectric the callbacks
 * would run on OkHttp's threads. This shadow replaces that static initializer with its Android branch
 * (API >= 24): AndroidMainExecutor, Reflection.Android24, BuiltInFactories.Java8.
 * Registered for every test in robolectric.properties (shadows=...). Retrofit 2.9 had a findPlatform() method
 * instead; this shadow is for 2.10+ only.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected static void __staticInitializer__() throws Exception {
        Class<?> platform = Class.forName("retrofit2.Platform");
        set(platform, "callbackExecutor", create("retrofit2.AndroidMainExecutor"));
        set(platform, "reflection", create("retrofit2.Reflection$Android24"));
        set(platform, "builtInFactories", create("retrofit2.BuiltInFactories$Java8"));
    }

    private static Object create(String name) throws Exception {
        // getDeclaredConstructor() with no arguments finds only a no-argument constructor, at any
        // access level; a class without one makes this throw NoSuchMethodException.
        Constructor<?> c = Class.forName(name).getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        // setAccessible lets the write reach a field that is not public, and null is the receiver
        // because the field is static.
        f.setAccessible(true);
        f.set(null, value);
    }
}
