package event;

/**
 * 日程已删除
 */
public class ScheduleDeleteEvent {
    /**
     * Identifier of the deleted schedule, fixed at construction.
     */
    private final int id;

    public ScheduleDeleteEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
