package com.android.library.mvp.mvp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Presenter between a view V and a module M. The module class is the M a subclass names, e.g.
 * DataPresenter extends BasePresenter<UserInfoView, DataModule> creates a DataModule.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModule> {

    /**
     * Weak, so a presenter kept by a pending request does not keep a closed activity.
     */
    private WeakReference<V> mViewReference;

    private V mProxyView;

    private M mModule;

    /**
     * Attaches the view. getProxyView then hands out a proxy that forwards to it.
     */
    @SuppressWarnings("unchecked")
    public void attach(V view) {
        mViewReference = new WeakReference<>(view);
        mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                interfacesOf(view.getClass()), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Once detached (or collected) calls are dropped, so a reply arriving
                        // after the activity closed reaches nothing.
                        V target = mViewReference == null ? null : mViewReference.get();
                        if (target == null) {
                            return null;
                        }
                        try {
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }

    public void detach() {
        mViewReference = null;
    }

    /**
     * The attached view behind a proxy (null before attach). Calls after detach do nothing.
     */
    public V getProxyView() {
        return mProxyView;
    }

    /**
     * The module, created on first use from the M type argument.
     */
    @SuppressWarnings("unchecked")
    public M getModule() {
        if (mModule == null) {
            Class<?> clazz = getClass();
            // Walks up to the class that names BasePresenter's type arguments.
            while (!(clazz.getGenericSuperclass() instanceof ParameterizedType
                    && ((ParameterizedType) clazz.getGenericSuperclass()).getRawType() == BasePresenter.class)) {
                clazz = clazz.getSuperclass();
            }
            Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[1];
            try {
                mModule = ((Class<M>) type).newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("cannot create module " + type, e);
            }
        }
        return mModule;
    }

    /**
     * The view interfaces (those extending BaseView) the class and its superclasses implement.
     */
    private static Class<?>[] interfacesOf(Class<?> clazz) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (BaseView.class.isAssignableFrom(i)) {
                    interfaces.add(i);
                }
            }
        }
        return interfaces.toArray(new Class<?>[0]);
    }
}
