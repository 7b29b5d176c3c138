/*
 * Owns a LifecycleRegistry that starts at RESUMED, so observers added later are brought up to
 * resumed at once. setState moves the registry and dispatches the matching events; like any
 * LifecycleRegistry, it must be called on the main thread.
 */
package com.fendaren.yominote.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * 生命域接管：不依附界面的 LifecycleOwner，状态由持有者设置
 */
public class LifecycleHelper implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public LifecycleHelper() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public void setState(Lifecycle.State state) {
        registry.setCurrentState(state);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
