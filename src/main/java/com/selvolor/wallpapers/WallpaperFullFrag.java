/*
 * Shows one wallpaper full screen in a zoomable image view and lets the user save it to external
 * storage or set it as the device wallpaper. The wallpaper node comes from the fragment arguments.
 * onActivityCreated reads it, sets the action bar title and starts an asynchronous image load,
 * reporting start, progress and end to the host activity through TaskCallbacks. When the load
 * completes, loadwall keeps the bitmap as originalBitmap and picks a target size from the screen
 * size and density class. The Save menu item runs a background export to the folder built in
 * onCreate, and Apply hands originalBitmap to AsyncTaskApplyWall.
 */
package com.selvolor.wallpapers;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.selvolor.wallpapers.util.GetDeviceInfo;
import com.wallpaper.core.NodeWallpaper;
import com.wallpaper.core.OnFragmentClickListener;
import com.wallpaper.core.ScalingUtilities;
import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the Fragment callback order: onAttach stores the activity that onCreate,
 * onActivityCreated and the tasks use, and onDetach clears mCallbacks so later task results are
 * not delivered.
 */
public class WallpaperFullFrag extends Fragment {

    /**
     * Used as the log tag and as the screen name in the analytics hit sent from onStart.
     */
    public static final String FRAGMENT_TAG = "WallpaperFullFrag";
    /**
     * Key for the serialized NodeWallpaper in both the fragment arguments and the saved instance
     * state.
     */
    public static final String BUNDLE_TAG = "wallpaper_fragment_data";
    final String TAG = FRAGMENT_TAG;

    /**
     * Set in onAttach and not cleared in onDetach; background tasks use it for broadcasts and
     * toasts.
     */
    private Activity activity;
    DisplayImageOptions options;
    private NodeWallpaper mNode;
    /**
     * Export folder under the external storage root, built in onCreate from three string
     * resources.
     */
    private File dir;
    /**
     * Set by loadwall together with height; in this class they are only read to be logged during
     * export.
     */
    private int width;
    private int height;
    public CharSequence oldTitle;
    /**
     * Result of loadwall's resize, or the same object as originalBitmap when no resize applies.
     */
    private Bitmap croppedBitmap;
    /**
     * The bitmap exactly as loaded; the Apply item stays unhandled by this class while it is null.
     */
    private Bitmap originalBitmap;
    /**
     * Created and shown by AsyncTaskApplyWall.onPreExecute and dismissed when that task ends.
     */
    private ProgressDialog progressDialog;

    /**
     * The host activity, or null after onDetach; every use in this class checks for null first.
     */
    TaskCallbacks mCallbacks;
    public PhotoView mImageView;
    private OnFragmentClickListener mListener;

    /**
     * Pre/post hooks for the load, export and apply steps; onProgressUpdateLoadWall receives the
     * loader's current and total counts in that order.
     */
    public interface TaskCallbacks {
        void onPreExecuteLoadWall();
        void onProgressUpdateLoadWall(int percent, int size);
        void onPostExecuteLoadWall();
        void onPreExecuteExportWall();
        void onPostExecuteExportWall(File file);
        void onPreExecuteApplyWall();
        void onPostExecuteApplyWall(List<Uri> file);
    }
    
