/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves. An Observable
 * (interface from databinding-common) that tells its callbacks when notifyPropertyChanged is
 * called; bindings observe it through ViewDataBinding.updateRegistration.
 */
package androidx.databinding;

/**
 * This stub lacks the library's notifyChange(); only notifyPropertyChanged is offered.
 */
public class BaseObservable implements Observable {
    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry<>(
                        new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                            @Override
                            public void onNotifyCallback(OnPropertyChangedCallback callback,
                                    Observable sender, int propertyId, Void unused) {
                                callback.onPropertyChanged(sender, propertyId);
                            }
                        });
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /** Tells the callbacks that the property with this binding id changed (0: all of them). */
    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }
}
