package cn.droidlover.xdroidmvp.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.FlowableTransformer;

/**
 * View contract for presenters: Rx transformers that bind a stream to the lifecycle or wrap it
 * with a dialog, plus a toast.
 */
public interface IView<P> {

    <T> LifecycleTransformer<T> mBindToLifecycle();

    <T> FlowableTransformer<T, T> showDialog(Boolean show, String text);

    void toast(String text);
}
