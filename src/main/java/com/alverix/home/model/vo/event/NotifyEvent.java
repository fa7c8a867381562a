package com.alverix.home.model.vo.event;

/**
 * Posted when a push brings the number of unread notifications.
 */
public class NotifyEvent {
    /**
     * Taken as given: MainActivity hides the unread mark for zero or less.
     */
    private final int count;

    public NotifyEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
