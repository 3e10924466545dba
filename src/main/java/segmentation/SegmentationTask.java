/*
 * Produces a cut-out of a cached image on a background thread. When caching is on, it reuses the
 * cached cropped and mask bitmaps. Otherwise it scales the cached original so its longer side is
 * 513 pixels, runs a TensorFlow graph on the RGB bytes, and turns the predicted labels into an
 * alpha mask. It then resizes that mask back to the original's size and keeps only the original's
 * pixels under it. The mask and the static offsets are written back to ImageCacheUtil, where a
 * later run reads them. AsyncTask fixes the call order: onPreExecute shows the progress bar,
 * doInBackground does the work and fills the shared fields, and onPostExecute hides the bar and
 * hands croppedBitmap to the callback.
 */
package segmentation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

import org.tensorflow.DataType;
import org.tensorflow.Operation;
import org.tensorflow.Session;
import org.tensorflow.Tensor;
import org.tensorflow.contrib.android.RunStats;

import util.ImageCacheUtil;
import graph.OperationOutput;
import inference.InferenceInterface;

public final class SegmentationTask extends AsyncTask<Void, Void, Void> {
    /**
     * The final cut-out handed to the callback. It is loaded from the cache or composed at the end
     * of doInBackground, and stays null when neither happens.
     */
    public Bitmap croppedBitmap;
    /**
     * Holds either the cached mask or the computed one: opaque where the model predicted a nonzero
     * label and transparent elsewhere. It is replaced step by step as the mask is cropped and
     * rescaled.
     */
    public Bitmap maskBitmap;
    public final ResultCallback callback;
    public final Activity activity;
    public final ProgressBar progressBar;
    /**
     * Horizontal offset of the mask against the original, half their width difference. It is
     * copied from ImageCacheUtil at the start and recomputed after inference.
     */
    public int offsetX;

