/*
 * Keeps the live activities in creation order. The Application adds each activity when it is
 * created and removes it when it is destroyed, so the list holds no finished screens. Screens use
 * it to close others: every instance of one class, every activity but one, or all of them.
 */
package stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static volatile ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity of exactly that class.
     */
    public void finishActivity(Class<?> activityClass) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(activityClass) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity except keep.
     */
    public void removeOthers(Activity keep) {
        for (Activity activity : snapshot()) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        removeOthers(null);
    }

    /**
     * finish() may come back into removeActivity, so the loops walk a copy.
     */
    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
