package com.android.library.mvp.proxy;

import com.android.library.mvp.mvp.BasePresenter;
import com.android.library.mvp.mvp.BaseView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A view declares its presenters as fields, e.g. "DataPresenter mPresenter;": each non-static
 * field whose type is a BasePresenter subclass, in the view's class and its own superclasses (not
 * the android ones), gets a new presenter attached to the view.
 */
public class ActivityMvpProxyImpl<V extends BaseView> implements ActivityMvpProxy {

    private final V mView;

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    public ActivityMvpProxyImpl(V view) {
        mView = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindAndCreatePresenter() {
        for (Class<?> clazz = mView.getClass(); clazz != null && !isFrameworkClass(clazz); clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !BasePresenter.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    // The field's type must be a concrete presenter with a no-argument constructor.
                    BasePresenter presenter = (BasePresenter) field.getType().newInstance();
                    presenter.attach(mView);
                    field.setAccessible(true);
                    field.set(mView, presenter);
                    mPresenters.add(presenter);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("cannot create presenter " + field.getType().getName()
                            + " for field " + field.getName(), e);
                }
            }
        }
    }

    @Override
    public void unbindPresenter() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
        }
        mPresenters.clear();
    }

    private static boolean isFrameworkClass(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}
