/*
 * Gathers unrelated static helpers and a stateless shared instance that serves several callback
 * interfaces. Most of it writes tagged fields into a Parcel: each field starts with an int that
 * packs the field id with a size code, and variable-length payloads are wrapped by beginHeader and
 * finishHeader, which reserve a length slot and fill it in once the payload is written, so the two
 * must always be called as a pair around exactly one payload. The other helpers convert dp and sp
 * to pixels, blend ARGB colors in linear light, check arguments and nulls, check a permission
 * together with its app op, and pin MATCH_PARENT constraint widgets to their container's edges.
 * The instance methods forward log lines at fixed levels, pass Glide resources through unchanged
 * and hand stickers on to the view's listener for editing.
 */
package androidx.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.c30;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.z_2;
import com.google.android.gms.internal.measurement.pa_2;
import com.onesignal.m3_2;
import com.onesignal.y1_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.google.android.gms.tasks.SuccessContinuation;

import debuglog.DebugLogClient;

import java.util.ArrayList;
import java.util.List;

import flags.FlagSupplier;

import coroutines.ExceptionHandler;

import androidx.core.app.AppOpsManagerCompat;
import com.google.android.gms.tasks.Task;
import androidx.core.util.ObjectsCompat;
import com.google.android.gms.tasks.Tasks;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import sticker.StickerManager;

