package reactive

/** RxJava 3's observable types under the names the shrunk RxBinding copies use. */
typealias EventSource<T> = io.reactivex.rxjava3.core.Observable<T>
typealias EventObserver<T> = io.reactivex.rxjava3.core.Observer<T>
typealias Observer<T> = io.reactivex.rxjava3.core.Observer<T>
