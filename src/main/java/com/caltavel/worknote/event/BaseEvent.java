package com.caltavel.worknote.event;

/**
 * 工作日志模块经 EventBus 发送的事件的共同父类，日志列表页按父类统一订阅。
 */
public abstract class BaseEvent {
}