public class m_2 implements com.bumptech.glide.manager.h_2, icons.IconTouchListener,
        y1_2, SuccessContinuation, ResourceTranscoder, FlagSupplier, state.Resettable {
    /**
     * The class declares no instance fields, so these four instances carry no state and behave
     * identically.
     */
    public static final m_2 defaultInstance = new m_2();
    public static final m_2 sharedInstance    = new m_2();
    public static final m_2 cachedInstance    = new m_2();
    public static final m_2 fallbackInstance = new m_2();
    public static final boolean[] enabledFlags    = new boolean[3];


    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 14sp at
     * scaledDensity 2.625 gives 36.75 + 0.5 = 37.25, which becomes 37; negative results are
     * truncated toward zero instead.
     */
    public static int spToPx(Context ctx, float sp) {
        return (int) (sp * ctx.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }


    /**
     * Values that are not Failed return normally; a Failed value's stored throwable is rethrown as
     * is through sneakyThrow, so checked exceptions escape without being declared, and a null
     * stored exception surfaces as the NullPointerException that throw raises.
     */
    public static final void throwOnFailure(Object obj) {
        try {
            if (obj instanceof outcome.Outcome.Failed) {
                throw ((outcome.Outcome.Failed) obj).exception;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public static void writeBoolean(Parcel parcel, int i, boolean value) {
        // 262144 is 4 << 16, so the high half holds the payload size of 4 bytes and the low half
        // the field id, e.g. field 3 becomes 0x00040003; ids must fit in 16 bits or they spill
        // into the size.
        parcel.writeInt(i | 262144);
        // The boolean takes a full int slot holding 1 or 0.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        // A null value writes nothing at all, so the field is simply absent; the other nullable
        // writers below follow the same rule.
        if (bundle == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        parcel.writeBundle(bundle);
        m_2.finishHeader(parcel, beginHeader);
    }

    public static void writeByteArray(Parcel parcel, int i, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        parcel.writeByteArray(bytes);
        m_2.finishHeader(parcel, beginHeader);
    }

    public static void writeBinder(Parcel parcel, int i, IBinder binder) {
        if (binder == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        parcel.writeStrongBinder(binder);
        m_2.finishHeader(parcel, beginHeader);
    }

    public static void writeInt(Parcel parcel, int i, int value) {
        // Same fixed 4-byte header as writeBoolean.
        parcel.writeInt(i | 262144);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int i, long value) {
        // 524288 is 8 << 16, the size code for the 8-byte long payload.
        parcel.writeInt(i | 524288);
        parcel.writeLong(value);
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        // The parcelable writes itself directly between the header and the back-filled length,
        // with no presence marker of its own.
        parcelable.writeToParcel(parcel, flags);
        m_2.finishHeader(parcel, beginHeader);
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        parcel.writeString(str);
        m_2.finishHeader(parcel, beginHeader);
    }

    public static void writeStringArray(Parcel parcel, int i, String[] strings) {
        if (strings == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        parcel.writeStringArray(strings);
        m_2.finishHeader(parcel, beginHeader);
    }

    public static void writeStringList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        parcel.writeStringList(list);
        m_2.finishHeader(parcel, beginHeader);
    }

    /**
     * The payload is the element count followed by one entry per element: 0 for a null element,
     * otherwise a length word and then the element's own bytes.
     */
    public static void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                m_2.writeNestedParcelable(parcel, parcelable, flags);
            }
        }
        m_2.finishHeader(parcel, beginHeader);
    }

    /**
     * Same layout as writeParcelableArray, but flags are always 0, and each item is cast to
     * Parcelable, so any other item type throws ClassCastException partway through the write.
     */
    public static void writeParcelableList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int beginHeader = m_2.beginHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                m_2.writeNestedParcelable(parcel, parcelable, 0);
            }
        }
        m_2.finishHeader(parcel, beginHeader);
    }


    /**
     * Maps 0..5 to 1..6 by searching the table, e.g. 2 gives 3; every other input, such as -1 or
     * 6, falls through to 1.
     */
    public static int fromOrdinal(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            if (value - 1 == i) {
                return value;
            }
        }
        return 1;
    }


    /**
     * Each attribute set lists platform ids alongside library ids for the same attributes.
     */
    public static final int[] colorStateListItemAttrs = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, com.karumi.dexter.R.attr.alpha, com.minebex.camera360.R.attr.lStar
    };

    public static final int[] fontFamilyAttrs = {
            com.karumi.dexter.R.attr.fontProviderAuthority, com.karumi.dexter.R.attr.fontProviderCerts, com.karumi.dexter.R.attr.fontProviderFetchStrategy, com.karumi.dexter.R.attr.fontProviderFetchTimeout, com.karumi.dexter.R.attr.fontProviderPackage, com.karumi.dexter.R.attr.fontProviderQuery, com.minebex.camera360.R.attr.fontProviderSystemFontFamily
    };

    public static final int[] fontFamilyFontAttrs = {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.font, com.karumi.dexter.R.attr.fontStyle, com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.fontWeight, com.karumi.dexter.R.attr.ttcIndex
    };

    public static final int[] gradientColorAttrs = {
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
    };

    public static final int[] gradientColorItemAttrs = {
            android.R.attr.color, android.R.attr.offset
    };

    // Writes a field header with a length placeholder and returns where the payload starts.
    public static int beginHeader(Parcel parcel, int i) {
        // -65536 sets every bit of the high half, which marks that the real length is stored in
        // the next int instead of the header.
        parcel.writeInt(i | -65536);
        // Placeholder length, overwritten later by finishHeader.
        parcel.writeInt(0);
        // The returned position is 4 bytes past the placeholder, which finishHeader relies on to
        // find the slot again.
        return parcel.dataPosition();
    }


    /**
     * Does nothing unless the ql.a flag is on and the global development_settings_enabled value is
     * non-zero; a failure while reading the setting is logged and ends the call.
     */
    public static void updateAdDebugLogging(Context context) {
        Object lock = c30.b;
        if (((Boolean) ql.a.d()).booleanValue()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                f30.h("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings != 0) {
                boolean loggingEnabled;
                // c30.c is read under the c30.b lock so the check sees any value written under
                // that same lock.
                synchronized (c30.b) {
                    loggingEnabled = c30.c;
                }
                if (!loggingEnabled) {
                    // An update is started only when logging is not yet enabled, and the pending
                    // result is passed to z_2.f with a label.
                    concurrent.PendingResult update = new DebugLogClient(context).updateEnablement();
                    f30.f("Updating ad debug logging enablement.");
                    z_2.f(update, "AdDebugLogUpdater.updateEnablement");
                }
                return;
            }
        }

    }


    // Goes back to the header and fills in the payload length.
    public static void finishHeader(Parcel parcel, int i) {
        // Length is the distance from the payload start to the current end, e.g. start 24 and end
        // 40 writes 16 into the slot at 20.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        // Restoring the end position makes later writes append after the payload instead of
        // overwriting it.
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes a 1 as a placeholder, then writes the payload and replaces the placeholder with the
     * payload's byte length, which excludes the length word itself; the final position is left at
     * the end of the payload.
     */
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    public static float srgbToLinear(float value) {
        // Standard sRGB decoding: values up to 0.04045 scale linearly, e.g. 0.04 gives about
        // 0.0031, and higher values use the 2.4 power curve, e.g. 0.5 gives about 0.214.
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    public static float linearToSrgb(float value) {
        // Inverse of srgbToLinear, using exponent 1/2.4, so 0.214 maps back to about 0.5.
        return value <= 0.0031308f ? value * 12.92f : (float) (Math.pow(value, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }


    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Behaves exactly like checkArgument(String, boolean).
     */
    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * Handles each axis on its own, and only where the container is not WRAP_CONTENT and the
     * widget is MATCH_PARENT: both edges are fixed to the container's edges minus their margins,
     * the resolution is marked 2, and position and size are set directly. For example, width 1080
     * with 16 margins gives left 16, right 1064 and width 1048.
     */
    public static void resolveDimensionsFromConstraints(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        ConstraintAnchor rightAnchor;
        ConstraintAnchor bottomAnchor;
        ConstraintAnchor baselineAnchor;
        // Resetting both resolutions first leaves any axis that is not pinned below marked
        // UNKNOWN.
        widget.mHorizontalResolution = ConstraintWidget.UNKNOWN;
        widget.mVerticalResolution = ConstraintWidget.UNKNOWN;
        if (container.getDimensionBehaviour(ConstraintWidget.HORIZONTAL) != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.getDimensionBehaviour(ConstraintWidget.HORIZONTAL) == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            ConstraintAnchor leftAnchor = widget.getAnchor(ConstraintAnchor.Type.LEFT);
            int left = leftAnchor.mMargin;
            int right = container.getWidth() - widget.getAnchor(ConstraintAnchor.Type.RIGHT).mMargin;
            system.createObjectVariable(leftAnchor);
            rightAnchor = widget.getAnchor(ConstraintAnchor.Type.RIGHT);
            system.createObjectVariable(rightAnchor);
            system.addEquality(widget.getAnchor(ConstraintAnchor.Type.LEFT).getSolverVariable(), left);
            system.addEquality(widget.getAnchor(ConstraintAnchor.Type.RIGHT).getSolverVariable(), right);
            widget.mHorizontalResolution = 2;
            widget.setX(left);
            int width = right - left;
            widget.setWidth(width);
            int minWidth = widget.getMinWidth();
            if (width < minWidth) {
                // The minimum is applied only to the widget's stored width; the right-edge
                // equality already added keeps the unclamped value.
                widget.setWidth(minWidth);
            }
        }
        // Returning here skips only the vertical pinning; the horizontal result above stays in
        // place.
        if (container.getDimensionBehaviour(ConstraintWidget.VERTICAL) == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT || widget.getDimensionBehaviour(ConstraintWidget.VERTICAL) != ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            return;
        }
        ConstraintAnchor topAnchor = widget.getAnchor(ConstraintAnchor.Type.TOP);
        int top = topAnchor.mMargin;
        int bottom = container.getHeight() - widget.getAnchor(ConstraintAnchor.Type.BOTTOM).mMargin;
        system.createObjectVariable(topAnchor);
        bottomAnchor = widget.getAnchor(ConstraintAnchor.Type.BOTTOM);
        system.createObjectVariable(bottomAnchor);
        system.addEquality(widget.getAnchor(ConstraintAnchor.Type.TOP).getSolverVariable(), top);
        system.addEquality(widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getSolverVariable(), bottom);
        // The baseline is also pinned, to top plus the baseline distance, when the widget has a
        // positive baseline distance or is GONE.
        if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
            ConstraintAnchor baseline = widget.getAnchor(ConstraintAnchor.Type.BASELINE);
            system.createObjectVariable(baseline);
            baselineAnchor = widget.getAnchor(ConstraintAnchor.Type.BASELINE);
            system.addEquality(baselineAnchor.getSolverVariable(), top + widget.getBaselineDistance());
        }
        widget.mVerticalResolution = 2;
        widget.setY(top);
        int height = bottom - top;
        widget.setHeight(height);
        int minHeight = widget.getMinHeight();
        if (height < minHeight) {
            widget.setHeight(minHeight);
        }
    }



    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }


    /**
     * Returns 0 when granted, -1 when the permission check fails or no package can be found for
     * the uid, and -2 when the permission is held but its app op mode is anything other than 0; a
     * permission with no app op counts as granted.
     */
    public static int checkPermissionWithAppOps(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            // With no package name, the first package registered for this uid is used instead.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int currentUid = Process.myUid();
        String currentPackageName = context.getPackageName();
        int mode;
        // Both uids come from Process.myUid, so the choice of branch depends only on whether the
        // package name was replaced above.
        if (currentUid == myUid && ObjectsCompat.equals(currentPackageName, packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                // On Q and later the op is checked first for the calling uid and then for this uid
                // with the op package name; a missing manager counts as MODE_IGNORED and so leads
                // to -2.
                mode = manager == null ? AppOpsManager.MODE_IGNORED : manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = manager == null ? AppOpsManager.MODE_IGNORED : manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            } else {
                mode = AppOpsManagerCompat.noteProxyOp(context, op, packageName);
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOp(context, op, packageName);
        }
        return mode != 0 ? -2 : 0;
    }

    public static final outcome.Outcome.Failed createFailure(Throwable exception) {
        return new outcome.Outcome.Failed(exception);
    }

    /**
     * The int cast truncates instead of rounding, e.g. 1.5dp at density 2.625 gives 3.9375, which
     * becomes 3.
     */
    public static int dipToPixels(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int dipToPixelsSystem(int i) {
        // Uses the system display metrics, so no Context is needed.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Requires every bit of flags to be set, e.g. value 0b1010 with flags 0b0010 is true but with
     * 0b0011 is false; flags 0 is always true.
     */
    public static final boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    /**
     * Equal colors are returned unchanged. Otherwise RGB is interpolated in linear light and alpha
     * directly, and fraction is not clamped. For example, opaque black and opaque white at 0.5
     * give linear 0.5, which encodes back to about 0.7354 × 255 = 187.5 and rounds to 188, so the
     * result is 0xFFBCBCBC.
     */
    public static int blendColors(int startColor, int endColor, float fraction) {
        if (startColor == endColor) {
            return startColor;
        }
        // Extract the ARGB components from the start color
        float startAlpha = ((startColor >> 24) & 0xFF) / 255.0f;
        float startRed = ((startColor >> 16) & 0xFF) / 255.0f;
        float startGreen = ((startColor >> 8) & 0xFF) / 255.0f;
        float startBlue = (startColor & 0xFF) / 255.0f;

        // Extract the ARGB components from the end color
        float endAlpha = ((endColor >> 24) & 0xFF) / 255.0f;
        float endRed = ((endColor >> 16) & 0xFF) / 255.0f;
        float endGreen = ((endColor >> 8) & 0xFF) / 255.0f;
        float endBlue = (endColor & 0xFF) / 255.0f;

        // Convert the color space from sRGB to linear space
        startRed = srgbToLinear(startRed);
        startGreen = srgbToLinear(startGreen);
        startBlue = srgbToLinear(startBlue);
        endRed = srgbToLinear(endRed);
        endGreen = srgbToLinear(endGreen);
        endBlue = srgbToLinear(endBlue);

        // Blend the color components separately
        float blendedAlpha = (endAlpha - startAlpha) * fraction + startAlpha;
        float blendedRed = (endRed - startRed) * fraction + startRed;
        float blendedGreen = (endGreen - startGreen) * fraction + startGreen;
        float blendedBlue = (endBlue - startBlue) * fraction + startBlue;

        // Convert the color components back to sRGB space
        blendedRed = linearToSrgb(blendedRed) * 255.0f;
        blendedGreen = linearToSrgb(blendedGreen) * 255.0f;
        blendedBlue = linearToSrgb(blendedBlue) * 255.0f;
        blendedAlpha = blendedAlpha * 255.0f;

        // Combine the blended color components into a single color value
        return (Math.round(blendedAlpha) << 24) | (Math.round(blendedRed) << 16) | (Math.round(blendedGreen) << 8) | Math.round(blendedBlue);
    }



    /**
     * Every registered handler receives the exception. If a handler throws, the current thread's
     * uncaught-exception handler gets either the same exception or a wrapper with the original
     * attached as suppressed, and the loop goes on to the next handler. The original is then
     * always delivered to the uncaught-exception handler at the end.
     */
    public static final void handleCoroutineException(execution.ExecutionContext context, Throwable exception) {
        Throwable reported;
        for (ExceptionHandler handler : exceptions.ExceptionHandlers.handlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    reported.addSuppressed(exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            // Failure to attach the diagnostic context is ignored so that the final delivery below
            // still happens.
            exception.addSuppressed(new exceptions.DiagnosticContextException(context));
        } catch (Throwable ignored) {
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }


    /**
     * A new list is built on every call, so callers may change it without affecting other callers.
     */
    public static ArrayList getColorPalette() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("#FFFFFF");
        arrayList.add("#BBBBBB");
        arrayList.add("#4E4E4E");
        arrayList.add("#212121");
        arrayList.add("#000000");
        androidx.fragment.app.n_2.f(arrayList, "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243");
        androidx.fragment.app.n_2.f(arrayList, "#CD181F", "#FF0000", "#FFF2CA", "#FDE472");
        androidx.fragment.app.n_2.f(arrayList, "#F3AF59", "#FC7F3D", "#ED3F0F", "#FFF1F1");
        androidx.fragment.app.n_2.f(arrayList, "#FFE1E4", "#FFA4B9", "#FF679F", "#FB2C78");
        androidx.fragment.app.n_2.f(arrayList, "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E");
        androidx.fragment.app.n_2.f(arrayList, "#65218C", "#99D2F9", "#81ADEA", "#2961A9");
        androidx.fragment.app.n_2.f(arrayList, "#0E2E89", "#171982", "#A5E7F6", "#7CE3FF");
        androidx.fragment.app.n_2.f(arrayList, "#00B0D0", "#058BC0", "#08447E", "#DEEEE9");
        androidx.fragment.app.n_2.f(arrayList, "#B3D0C5", "#4DAF9D", "#21887C", "#0F664E");
        androidx.fragment.app.n_2.f(arrayList, "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B");
        androidx.fragment.app.n_2.f(arrayList, "#366131", "#E4D9C0", "#D6C392", "#A3815A");
        androidx.fragment.app.n_2.f(arrayList, "#72462F", "#3E3129", "#A7A7A7", "#995452");
        androidx.fragment.app.n_2.f(arrayList, "#E1D6D7", "#CCBFD4", "#A67C80", "#D4D3CF");
        androidx.fragment.app.n_2.f(arrayList, "#7A7185", "#6E5055", "#666563", "#F0E4FB");
        androidx.fragment.app.n_2.f(arrayList, "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493");
        androidx.fragment.app.n_2.f(arrayList, "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC");
        androidx.fragment.app.n_2.f(arrayList, "#96A48C", "#AFB0B2", "#BEC0BF", "#B7C5B3");
        androidx.fragment.app.n_2.f(arrayList, "#A0A7BA", "#FFFAF7", "#7D8970", "#FF7063");
        androidx.fragment.app.n_2.f(arrayList, "#FF3274", "#3EA2D7", "#FFA258", "#F22D52");
        androidx.fragment.app.n_2.f(arrayList, "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD");
        androidx.fragment.app.n_2.f(arrayList, "#129AEF", "#0278A6", "#0D8C39", "#5639A5");
        androidx.fragment.app.n_2.f(arrayList, "#A482F4", "#4AE3D2", "#00D28E", "#FA4848");
        androidx.fragment.app.n_2.f(arrayList, "#434882", "#730068", "#729D38", "#C6E377");
        androidx.fragment.app.n_2.f(arrayList, "#022D3C", "#900C3F", "#FF5733", "#FFC300");
        return arrayList;
    }

    public void logAssert(String str) {
        // Passes level 7, the value of Log.ASSERT, with no throwable; logInfo, logError and
        // logDebug below pass 4, 6 and 3 in the same way.
        m3_2.b(7, str, null);
    }

    public void logInfo(String str) {
        m3_2.b(4, str, null);
    }


    @Override
    public Object getSettings() {
        return pa_2.p.a().a();
    }

    @Override
    public void onReset() {
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 container = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return Tasks.forResult(null);
    }


    @Override
    public void onTouchDown(StickerManager view, MotionEvent ev) {
    }

    /** EDIT icon: hands the selected sticker to the view's listener for editing. */
    @Override
    public void onTouchUp(StickerManager view, MotionEvent ev) {
        view.stickerListener.onStickerSelected(view.handlingSticker);
    }

    @Override
    public void onTouchCancel(StickerManager view, MotionEvent ev) {
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        return toTranscode;
    }

    public void logError(String str) {
        m3_2.b(6, str, null);
    }

    public void logDebug(String str) {
        m3_2.b(3, str, null);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable is rethrown unchanged; callers infer T as an
        // unchecked type and need no throws clause.
        throw (T) thrown;
    }
}