    public SegmentationTask(ResultCallback callback, Activity activity, ProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * Shows the progress bar before the background work starts. Nothing is shown when no activity
     * was given.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new VisibilitySetter(this, true));
        }
    }

    @Override
    public final Void doInBackground(Void... voids) {

        // With caching enabled, earlier results are loaded first. Inference below runs only when
        // both the cropped bitmap and the mask bitmap are absent.
        if (!ImageCacheUtil.skipCache) {
            croppedBitmap = ImageCacheUtil.loadBitmap(activity, "temp_croped_bitmap.png");
        }
        // offsetX is refreshed from the static value on every run. It is recomputed below only
        // when inference yields a mask.
        offsetX = ImageCacheUtil.offsetX;
        if (!ImageCacheUtil.skipCache) {
            maskBitmap = ImageCacheUtil.loadBitmap(activity, "temp_croped_mask_bitmap.png");
        }

        if (croppedBitmap == null && maskBitmap == null) {
            new File("file:///android_asset/auto.pb");
            InferenceInterface inferenceInterface =
                    new InferenceInterface(activity.getApplicationContext().getAssets());

            // If no original is cached, nothing is computed and croppedBitmap stays null.
            Bitmap originalBitmap = ImageCacheUtil.loadBitmap(activity, "temp_original_bitmap.png");
            if (originalBitmap != null) {
                int width = originalBitmap.getWidth();
                int height = originalBitmap.getHeight();
                // The ratio scales the longer side to 513. A 1026x768 original gives ratio 0.5 and
                // a 513x384 model bitmap. A 400x300 original gives ratio 1.2825 and 513x385, since
                // 384.75 rounds up.
                float ratio = 513.0f / ((float) Math.max(originalBitmap.getWidth(), originalBitmap.getHeight()));
                int modelWidth = Math.round(((float) width) * ratio);
                int modelHeight = Math.round(((float) height) * ratio);
                Bitmap modelBitmap = Bitmap.createBitmap(modelWidth, modelHeight, Bitmap.Config.ARGB_8888);
                new Canvas(modelBitmap).drawBitmap(originalBitmap, new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight()), new Rect(0, 0, modelWidth, modelHeight), null);
                // This local shadows the field and is copied into it only after the model step. It
                // stays null when the size guard fails.
                Bitmap maskBitmap = null;
                if (modelBitmap != null) {
                        int w = modelBitmap.getWidth();
                        int h = modelBitmap.getHeight();

                        // the model takes at most 513 pixels per side
                        boolean safeToProcess = w <= 513 && h <= 513;
                        if (!safeToProcess) {
                            maskBitmap = null;

                        } else {
                            int[] pixels = new int[w * h];
                            byte[] imageBytes = new byte[w * h * 3];
                            int[] result = new int[w * h];
                            modelBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

                            // Unpacks each ARGB int 0xAARRGGBB into three bytes R, G, B at
                            // positions i*3 to i*3+2, dropping alpha. For example, 0xFF102030
                            // becomes 0x10, 0x20, 0x30.
                            for (int i = 0; i < pixels.length; i++) {
                                int valPix = pixels[i];
                                imageBytes[i * 3 + 0] = (byte) ((valPix >> 16) & 0xFF);
                                imageBytes[i * 3 + 1] = (byte) ((valPix >> 8) & 0xFF);
                                imageBytes[i * 3 + 2] = (byte) (valPix & 0xFF);
                            }

                            long startTime = System.currentTimeMillis();

                            // feed the RGB bytes as a 1 x h x w x 3 tensor
                            Tensor imageTensor = Tensor.b(new long[]{1L, h, w, 3L}, ByteBuffer.wrap(imageBytes));
                            // The parsed feed name and output index are registered on the runner
                            // together with the tensor. The name also goes into feedNames so the
                            // failure log below can list it.
                            InferenceInterface.TensorId feedId = InferenceInterface.TensorId.parse("ImageTensor");
                            Session.Runner feedRunner = inferenceInterface.runner;
                            Operation feedOperation = feedRunner.a(feedId.name);
                            feedRunner.a.add(new OperationOutput(feedOperation, feedId.outputIndex));
                            feedRunner.b.add(imageTensor);
                            inferenceInterface.feedNames.add("ImageTensor");
                            inferenceInterface.feedTensors.add(imageTensor);

                            // register the requested outputs
                            String[] outputNames = {"SemanticPredictions"};
                            inferenceInterface.closeFetches();
                            // Each output name enters fetchNames in the same order that its
                            // operation output is added to the runner. The read-back loop below
                            // relies on this order to find the tensor by position.
                            for (String outputName : outputNames) {
                                inferenceInterface.fetchNames.add(outputName);
                                InferenceInterface.TensorId fetchId = InferenceInterface.TensorId.parse(outputName);
                                Session.Runner fetchRunner = inferenceInterface.runner;
                                Operation fetchOperation = fetchRunner.a(fetchId.name);
                                fetchRunner.c.add(new OperationOutput(fetchOperation, fetchId.outputIndex));
                            }

                            // run the graph and collect run statistics
                            Session session = inferenceInterface.session;
                            try {
                                Session.Runner runner = inferenceInterface.runner;
                                runner.e = RunStats.p;
                                // The runner's registrations are flattened into parallel primitive
                                // arrays, one slot per entry in list order, so inputOpHandles[i]
                                // pairs with inputOpIndices[i]. outputTensorHandles has one slot
                                // per registered output and is read back after the call.
                                long[] inputTensorHandles = new long[runner.b.size()];
                                long[] inputOpHandles = new long[runner.a.size()];
                                int[] inputOpIndices = new int[runner.a.size()];
                                long[] outputOpHandles = new long[runner.c.size()];
                                int[] outputOpIndices = new int[runner.c.size()];
                                long[] targetOpHandles = new long[runner.d.size()];
                                long[] outputTensorHandles = new long[runner.c.size()];
                                int index = 0;
                                for (Object inputTensor : runner.b) {
                                    inputTensorHandles[index] = ((Tensor) inputTensor).o;
                                    index++;
                                }
                                index = 0;
                                for (Object input : runner.a) {
                                    OperationOutput inputOutput = (OperationOutput) input;
                                    inputOpHandles[index] = inputOutput.operation.a;
                                    inputOpIndices[index] = inputOutput.index;
                                    index++;
                                }
                                index = 0;
                                for (Object output : runner.c) {
                                    OperationOutput outputOutput = (OperationOutput) output;
                                    outputOpHandles[index] = outputOutput.operation.a;
                                    outputOpIndices[index] = outputOutput.index;
                                    index++;
                                }
                                index = 0;
                                for (Object target : runner.d) {
                                    targetOpHandles[index] = ((Operation) target).a;
                                    index++;
                                }
                                // The reference is closed in the finally block, so it is released
                                // whether or not the native run throws.
                                Session.Runner.Reference reference = runner.new Reference();
                                byte[] runMetadata;
                                try {
                                    runMetadata = Session.a(session.r, runner.e, inputTensorHandles, inputOpHandles,
                                            inputOpIndices, outputOpHandles, outputOpIndices, targetOpHandles, true,
                                            outputTensorHandles);
                                } finally {
                                    reference.close();
                                }
                                // Each returned handle is wrapped as a Tensor. If one fails, the
                                // tensors already wrapped are closed and the exception is
                                // rethrown, so fetchTensors never receives a partial list.
                                ArrayList outputs = new ArrayList();
                                for (int i = 0; i < outputTensorHandles.length; i++) {
                                    try {
                                        outputs.add(Tensor.g(outputTensorHandles[i]));
                                    } catch (Exception e) {
                                        for (Object output : outputs) {
                                            ((Tensor) output).close();
                                        }
                                        outputs.clear();
                                        throw e;
                                    }
                                }
                                inferenceInterface.fetchTensors = outputs;
                                // RunStats is created on first use and then fed this run's
                                // metadata.
                                if (inferenceInterface.runStats == null) {
                                    inferenceInterface.runStats = new RunStats();
                                }
                                inferenceInterface.runStats.a(runMetadata);
                            } catch (RuntimeException e) {
                                Log.e("TensorFlowInferenceInterface",
                                        "Failed to run TensorFlow inference with inputs:["
                                        + TextUtils.join(", ", inferenceInterface.feedNames) + "], outputs:["
                                        + TextUtils.join(", ", inferenceInterface.fetchNames) + "]");
                                throw e;
                            } finally {
                                // This runs on both success and failure. The feeds are closed and
                                // the runner is replaced by a new one, so this run's registrations
                                // are not carried into another run.
                                inferenceInterface.closeFeeds();
                                inferenceInterface.runner = session.new Runner();
                            }

                            // copy the predicted labels into result
                            IntBuffer resultBuffer = IntBuffer.wrap(result);
                            // fetchIndex counts positions in fetchNames, which match positions in
                            // fetchTensors; with the single name used here, the match is at index
                            // 0. Only an INT32 tensor is accepted, and its values are copied into
                            // result through resultBuffer.
                            boolean fetched = false;
                            int fetchIndex = 0;
                            for (String fetchName : (ArrayList<String>) inferenceInterface.fetchNames) {
                                if (fetchName.equals("SemanticPredictions")) {
                                    Tensor outputTensor = (Tensor) inferenceInterface.fetchTensors.get(fetchIndex);
                                    DataType outputType = outputTensor.p;
                                    if (outputType != DataType.INT32) {
                                        throw new IllegalArgumentException(String.format("cannot use %s with Tensor of type %s",
                                                resultBuffer.getClass().getName(), outputType));
                                    }
                                    resultBuffer.put(outputTensor.a().asIntBuffer());
                                    fetched = true;
                                    break;
                                }
                                fetchIndex++;
                            }
                            // The labels are copied, so the graph, session and fetched tensors
                            // are freed.
                            inferenceInterface.close();
                            if (!fetched) {
                                throw new RuntimeException("Node 'SemanticPredictions' was not provided to run(), so it cannot be read");
                            }
                            long endTime = System.currentTimeMillis();

                            // Turns labels into mask pixels. Label 0 becomes fully transparent
                            // 0x00000000, and any other label, such as 15, becomes opaque black
                            // 0xFF000000, so only alpha matters for the later DST_IN step.
                            for (int i = 0; i < result.length; i++) {
                                int val = result[i];
                                if (val == 0)
                                    result[i] = 0;
                                else
                                    result[i] = 0xFF000000;
                            }
                            // result is row-major, so pixel (x, y) is read from index y * w + x.
                            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                            for (int y = 0; y < h; y++)
                                for (int x = 0; x < w; x++)
                                    maskBitmap.setPixel(x, y, result[y * w + x]);
                    }
                }
                this.maskBitmap = maskBitmap;
                if (maskBitmap != null) {
                    // The mask already has the model bitmap's size, so both offsets are 0 and the
                    // full mask is copied. Any extra size would be trimmed equally from both
                    // sides.
                    Bitmap newBitmap = Bitmap.createBitmap(maskBitmap,
                            (maskBitmap.getWidth() - modelWidth) / 2,
                            (maskBitmap.getHeight() - modelHeight) / 2,
                            modelWidth, modelHeight
                    );
                    this.maskBitmap = newBitmap;
                    if (newBitmap == null) {
                        newBitmap = null;
                    } else if (width > 0 && height > 0) {
                        // Brings the mask back to the original's width x height. A side that alone
                        // is too large is center-cropped. When both sides are too large, the mask
                        // is scaled by the larger of the two ratios, so one side matches exactly
                        // and the other still covers the target, then center-cropped. When neither
                        // is too large, it is stretched to fit.
                        int w = newBitmap.getWidth();
                        int h = newBitmap.getHeight();
                        if (w > width) {
                            if (h <= height) {
                                newBitmap = Bitmap.createBitmap(newBitmap, (newBitmap.getWidth() - width) / 2, 0, width, h);
                            } else {
                                ratio = ((float) width) / ((float) w);
                                float ratio2 = ((float) height) / ((float) h);
                                // For example, a 513x385 mask for a 400x300 original gives ratio
                                // 400/513 ≈ 0.780 and ratio2 300/385 ≈ 0.779. Scaling therefore
                                // uses ratio, the width becomes 400, and the height of about 300
                                // is cropped around its middle.
                                if (ratio > ratio2) {
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(ratio, ratio);
                                    Bitmap scaledBitmap = Bitmap.createBitmap(newBitmap, 0, 0, w, h, matrix, true);
                                    if (scaledBitmap != null) {
                                        newBitmap = Bitmap.createBitmap(scaledBitmap, 0, (scaledBitmap.getHeight() - height) / 2, width, height);
                                    }
                                } else {
                                    Matrix matrix2 = new Matrix();
                                    matrix2.postScale(ratio2, ratio2);
                                    Bitmap scaledBitmap = Bitmap.createBitmap(newBitmap, 0, 0, w, h, matrix2, true);
                                    if (scaledBitmap != null) {
                                        newBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() - width) / 2, 0, width, height);
                                    }
                                }
                            }
                        } else if (w <= width) {
                            if (h > height) {
                                newBitmap = Bitmap.createBitmap(newBitmap, 0, (newBitmap.getHeight() - height) / 2, w, height);
                            } else {
                                // For example, a 513x384 mask for a 1026x768 original is drawn
                                // onto a 1026x768 canvas with anti-aliasing.
                                Bitmap resultBitmap = Bitmap.createBitmap(width, height, newBitmap.getConfig());
                                new Canvas(resultBitmap).drawBitmap(newBitmap, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), new Rect(0, 0, width, height), new Paint(Paint.ANTI_ALIAS_FLAG));
                                newBitmap = resultBitmap;
                            }
                        }
                    }
                    this.maskBitmap = newBitmap;
                    // Each offset is half the size difference between the final mask and the
                    // original, so it is 0 once the mask matches. Both go to static fields in
                    // ImageCacheUtil, and a later run reads offsetX from there.
                    offsetX = (this.maskBitmap.getWidth() - width) / 2;
                    int offsetY = (this.maskBitmap.getHeight() - height) / 2;
                    ImageCacheUtil.offsetX = this.offsetX;
                    ImageCacheUtil.offsetY = offsetY;
                    if (this.maskBitmap == null) {
                        ImageCacheUtil.deleteBitmap(activity, "temp_croped_mask_bitmap.png");
                    }
                    // The resized mask is cached, so a later run with caching enabled skips
                    // inference.
                    ImageCacheUtil.saveBitmap(activity, this.maskBitmap, "temp_croped_mask_bitmap.png");
                }

                // The original is drawn first, then the mask at the same origin with DST_IN. This
                // keeps the original's pixels where the mask is opaque and clears them where the
                // label was 0.
                if (this.maskBitmap != null) {
                    int resultWidth = originalBitmap.getWidth();
                    int resultHeight = originalBitmap.getHeight();
                    if (resultWidth > 0 && resultHeight > 0) {
                        Bitmap result = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(result);
                        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
                        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint1);
                        paint1.setXfermode(null);
                        croppedBitmap = result;
                    }
                }
            }

            // Runs whenever the inference path was taken, including when no original was found and
            // croppedBitmap is null.
            ImageCacheUtil.saveCroppedBitmap(activity, croppedBitmap);
        }
        return null;
    }

    /**
     * AsyncTask calls this on the UI thread once doInBackground returns. It hides the progress bar
     * and passes croppedBitmap, which may be null, to the callback.
     */
    @Override
    public final void onPostExecute(Void voids) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new VisibilitySetter(this, false));
        }
        Bitmap bitmap = croppedBitmap;
        this.callback.onResult(bitmap);
    }

}
