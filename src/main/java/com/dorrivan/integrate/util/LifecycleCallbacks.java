/*
 * Tracks live activities in one shared list: register hooks this singleton into the application's
 * callbacks, creation adds an activity, destruction removes it, and closeAllActivity finishes all
 * listed ones. Only the create and destroy events matter.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the game's open activities, so that exit can finish them all. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
    private static LifecycleCallbacks mInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static LifecycleCallbacks getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new LifecycleCallbacks();
        }
        return mInstance;
    }

    /** Starts keeping the activities of the given one's application, that one first. */
    public void register(Activity activity)
    {
        Application application = activity.getApplication();
        // Unregistering first keeps repeated register calls from leaving this object registered
        // twice.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        // That activity was created before the hook existed, so it is added by hand; the null
        // bundle is never read.
        onActivityCreated(activity, null);
    }

    public void closeAllActivity()
    {
        // Loops over a copy, so a removal through onActivityDestroyed during the loop cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(mActivities))
        {
            activity.finish();
        }
        // Cleared at once because finish only starts teardown; the later destroyed events then
        // find nothing to remove.
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        if (!mActivities.contains(activity))
        {
            mActivities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }
}
