package event;

/**
 * 日程已修改
 */
public class ScheduleUpdateEvent {
}
