package com.beltevia.foodq.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model a screen names as type arguments of BaseActivity or
 * BaseFragment. A raw subclass names none, and then nothing is created.
 */
class TypeArguments {

    private TypeArguments() {
    }

    /**
     * A new instance of the index-th type argument that a subclass of base gives to base, or null.
     */
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Class<?> subclass, Class<?> base, int index) {
        Class<?> current = subclass;
        while (current != null && current != base) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == base) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[index];
                if (!(argument instanceof Class)) {
                    return null;
                }
                Class<?> type = (Class<?>) argument;
                if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
                    return null;
                }
                try {
                    return (T) type.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
