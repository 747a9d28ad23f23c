/*
 * Tracks open activities in the order they were pushed, with the last one pushed as the top.
 * finishAllActivity() finishes every tracked activity and empties the list.
 */
package com.ixvoro.moheng.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in start order; BaseActivity adds and removes itself.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        stack.add(activity);
    }

    public void pop(Activity activity) {
        // Removing an activity that is not in the list changes nothing.
        stack.remove(activity);
    }

    public Activity getTop() {
        // Null when nothing is tracked.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void finishAllActivity() {
        // Iterating a copy keeps the loop from breaking if pop() runs during it.
        for (Activity activity : new ArrayList<>(stack)) {
            activity.finish();
        }
        stack.clear();
    }
}
