// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless fragment that runs the
// system permission request and hands the answer back to RxPermissions.request.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(boolean granted);
    }

    private final ArrayDeque<ResultListener> mPending = new ArrayDeque<>();

    private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    boolean granted = !result.isEmpty();
                    for (Boolean value : result.values()) {
                        if (value == null || !value) {
                            granted = false;
                        }
                    }
                    // Results are paired with listeners first in, first out. The library instead
                    // keeps a subject for each permission by name.
                    ResultListener listener = mPending.poll();
                    if (listener != null) {
                        listener.onResult(granted);
                    }
                }
            });

    void request(String[] permissions, ResultListener listener) {
        mPending.add(listener);
        mLauncher.launch(permissions);
    }
}
