/*
 * Enumerates the three timer states: START, PAUSE and FINISH.
 */
package com.fendaren.yominote.utils.timer;

/**
 * 计时器状态枚举
 */
public enum TimerState {
    START,PAUSE,FINISH;
}
