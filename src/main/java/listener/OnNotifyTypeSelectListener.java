package listener;

/**
 * Callback of ScheduleChoiceNotifyTypeDialog: the tapped row's position and text.
 */
public interface OnNotifyTypeSelectListener {
    void onSelect(int position, String item);
}
