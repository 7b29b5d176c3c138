package event;

/**
 * 页面关闭，需要刷新用户信息和超级笔记
 */
public class ActivityCloseEvent {
}
