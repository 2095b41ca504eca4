/*
 * Indeterminate progress dialog with a fixed message. dialogDismiss closes it through
 * DialogFragment.dismiss, so the fragment goes away together with the dialog.
 */
package com.selvolor.wallpapers.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Progress dialog shown while the wallpaper is prepared for cropping.
 */
public class ProgressDialogCrop extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage("Preparing Wallpaper");
		// Indeterminate because the preparation reports no progress amount.
		dialog.setIndeterminate(true);
		return dialog;
	}

	public void dialogDismiss() {
		dismiss();
	}
}
