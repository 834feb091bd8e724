/*
 * Counts seconds on the IntentService worker thread and broadcasts each count as an "update"
 * intent with a currentTime extra. A positive totalTime counts up to that value and then
 * broadcasts "complete". Zero counts without limit until onDestroy clears isRunning, which both
 * loops check. Queued starts run one after another, each restarting the count at zero.
 */
package com.talrivel.neixun;

import android.app.IntentService;
import android.content.Intent;

public class TimeIntentService extends IntentService {

    /**
     * Volatile because it is written on the main thread and read by the worker loops.
     */
    private volatile boolean isRunning;
    private int currentTime = 0;

    public TimeIntentService() {
        super("time");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread before onHandleIntent.
        isRunning = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Read from this start's own intent. A missing extra yields -1.
            int totalTime = intent.getIntExtra("totalTime", -1);
            currentTime = 0;
            if (totalTime == -1) {
                return;
            }
            if (totalTime == 0) {
                while (isRunning) {
                    currentTime++;
                    Thread.sleep(1000);
                    sendStatus("update", currentTime);
                }
            } else {
                // The check stops at totalTime. With totalTime 3 the updates carry 1,
                // 2 and 3, followed by "complete" with 0.
                while (isRunning && currentTime < totalTime) {
                    currentTime++;
                    Thread.sleep(1000);
                    sendStatus("update", currentTime);
                }
                sendStatus("complete", 0);
            }
        } catch (InterruptedException e) {
            // An interrupted sleep ends this start's count with no "complete" broadcast.
            e.printStackTrace();
        }
    }

    private void sendStatus(String action, int currentTime) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("currentTime", currentTime);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

}
