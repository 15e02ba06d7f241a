/*
 * Creates the presenter and model of the MVP base screens from the type arguments of the screen's
 * class. getGenericInstance walks up from the owner's class to the first generic superclass whose
 * argument at the index is a concrete class, and calls that class's no-argument constructor, so a
 * screen declared as Foo extends BaseFrameActivity<FooPresenter, FooModel, FooBinding> gets a new
 * FooPresenter for index 0 and a new FooModel for index 1.
 */
package com.braletro.slide.baselib.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {

    /**
     * Throws IllegalStateException when no superclass names a concrete class at the index or the
     * class cannot be built, since the screens use the result at once.
     */
    public static Object getGenericInstance(Object owner, int index) {
        Class<?> clazz = owner.getClass();
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length) {
                    Class<?> argClass = toClass(args[index]);
                    if (argClass != null && !argClass.isInterface()
                            && !Modifier.isAbstract(argClass.getModifiers())) {
                        return newInstance(argClass);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("No concrete type argument " + index + " on "
                + owner.getClass().getName());
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            if (raw instanceof Class) {
                return (Class<?>) raw;
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }
}
