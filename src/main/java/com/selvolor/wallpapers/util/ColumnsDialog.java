/*
 * Shows a single-choice dialog for the column setting, with the position from the "position"
 * argument checked at first. When OK is pressed it reports the checked index to the hosting
 * activity. The host must implement AlertPositiveListener_columns, which onAttach checks by
 * casting; Cancel only closes the dialog. The options come from one of two string arrays, chosen
 * by screen size.
 */
package com.selvolor.wallpapers.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.selvolor.wallpapers.R;

public class ColumnsDialog extends DialogFragment {
	
		public interface AlertPositiveListener_columns{
			public void onPositiveClick_columns(int position);
		}
		
		ColumnsDialog.AlertPositiveListener_columns alertPositiveListener;

		@Override
	    public void onAttach(Activity activity){
			super.onAttach(activity);
			
			try{
				
				// A host that does not implement the interface fails here, when the dialog
				// attaches, rather than later on the OK click.
				alertPositiveListener = (ColumnsDialog.AlertPositiveListener_columns) activity;
			    
			}
			catch(ClassCastException e){
				
				throw new ClassCastException(activity.toString() + " must implement AlertPositiveListener");
			   
			}
						
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			
			// Arguments must be set before the dialog is shown; with no arguments this throws, and
			// a missing key gives 0.
			int position = getArguments().getInt("position");

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Select number of columns");
			// Large and bigger screens get the tablet labels, as ColumnCount maps them.
			if ((getResources().getConfiguration().screenLayout &
		            Configuration.SCREENLAYOUT_SIZE_MASK) 
		            >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
				builder.setSingleChoiceItems(
						getResources().getStringArray(R.array.columns_options_tablet), 
						position,null); 
		     }
			else{
				builder.setSingleChoiceItems(
						getResources().getStringArray(R.array.columns_options_phone), 
						position,null); 
			}
			// The item click listener is null, so tapping an item only moves the check; the choice
			// is read from the list view when OK is pressed.
			builder.setPositiveButton("OK",positiveListener);
			builder.setNegativeButton("Cancel", null);	
			AlertDialog dialog = builder.create();
			return dialog;
		}	
		
		android.content.DialogInterface.OnClickListener positiveListener = new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AlertDialog alert = (AlertDialog)dialog;
				// If nothing is checked, this is ListView.INVALID_POSITION (-1), which is passed
				// on unchanged.
				int position = alert.getListView().getCheckedItemPosition();

				alertPositiveListener.onPositiveClick_columns(position);
			}
			
		};      
	
	  
}
