package fr.evviro.lacentrale.ui.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import icepick.Icepick;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the app's fragments. It keeps the host activity in mActivity while attached, fills the
 * @Arg fields from the arguments and restores and saves the @State fields of the concrete class.
 * Arguments are injected before the saved state is restored, so a saved value wins over the
 * original argument.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity between onAttach and onDetach, null otherwise.
     */
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectArguments();
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Calls the static injectArguments of the FragmentArgs builder generated for the nearest class
     * that has one ("<ClassName>Builder" in the same package). Fragments without @Arg fields have
     * no builder and are left alone. The builder throws when a required argument is missing.
     */
    private void injectArguments() {
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            Class<?> builder;
            try {
                builder = Class.forName(c.getName() + "Builder", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method inject = builder.getMethod("injectArguments", c);
                inject.invoke(null, this);
                return;
            } catch (NoSuchMethodException e) {
                // A class named like a builder but without the injector: keep looking upwards.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot inject the arguments of " + c.getName(), e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException("Cannot inject the arguments of " + c.getName(), cause);
            }
        }
    }
}
