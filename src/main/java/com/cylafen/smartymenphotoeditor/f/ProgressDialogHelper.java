/*
 * Wraps one AlertDialog built from the layout_progress_dialog layout. The constructor builds the
 * dialog once. show attaches the caller's cancel callback through DialogCancelListener and
 * displays the dialog, and dismiss hides it.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cylafen.smartymenphotoeditor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Helper class for displaying progress dialog. */
public final class ProgressDialogHelper {
    private final View view;
    private final AlertDialog dialog;


    public ProgressDialogHelper(Context context) {
        LayoutInflater layoutInflater;

        Intrinsics.checkParameterIsNotNull(context, "context");


        layoutInflater = LayoutInflater.from(context);
        // With a null root, the layout_ attributes on the layout's root element are ignored.
        view = layoutInflater.inflate(R.layout.layout_progress_dialog, null);
        // Cancelable, so the back key cancels the dialog and runs the onCancel callback; dismiss
        // does not call that callback.
        this.dialog = (new AlertDialog.Builder(context))
                .setView(view)
                .setCancelable(true)
                .create();
    }

    /** Dismiss the dialog. */
    public final void dismiss() {
        dialog.dismiss();
    }

    /** Display the dialog. */
    public final void show(Function0<Unit> onCancel) {
        Intrinsics.checkParameterIsNotNull(onCancel, "onCancel");
        // Each show replaces the previous cancel listener, so only the latest callback runs.
        dialog.setOnCancelListener((new DialogCancelListener(onCancel)));
        dialog.show();
    }

}