    @Override
    public void onStart() {
    	Log.i(TAG, "onStart");    	
    	super.onStart();
		// Records a screen view each time the fragment starts, with the screen name field "&cd"
		// set to TAG.
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", TAG).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.i(TAG, "onCreate");    	
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onPrepareOptionsMenu on this fragment, and
        // Save, Apply and Back would never appear.
        super.setHasOptionsMenu(true);
        // The instance is not kept across configuration changes, so a new instance is created and
        // runs the image load again.
        super.setRetainInstance(false);

        // The three folder names are joined with "/" under the external storage root, e.g.
        // root/main/theme/wallpaper; mkdirs in the export tasks creates any missing level.
        dir = new File(Environment.getExternalStorageDirectory(), super.getResources().getString(R.string.main_external_storage_folder)+"/"+super.getResources().getString(R.string.theme_external_storage_folder)+"/"+super.getResources().getString(R.string.wallpaper_external_storage_folder));

        // activity is already set here because onAttach runs before onCreate.
        ActionBar ab = activity.getActionBar();
        if (ab != null) {
            oldTitle = ab.getTitle();
        }

        // Shows the placeholder drawable for an empty URI or a failed load, caches in memory and
        // on disc, honours EXIF orientation and decodes at four bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_wallpaper_item_image)
                .showImageOnFail(R.drawable.ic_wallpaper_item_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

    }
    
    @Override
    public void onDetach() {
    	Log.i(TAG, "onDetach");
        super.onDetach();
        // Load listeners and tasks still running after detach then skip their callbacks instead of
        // calling into an activity that is gone.
        mCallbacks = null;
    }
    
    
    @Override
    public void onAttach(Activity activity) {
    	Log.i(TAG, "onAttach");
        super.onAttach(activity);

        // Retrieve the OnFragmentClickListener from the activity, and save it.
        if (activity instanceof OnFragmentClickListener) {
            mListener = (OnFragmentClickListener) activity;
        }
        this.activity = activity;
		// Unlike mListener, this cast is not guarded, so a host that does not implement
		// TaskCallbacks throws ClassCastException here.
		mCallbacks = (TaskCallbacks) this.activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log.i(TAG, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wallpaper_full, container, false);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity's view hierarchy rather than the fragment's own view, so
        // the wp_image id must resolve to this fragment's PhotoView.
        mImageView = (PhotoView) activity.findViewById(R.id.wp_image);


        // Only the arguments are read; the node written in onSaveInstanceState is not read back
        // here.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mNode = (NodeWallpaper) bundle.getSerializable(BUNDLE_TAG);
        }

        ActionBar ab = activity.getActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            // Replaces the title captured in onCreate with the title at this point, before it is
            // overwritten below.
            oldTitle = ab.getTitle();
            // Requires a node in the arguments; with an action bar present, a null mNode fails
            // here.
            ab.setTitle(mNode.name);
        }


