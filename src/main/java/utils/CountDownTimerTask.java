/*
 * TimerTask that reports whole seconds elapsed since it was constructed. Each run computes the
 * count on the timer thread and posts it through a Handler to the listener, if one is set.
 */
package utils;

import android.os.Handler;

import java.util.TimerTask;

public class CountDownTimerTask extends TimerTask {
    private long start = System.currentTimeMillis() ;
    private long current;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the task must be
     * created on a thread that has one, such as the UI thread; callbacks then run there.
     */
    private Handler handler = new Handler() ;

    TimerListener listener ;

    public void setListener(TimerListener listner)
    {
        this.listener = listner ;
    }

    @Override
    public void run() {
                current = System.currentTimeMillis() ;
                // Integer division truncates, so 2999 ms elapsed gives 2 and 3000 ms gives 3.
                final long time = (current-start)/1000 ;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                         // Checked at delivery time, so a listener set after scheduling still
                         // receives later ticks, and a null listener just skips them.
                         if(listener!=null)
                             listener.processTimer(time) ;
                    }
                });


    }
}
