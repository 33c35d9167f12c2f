// Stand-in for RxJava's Observer: e = result, b = error, onComplete.
package h.a.a.g;

public abstract class a<T> {
    public abstract void e(T t);

    public abstract void b(Throwable e);

    public abstract void onComplete();
}
