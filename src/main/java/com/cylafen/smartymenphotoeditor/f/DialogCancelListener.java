/*
 * Adapts a Kotlin no-argument function to a dialog cancel listener, so cancelling the dialog runs
 * the stored callback; ProgressDialogHelper.show installs it.
 */
package com.cylafen.smartymenphotoeditor.f;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    DialogCancelListener(Function0 callback) {
        this.callback = callback;
    }

    final Function0 callback;

    @Override
    public final void onCancel(DialogInterface dialog) {
        callback.invoke();
    }
}
