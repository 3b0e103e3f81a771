/*
 * Fires a callback after a delay in seconds, once or repeatedly, on a java.util.Timer thread.
 * Building starts the countdown immediately, so a listener set afterwards must be in place before
 * the first delay ends; with no listener the tick is skipped. clearTimer stops both the task and
 * the timer.
 */
package com.selrevo.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    private TimerUtil.Builder builder;
    private Timer timer;
    private TimerTask timerTask;
    private boolean single;
    private TimerLisenter timerLisenter;

    public void setTimerLisenter(TimerLisenter timerLisenter) {
        this.timerLisenter = timerLisenter;
    }

    public TimerUtil(Builder builder) {
        this.builder = builder;
        this.single = builder.single;
        timerStart(builder);
    }


    private void initTimer() {
        // The task cancels through this captured Timer, so a single-shot run stops its own Timer
        // even after clearTimer has nulled the field.
        final Timer timer = this.timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (timerLisenter != null) {
                    timerLisenter.TimerOver(single);
                }
                if (single) {
                    timer.cancel();
                }
            }
        };
    }

    /*
 * 倒计时的方法
 * */
    private void timerStart(Builder builder) {
        initTimer();
        if (builder.single) {
            // second*1000 is int math, so values above 2147483 overflow. Timer rejects a negative
            // delay and a period of zero or less, so repeating timers need second of at least 1.
            // For example, setSecond(3) repeating fires at 3, 6 and 9 s.
            timer.schedule(timerTask, (builder.second * 1000));
        } else {
            timer.schedule(timerTask, (builder.second * 1000), (builder.second * 1000));
        }
    }

    public void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public static class Builder {

        public Builder() {

        }

        /**
         * Defaults: repeat every 5 s.
         */
        int second = 5;
        boolean single = false;

        public Builder setSecond(int second) {
            this.second = second;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }


        public TimerUtil build() {
            return new TimerUtil(this);
        }

    }


    public interface TimerLisenter {
        void TimerOver(boolean isSingle);
    }
}
