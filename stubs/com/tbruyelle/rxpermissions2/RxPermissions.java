// Stand-in for the RxPermissions library: a small working replacement written for this app.
// request(...) emits true when every permission is granted, asking the system through a headless
// child fragment of the given fragment when one is not. No network.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsRequest";
    private static final int REQUEST_CODE = 42;

    private final Fragment fragment;

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    /** Emits one value, true when all are granted, then completes. Subscribe on the main thread. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            return requestFragment().request(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = fragment.getChildFragmentManager();
        RequestFragment request = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (request == null) {
            request = new RequestFragment();
            manager.beginTransaction().add(request, FRAGMENT_TAG).commitNow();
        }
        return request;
    }

    /** Headless fragment that asks the system and passes the answer on. */
    public static class RequestFragment extends Fragment {
        private PublishSubject<Boolean> pending;

        public RequestFragment() {
        }

        Observable<Boolean> request(String[] permissions) {
            if (pending == null) {
                pending = PublishSubject.create();
                requestPermissions(permissions, REQUEST_CODE);
            }
            return pending;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
