// Stand-in for RxLife's ObservableLife: answers on the main thread, dropped once the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import h.a.a.b.c;
import h.a.a.g.a;

public class f_2<T> {
    private final c<T> source;
    private final h_2 scope;

    public f_2(c<T> source, h_2 scope) {
        this.source = source;
        this.scope = scope;
    }

    public void a(a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        source.a(new a<T>() {
            @Override
            public void e(T t) {
                post(() -> observer.e(t));
            }

            @Override
            public void b(Throwable e) {
                post(() -> observer.b(e));
            }

            @Override
            public void onComplete() {
                post(observer::onComplete);
            }

            private void post(Runnable r) {
                // Nothing is disposed here, unlike RxLife: the request keeps running and only
                // delivery is skipped once the owner has ended.
                main.post(() -> {
                    if (!scope.gone()) {
                        r.run();
                    }
                });
            }
        });
    }
}