        assert(mNode != null);
        // Once loading completes, loadwall receives the bitmap and the activity is told first.
        // A failure only closes the dialog; the display options show the placeholder drawable.
        ThemeApp.getImageLoader().displayImage(mNode.url, mImageView, options, new SimpleImageLoadingListener() {
                    // Lets the activity show its loading state before any bytes arrive.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        if (mCallbacks != null) {
                    		Log.i(TAG, "mCallbacks != null");
                            mCallbacks.onPreExecuteLoadWall();
                        }
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (mCallbacks != null) {
                            mCallbacks.onPostExecuteLoadWall();
                        }
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (mCallbacks != null) {
                    		Log.i(TAG, "mCallbacks != null");
                            mCallbacks.onPostExecuteLoadWall();
                        }
                        // Called after the activity is told, so resizing runs after the loading
                        // indicator is closed.
                        loadwall(loadedImage);
                    }
                }, new ImageLoadingProgressListener() {
            		@Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        if (mCallbacks != null) {
                            mCallbacks.onProgressUpdateLoadWall(current, total);
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	Log.i(TAG, "onSaveInstanceState");
        // Uses the same key as the arguments, so the stored node can be read with the same lookup.
        outState.putSerializable(BUNDLE_TAG, mNode);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater){
    	Log.i(TAG, "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    	Log.i(TAG, "onPrepareOptionsMenu");
        // Clears earlier items first so repeated prepares do not stack duplicates; only these
        // three remain.
        menu.clear();
        // onOptionsItemSelected matches items by title, so these titles must stay identical to the
        // strings compared there.
        menu.add(1, 1, 1, "Save").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(2, 2, 2, "Apply").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(3, 3, 3, "Back").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Log.i(TAG, "onOptionsItemSelected");
    	boolean handled = true;
        // Matching is by title text, not by the numeric ids 1 to 3 given when the items were
        // added.
        if (item.getTitle().equals("Save")) {
        	Log.i(TAG, "Save");
            exportImage();
        } else if (item.getTitle().equals("Apply") && originalBitmap != null) {
        	Log.i(TAG, "Apply");
            AsyncTaskApplyWall applyWall = new AsyncTaskApplyWall();
            // Must run before execute, because onPreExecute builds the dialog and WallpaperManager
            // from this context.
            applyWall.updateActivity(originalBitmap, getActivity());
            applyWall.execute();
        } else if (item.getTitle().equals("Back")) {
            // Pops the top back stack entry, returning to whatever the stack held before this
            // fragment.
            getFragmentManager().popBackStack();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
    	return handled;
    }
    
    
    /**
     * Reads three width/height pairs from integer resources, then tests the device's size and
     * density names in order and takes the first match. For example, normal xhdpi selects the
     * medium pair and resizes to it, small or normal with mdpi or hdpi selects the small pair, and
     * xlarge with xhdpi or xxhdpi keeps the loaded bitmap unchanged.
     */
    public void loadwall(Bitmap loaded){
    	Log.i(TAG, "loadwall");
			int max_width = activity.getResources().getInteger(R.integer.wall_max_width);
			int max_height = activity.getResources().getInteger(R.integer.wall_max_height);
			int medium_width = activity.getResources().getInteger(R.integer.wall_medium_width);
			int medium_height = activity.getResources().getInteger(R.integer.wall_medium_height);
			int small_width = activity.getResources().getInteger(R.integer.wall_small_width);
			int small_height = activity.getResources().getInteger(R.integer.wall_small_height);
            // Stored before any branch, so Apply has the full bitmap whichever size is chosen.
            originalBitmap = loaded;
			if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("small") && ( GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("mdpi"))){
            	Log.i(TAG, "small mdpi/hdpi");
				height = small_height;
				width = small_width;
				croppedBitmap = performResize(originalBitmap, small_width, small_height);
			}else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal") && ( GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("mdpi"))){
            	Log.i(TAG, "normal mdpi/hdpi");
				height = small_height;
				width = small_width;
				croppedBitmap = performResize(originalBitmap, small_width, small_height);
			}else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal") && (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi"))){
            	Log.i(TAG, "normal xhdpi");
				height = medium_height;
				width = medium_width;
				croppedBitmap = performResize(originalBitmap, medium_width, medium_height);
			}else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal") && (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi"))){
            	Log.i(TAG, "normal xxhdpi");
				height = max_height;
				width = max_width;
				croppedBitmap = performResize(originalBitmap, max_width, max_height);                
			}else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large") && (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi"))){
            	Log.i(TAG, "large hdpi");
				height = medium_height;
				width = medium_width;
				croppedBitmap = performResize(originalBitmap, medium_width, medium_height);                
			}else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large") && (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi"))){
            	Log.i(TAG, "large xhdpi/xxhdpi");
                height = max_height;
                width = max_width;
				croppedBitmap = performResize(originalBitmap, medium_width, medium_height);
            }else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge") && GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")){
            	Log.i(TAG, "xlarge hdpi");
				height = medium_height;
				width = medium_width;
				croppedBitmap = performResize(originalBitmap, medium_width, medium_height);                
			}else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge") && (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi"))){
            	Log.i(TAG, "xlarge xhdpi/xxhdpi");
                height = max_height;
                width = max_width;
				// No resize here, so croppedBitmap and originalBitmap refer to the same bitmap.
				croppedBitmap = originalBitmap;
            }else{
            	Log.i(TAG, "other");
            	height = max_height;
            	width = max_width;
				// Any size and density pair not matched above also keeps the loaded bitmap
				// unchanged.
				croppedBitmap = originalBitmap;
			}
    }
    
    /**
     * Scales so the image covers the target in both dimensions, then crops the centre. Example: a
     * 1000x500 image and an 800x600 target give percentage -20 and height 400; since 400 < 600,
     * 200/500*100 = 40 is added, making percentage 20, so the request is height 600, width 1200.
     * If the result is 1200x600, the crop starts at x 200, y 0.
     */
    private Bitmap performResize(Bitmap bitmap, int requiredWidth, int requiredHeight){
    	Log.i(TAG, "performResize");
    	Log.i(TAG, String.valueOf(requiredWidth));
    	Log.i(TAG, String.valueOf(requiredHeight));
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float estimatedwidth;
        float estimatedheight;
        // Float arithmetic keeps the fraction; in integer math -200/1000 would be 0 and the
        // percentage would be lost.
        float differenceWidth = requiredWidth - imageWidth;
        float percentage = differenceWidth/imageWidth*100;
        // First pass: scale both sides by the change that makes the width match exactly.
        estimatedheight = imageHeight+imageHeight*percentage/100;
        estimatedwidth = requiredWidth;
        // If matching the width leaves the height short, the percentage grows until the height
        // matches, and the width grows by the same percentage, keeping the aspect ratio.
        if (estimatedheight<requiredHeight) {
                float increasePercentage = requiredHeight-estimatedheight;
                percentage += increasePercentage/imageHeight*100;
                estimatedheight = imageHeight+imageHeight*percentage/100;
                estimatedwidth = imageWidth+imageWidth*percentage/100;
        }
        // Arguments are passed height first, then width, and the float sizes are truncated to int.
        Bitmap resizedBitmap =  ScalingUtilities.performResize(bitmap, (int)estimatedheight, (int)estimatedwidth);
        // The crop runs only when the result is at least as tall as required; otherwise the
        // resized bitmap is returned uncropped.
        if (resizedBitmap.getHeight()>= requiredHeight) {
            // Half the excess on each side centres the crop window horizontally and vertically.
            int xCropPosition = (resizedBitmap.getWidth() - requiredWidth)/2;
            int yCropPosition = (resizedBitmap.getHeight() - requiredHeight)/2;
            resizedBitmap = Bitmap.createBitmap(resizedBitmap, xCropPosition, yCropPosition, requiredWidth, requiredHeight);
        }
        return resizedBitmap;
    }
    
    /**
     * Writes the wallpaper as "<name>.jpg" in the export folder. It then broadcasts a media event
     * so it gets scanned: for the folder before API 19, for the file from then on.
     */
    public void exportImage(){
    	Log.i(TAG, "exportImage");
        // Local task class that reads dir, mNode and activity from the fragment when it runs.
        class ExportImageTask extends AsyncTask<Void, Void, File> {

            @Override
            protected void onPreExecute() {
                if (mCallbacks != null) {
                    mCallbacks.onPreExecuteExportWall();
                }
            }

        	@Override
        	protected File doInBackground(Void... params) {
	    	    File picUri = null;
                    final Bitmap bitmap;
                    OutputStream outStream = null;
	    	    if (!dir.exists()) {
	    	        dir.mkdirs();
	    	    }
	    	    final File img = new File(dir, mNode.name + ".jpg");
	    	    // Deleting first means an export always replaces an earlier file of the same name.
	    	    if (img.exists()) {
	    	        img.delete();
	    	    }
                try {
        	    	Log.i(TAG, String.valueOf(width));
        	    	Log.i(TAG, String.valueOf(height));
        	    	outStream = new FileOutputStream(img);
                    if (ThemeApp.getImageLoader() == null)
                    {
                        Log.i(TAG, "getImageLoader == null");
                    }
                    if (mNode.url == null)
                    {
                        Log.i(TAG, "mNode.url == null");
                    }
                    // Loads the image again at the max size resources rather than reusing the
                    // displayed bitmap; a null result throws NullPointerException at compress,
                    // which the catch below handles.
                    bitmap = ThemeApp.getImageLoader().loadImageSync(mNode.url, new ImageSize(getResources().getInteger(R.integer.wall_max_width), getResources().getInteger(R.integer.wall_max_height)));
    	            // Quality 100 is the highest JPEG quality setting.
    	            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
    	            outStream.flush();
    	            outStream.close();
    	            // Set only after the stream closes without error, so any caught exception
    	            // leaves it null.
    	            picUri = img;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    // Closes the stream on the error paths; on success it was already closed
                    // above.
                    IoUtils.closeSilently(outStream);
                }
		        // The broadcast is sent whether or not the write succeeded.
		        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
		        	activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + dir.toString())));
		        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
		        	activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + img.toString())));
		        }
	    	    // Null when writing failed.
	    	    return picUri;
	    	}
	    	@Override
	    	protected void onPostExecute(File picUri) {
            	Log.i(TAG, "onPostExecute");
                if (mCallbacks != null) {
                    // On failure the activity receives null.
                    mCallbacks.onPostExecuteExportWall(picUri);
                }
	    	}
        }
        new ExportImageTask().execute();
    }

    /**
     * Writes the full-size image as name.jpg and returns URIs for it and for a name_crop.jpg path
     * in the same folder, which this method only deletes, and only when name.jpg already exists.
     */
    public void applyImage(){
        Log.i(TAG, "applyImage");
        class ApplyImageTask extends AsyncTask<Void, Void, List<Uri>> {

            @Override
            protected void onPreExecute() {
                if (mCallbacks != null) {
                    mCallbacks.onPreExecuteApplyWall();
                }
            }

            @Override
            protected List<Uri> doInBackground(Void... params) {
                ArrayList<Uri> files = new ArrayList<Uri>();
                OutputStream outStream = null;
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final File img = new File(dir, mNode.name + ".jpg");
                    final File imgCrop = new File(dir, mNode.name + "_crop.jpg");
                    // The crop file is deleted only together with an existing main file.
                    if (img.exists()) {
                        img.delete();
                        imgCrop.delete();
                    }
                    outStream = new FileOutputStream(img);
                    ThemeApp.getImageLoader().loadImageSync(mNode.url, new ImageSize(getResources().getInteger(R.integer.wall_max_width),getResources().getInteger(R.integer.wall_max_height))).compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    // Both URIs are added only after the write succeeds, so on any caught failure
                    // the callback gets an empty list.
                    files.add(Uri.fromFile(img));
                    files.add(Uri.fromFile(imgCrop));
                } catch (IOException | NullPointerException e) {
                    // doInBackground runs off the UI thread, so the toast is posted to it through
                    // the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    IoUtils.closeSilently(outStream);
                }
                return files;
            }
            @Override
            protected void onPostExecute(List<Uri> picFiles) {
                if (mCallbacks != null) {
                    mCallbacks.onPostExecuteApplyWall(picFiles);
                }
            }
        }
        new ApplyImageTask().execute();
    }
    
    @Override
    public void onPause() {
    	Log.i(TAG, "onPause");
        super.onPause();
        // Asks the activity to rebuild its options menu, so the items added in
        // onPrepareOptionsMenu are computed again.
        activity.invalidateOptionsMenu();
    }
    
    /**
     * updateActivity must be called before execute, as onPreExecute needs the context; this
     * croppedBitmap field is separate from the fragment's field of the same name and holds
     * whatever bitmap was passed in.
     */
    public class AsyncTaskApplyWall extends AsyncTask<Void, Integer, Void> {
        Bitmap croppedBitmap;
        Context mContext;
        WallpaperManager wpManager;

        public void updateActivity(Bitmap bitmap, Context context) {
                this.croppedBitmap = bitmap;
                this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            // Obtained on the UI thread in onPreExecute; doInBackground only calls setBitmap on
            // it.
            wpManager = WallpaperManager.getInstance(mContext);
            // Writes the fragment's progressDialog field; it is indeterminate and cannot be
            // dismissed by the user, so only this task's end closes it.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Setting Wallpaper");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wpManager.setBitmap(croppedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a
                // failed set shows the error toast rather than the success path.
                cancel(false);
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // Closes the dialog opened in onPreExecute before reporting the failure.
            progressDialog.dismiss();
            Toast.makeText(mContext, "Something Went Wrong, Please Try Again!", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(Void outfile) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "Wallpaper Set!", Toast.LENGTH_SHORT).show();

                // After a successful set, the activity held in HomeActivity's static field is
                // finished as well.
                HomeActivity.activity.finish();
        }
    }

}
