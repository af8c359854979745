// Stand-in for the IM kit's provider registry (io.rong.imkit.widget.adapter.ProviderManager): the app adds
// its row providers; the one added last that claims an item draws it, else the default provider does.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {

    private static final int DEFAULT_TYPE = Integer.MAX_VALUE;

    private final List<IViewProvider<T>> mProviders = new ArrayList<>();
    private final IViewProvider<T> mDefaultProvider;

    public ProviderManager(IViewProvider<T> defaultProvider) {
        mDefaultProvider = defaultProvider;
    }

    public synchronized void addProvider(IViewProvider<T> provider) {
        mProviders.add(provider);
    }

    public synchronized int getItemViewType(T item) {
        for (int i = mProviders.size() - 1; i >= 0; i--) {
            if (mProviders.get(i).isItemViewType(item)) {
                return i;
            }
        }
        return DEFAULT_TYPE;
    }

    public synchronized IViewProvider<T> getProvider(int viewType) {
        return viewType == DEFAULT_TYPE ? mDefaultProvider : mProviders.get(viewType);
    }
}
