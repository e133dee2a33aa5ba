/*
 * Runs one of several small jobs chosen by type, reading its inputs from task and any. Type 0
 * drains a BoundedDispatcher's queue. Types 1 to 4 report a billing result, start an activity,
 * enable a wallpaper button or show a media file. Any other type writes a yearly price label.
 */
package app.util.concurrent;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.q_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.bumptech.glide.ValuePair;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.MediaView;
import com.google.android.gms.internal.play_billing.zzai;
import com.oreo.ad.billing.PrimeActivity;

import coroutine.CoroutineUtils;
import coroutinecontext.EmptyContext;
import loader.LoadRequest;

import java.io.File;

public final class TaskRunnable implements Runnable {
    public final int type;
    public Object task;
    public final Object any;

    public TaskRunnable(int type, Object queue, Object task) {
        this.type = type;
        this.any = queue;
        this.task = task;
    }

    public TaskRunnable(Object task, Object queue, int type, boolean immediate) {
        this.type = type;
        this.task = task;
        this.any = queue;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                BoundedDispatcher queue = (BoundedDispatcher) any;
                Runnable task;
                int runTaskCalls = 0;
                // Runs tasks back to back, routing any throwable to the coroutine exception
                // handler so that one failure does not stop the drain.
                do {
                    try {
                        task = (Runnable) this.task;
                        task.run();
                    } catch (Throwable ex) {
                        CoroutineUtils.handleException(EmptyContext.INSTANCE, ex);
                    }

                    task = queue.nextTask();
                    // An empty queue ends the drain without re-dispatching.
                    if (task == null) {
                        return;
                    }
                    this.task = task;
                    runTaskCalls = runTaskCalls + 1;
                } while (runTaskCalls < 16 || !queue.dispatcher.isDispatchNeeded(queue));
                queue.dispatcher.dispatch(queue, this);
                return;
            case 1:
                com.android.billingclient.api.b client = (com.android.billingclient.api.b) this.task;
                client.getClass();
                h_2 result = j0_2.m;
                // Logs through the client, then delivers the fixed result j0_2.m with the
                // zzai.zzk() list to the q_2 listener held in any.
                client.l(h0_2.a(24, 9, result));
                zzai skuDetailsList = zzai.zzk();
                ((q_2) this.any).c(result, skuDetailsList);
                return;
            case 2:
                try {
                    ((Context) this.task).startActivity((Intent) any);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 3:
                // Only status LOADED triggers enableSetButton(true); any other status does nothing.
                if (((LoadRequest) this.task).status == LoadRequest.LOADED) {
                    ((WallpaperPickerActivity) this.any).enableSetButton(true);
                }
                return;
            case 4:
                ValuePair pair = (ValuePair) this.any;
                // Nothing is shown once the activity is finishing, or when the file is null or
                // missing.
                if (!((AppRecommendActivity) pair.second).isFinishing()) {
                    File file = (File) this.task;
                    if (file != null && file.exists()) {
                        final String name = file.getName();
                        // The extension picks the viewer: .png goes to showImage, .gif to showGif,
                        // and any other name is played as video.
                        if (name.endsWith(".png")) {
                            ((AppRecommendActivity) pair.second).mediaView.showImage(file);
                        } else {
                            if (name.endsWith(".gif")) {
                                ((AppRecommendActivity) pair.second).mediaView.showGif(file);
                            } else {
                                MediaView view = ((AppRecommendActivity) pair.second).mediaView;
                                view.getClass();
                                if (file.exists()) {
                                     view.videoView.setVideoPath(file.getAbsolutePath());
                                     view.videoView.setVisibility(View.VISIBLE);
                                     view.videoView.start();
                                }
                            }
                        }
                    }
                }
                return;
            default:
                // The price string in task is framed as, for example, Yearly plan: 9.99/year;
                // nothing happens if priceText is null.
                TextView textView = ((PrimeActivity) any).priceText;
                if (textView != null) {
                    final StringBuilder builder = new StringBuilder();
                    builder.append("Yearly plan: ");
                    builder.append((String) this.task);
                    builder.append("/year");
                    textView.setText(builder.toString());
                }
        }
    }

}
