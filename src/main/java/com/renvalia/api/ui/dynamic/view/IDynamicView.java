/*
 * Interface with two type parameters that declares no methods, so implementers owe nothing.
 */
package com.renvalia.api.ui.dynamic.view;

public interface IDynamicView<T, V> {

}
