/*
 * Single-choice dialog listing the themes in R.array.app_theme_options. The caller passes the
 * current choice as the "position" argument, and onAttach binds the host activity as the callback.
 * The OK button reads the checked row and hands its index to that callback; Cancel just closes the
 * dialog. The index is only reported, never stored here, so the host must apply and save it.
 */
package com.selvolor.wallpapers.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.selvolor.wallpapers.R;

/**
 * Lets the user pick an app theme; on OK, the hosting activity receives the chosen index.
 */
public class AppThemeDialog extends DialogFragment {
	
		public interface AlertPositiveListener_app_theme{
			public void onPositiveClick_app_theme(int position);
		}
		
		/**
		 * Set in onAttach; the OK handler relies on it being the host activity.
		 */
		AppThemeDialog.AlertPositiveListener_app_theme alertPositiveListener;

		/**
		 * Failing on attach catches a host without the callback before the dialog is shown.
		 */
		@Override
	    public void onAttach(Activity activity){
			super.onAttach(activity);
			
			try{
				
				alertPositiveListener = (AppThemeDialog.AlertPositiveListener_app_theme) activity;
			    
			}
			catch(ClassCastException e){
				
				throw new ClassCastException(activity.toString() + " must implement AlertPositiveListener");
			   
			}
						
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			
			// Needs arguments to be set, since getArguments() is null without them. A missing
			// "position" key preselects item 0.
			int position = getArguments().getInt("position");

			// Title and button texts are fixed strings, not resources.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select app theme");
			builder.setSingleChoiceItems(
					getResources().getStringArray(R.array.app_theme_options), 
					position,null); 
			builder.setPositiveButton("OK",positiveListener);
			builder.setNegativeButton("Cancel", null);	
			AlertDialog dialog = builder.create();
			return dialog;
		}	
		
		/**
		 * Created when the fragment is constructed, so it already exists when onCreateDialog hands
		 * it to the OK button.
		 */
		android.content.DialogInterface.OnClickListener positiveListener = new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AlertDialog alert = (AlertDialog)dialog;
				// Returns -1 (ListView.INVALID_POSITION) when no item is checked.
				int position = alert.getListView().getCheckedItemPosition();

				alertPositiveListener.onPositiveClick_app_theme(position);
			}
			
		};      
	
	  
}
