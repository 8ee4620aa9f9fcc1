/*
 * Releases one use of a shared detector and then completes a task. Each run decrements the
 * detector's use count. The run that takes the count to zero closes the barcode engine under the
 * detector's lock and sets the static wasClosed flag. That run also logs a close event tagged
 * thick or thin with the converted options, and clears the initialized flag. Every run, last or
 * not, then calls zzrr.zza() and completes the task with a null result.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BarcodeCloseRunnable implements Runnable {
    public final DetectorBase detector;
    public final TaskCompletionSource taskSource;

    public BarcodeCloseRunnable(DetectorBase detector, TaskCompletionSource taskSource) {
        this.detector = detector;
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        DetectorBase detector = this.detector;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // Only the caller that drops the count to zero does the close work; earlier callers just
        // complete their task. A count below zero means more releases than uses, and checkState
        // then throws before the task is completed.
        int decrementAndGet = detector.useCount.decrementAndGet();
        Preconditions.checkState(decrementAndGet >= 0);
        if (decrementAndGet == 0) {
            // The cast assumes the detector is a BarcodeDetectorTask; any other subtype reaching
            // zero throws ClassCastException here.
            BarcodeDetectorTask barcodeDetector = (BarcodeDetectorTask) detector;
            synchronized (barcodeDetector) {
                barcodeDetector.engine.zzb();
                BarcodeDetectorTask.wasClosed = true;
                zzrd eventBuilder = new zzrd();
                zzra barcodeType = barcodeDetector.thickClient ? zzra.TYPE_THICK : zzra.TYPE_THIN;
                zzwp analytics = barcodeDetector.logger;
                eventBuilder.zze(barcodeType);
                zzrp optionsBuilder = new zzrp();
                optionsBuilder.zzi(BarcodeOptionsConverter.toProto(barcodeDetector.options));
                eventBuilder.zzg(optionsBuilder.zzj());
                analytics.zzd(zzws.zzf(eventBuilder), zzrc.ON_DEVICE_BARCODE_CLOSE);
            }
            detector.initialized.set(false);
        }
        zzrr.zza();
        taskCompletionSource.setResult(null);
    }
}
