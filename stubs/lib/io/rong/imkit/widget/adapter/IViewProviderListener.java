// Stand-in for the IM kit's row-provider listener type (io.rong.imkit.widget.adapter.IViewProviderListener):
// only a parameter type of the provider's bind call; the stand-in's list hands rows no events through it.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
