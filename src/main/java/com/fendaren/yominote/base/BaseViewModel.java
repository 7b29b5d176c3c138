/*
 * Gives each ViewModel a LifecycleHelper. onCleared moves it to DESTROYED and then drops the
 * reference, so getLifecycleHelper returns null afterwards.
 */
package com.fendaren.yominote.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

/**
 * 生命域接管 lifecycleHelper 在 onCleared 时置为 DESTROYED 并释放
 */
public class BaseViewModel extends ViewModel {
    public BaseViewModel(){
        super();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The state is set before the reference is cleared, so observers still see DESTROYED.
        lifecycleHelper.setState(Lifecycle.State.DESTROYED);
        lifecycleHelper=null;
    }
    private LifecycleHelper lifecycleHelper=new LifecycleHelper();

    /**
     * 获得 生命域接管
     */
    public LifecycleHelper getLifecycleHelper(){
        return lifecycleHelper;
    }
}
