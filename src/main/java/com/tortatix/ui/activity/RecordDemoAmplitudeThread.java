/*
 * Polls the RecordDemo recorder's peak amplitude every 200 ms and maps it to level message 0, 1 or
 * 2 for RecordDemo.handler. It stops when stopMonitoring is called or the recorder becomes null.
 */
package com.tortatix.ui.activity;

class RecordDemoAmplitudeThread extends Thread
{
    final RecordDemo recordDemo;

    /**
     * Volatile so that a stopMonitoring call from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    RecordDemoAmplitudeThread(RecordDemo recordDemo)
    {
        this.recordDemo = recordDemo;
    }

    public void stopMonitoring()
    {
        running = false;
    }

    public void run()
    {
        while(running) {
            try {
                Thread.sleep(200);
            } catch(InterruptedException ex) {
                ex.printStackTrace();
            }

            // Checked again after the sleep, because the flag or the recorder may change while the
            // thread sleeps.
            if(recordDemo.recorder == null || !running) {
                break;
            }
            int x = recordDemo.recorder.getMaxAmplitude();
            // A zero peak sends nothing, and skipping it also avoids log(0).
            if(x != 0) {
                // f is 10·log10(x), truncated. Peaks up to 1584 give level 0, 1585 to 6309 give
                // level 1, and 6310 and above give level 2; for example x=2000 gives 33, which is
                // level 1.
                int f = (int) (10 * Math.log(x) / Math.log(10));
                if(f < 32) {
                    recordDemo.handler.sendEmptyMessage(0);
                } else if(f < 38) {
                    recordDemo.handler.sendEmptyMessage(1);
                } else {
                    recordDemo.handler.sendEmptyMessage(2);
                }
            }
        }
    }
}
