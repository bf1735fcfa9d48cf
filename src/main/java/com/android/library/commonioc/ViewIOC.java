package com.android.library.commonioc;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets the @ViewById fields of an activity from its content view, so inject must come after
 * setContentView.
 */
public class ViewIOC {

    public static void inject(Activity activity) {
        // The activity's own class and its superclasses, up to the android ones.
        for (Class<?> clazz = activity.getClass(); clazz != null && !clazz.getName().startsWith("android"); clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                ViewById viewById = field.getAnnotation(ViewById.class);
                if (viewById == null) {
                    continue;
                }
                // A missing id leaves the field null.
                View view = activity.findViewById(viewById.value());
                if (view != null) {
                    try {
                        field.setAccessible(true);
                        field.set(activity, view);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
