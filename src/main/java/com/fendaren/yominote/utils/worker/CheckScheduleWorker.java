/*
 * WorkManager worker that keeps the WorkerParameters it was built with and, when run, returns a
 * failure result immediately without doing anything else.
 */
package com.fendaren.yominote.utils.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class CheckScheduleWorker extends Worker {

    private final WorkerParameters params;

    public CheckScheduleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        this.params = workerParams;
    }


    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Result.failure() ends this run as failed. WorkManager does not reschedule it as it would
        // after Result.retry(), and any work chained after it does not run.
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        return result;
    }
}
