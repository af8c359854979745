/*
 * Generic view callback in which onResult hands the view one loaded model of type T.
 */
package com.renvalia.api.ui.main.view;

public interface ISystemMessageFragmentView<T> {
    void onResult(T model);
}
