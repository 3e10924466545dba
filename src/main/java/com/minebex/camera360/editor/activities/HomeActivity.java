/*
 * Runs the app's home screen: it sets up an animated background, an auto-cycling slide show and
 * six tool tiles sharing one click listener, then loads remote config and shows an update dialog
 * when the active "version" exceeds 13. Permission listeners call openGalleryFragment or start a
 * camera capture with request code 1. onActivityResult then clears cached crop files and sends the
 * picked or captured image to the drip, neon, body, collage or photo editor screen, chosen by the
 * request code and the selection fields. Back presses go to the gallery fragment while it is
 * visible.
 */
package com.minebex.camera360.editor.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.minebex.camera360.R;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import j5.p0_2;

import app.editor.adapter.HomeSlideAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fragment.GalleryFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import picker.PhotoPicker;
import app.editor.callbacks.BaseActivity;
import listener.GalleryFragmentListener;
import util.ImageCacheUtil;
import dialog.ConfirmDialog;
import dialog.RemoteConfigDialog;

public class HomeActivity extends BaseActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;

    public PhotoPicker photoPicker;
    public GalleryFragment galleryFragment;
    /**
     * These three flags are compared in onActivityResult against 3, 1 and 6 respectively, in the
     * order drip, neon, body, so when more than one matches, the drip screen wins.
     */
    public int neonSelection;
    public int dripSelection;
    public int bodySelection;
    public SliderView imageSlider;
    /**
     * Set in onCreate, read again inside the fetch completion listener and handed to
     * RemoteConfigDialog.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * This code is checked after the main branch of onActivityResult, which leaves an OK result
     * with this code to it: it opens CollageActivity with the camera's photo.
     */
    public final int cameraRequestCode = 100;

    /**
     * One listener instance serves all six tiles wired in onCreate.
     */
    public final clicklisteners.HomeTileClickListener clickListener = new clicklisteners.HomeTileClickListener(1, this);
    public ConsentForm consentForm;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the platform throws; the
        // full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        HomeActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        getApplicationContext();

        HashMap<String, Object> remoteValue = new HashMap<>();

        // Local default for the remote "version" key; 13 is also the threshold checked in the
        // completion listener, so with only this default no dialog appears.
        remoteValue.put("version", 13);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayShowTitleEnabled(true);


        actionBar.setDisplayShowHomeEnabled(true);
        ConstraintLayout constraintLayout = findViewById(R.id.constraint_layout_confirm);
        // The cast requires this layout's background to be an AnimationDrawable; frames fade in
        // over 2000 ms and out over 4000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) constraintLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();

        imageSlider = findViewById(R.id.image_slider);

        // slideResources is a field initializer, so its four drawables are ready here even though
        // the field is declared after this method.
        HomeSlideAdapter slideAdapter = new HomeSlideAdapter(slideResources);
        imageSlider.setSliderAdapter(slideAdapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);

        // restart the slider's auto cycle
        Handler sliderHandler = imageSlider.o;
        // Removing pending posts first leaves just one queued run of the slider, posted again
        // after the slider's own delay value.
        sliderHandler.removeCallbacks(imageSlider);
        sliderHandler.postDelayed(imageSlider, imageSlider.s);
        imageSlider.setOnIndicatorClickListener(new DrawController.ClickListener() {

        });
        slideAdapter.listener = new SliderItemListener();

        findViewById(R.id.relativeLayoutEditor).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayoutCamera).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayoutCollage).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayoutDrip).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayoutWings).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayoutBodys).setOnClickListener(clickListener);

        // Created here so the camera permission listener and onActivityResult share one picker and
        // its photoPath.
        photoPicker = new PhotoPicker(this);

        remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();

        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.a = 1L;
        FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings(builder);
        // The settings are applied asynchronously on the config's executor; nothing below waits
        // for this task.
        Tasks.call(remoteConfig.b, new j9.a_2(remoteConfig, configSetting));

        // defaults are stored as strings
        HashMap<String, String> defaultValues = new HashMap<>();
        // Each default becomes a string: byte arrays are decoded with the platform charset and
        // anything else uses toString, so 13 becomes "13".
        for (Map.Entry<String, Object> entry : remoteValue.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                defaultValues.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            defaultValues.put(entry.getKey(), value.toString());
        }
        k9.e_2 defaultsContainer = null;
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            // The defaults JSON is wrapped with an empty array and an empty object; on a
            // JSONException the error is only logged and no defaults are stored.
            defaultsContainer = new k9.e_2(new JSONObject(defaultValues), k9.e_2.f, array, object);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        if (defaultsContainer != null) {
            // Saved asynchronously; nothing later waits on this task.
            remoteConfig.e.d(defaultsContainer).onSuccessTask(com.bumptech.glide.manager.g_2.t);
        }

        FirebaseRemoteConfig fetchConfig = remoteConfig;
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = fetchConfig.f;
        com.google.firebase.remoteconfig.internal.b_2 metadataClient = fetchHandler.g;
        long defaultInterval = com.google.firebase.remoteconfig.internal.a_2.i;
        // Reads the stored minimum fetch interval, falling back to the class default when none has
        // been saved.
        long minimumFetchInterval = metadataClient.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        Task cachedConfigTask = fetchHandler.e.b();
        k9.f_2 fetchContinuation = new k9.f_2(fetchHandler, minimumFetchInterval);
        // The fetch runs only after the cached config task finishes, and each onSuccessTask step
        // runs only if the step before it succeeded.
        Task fetchTask = cachedConfigTask.continueWithTask(fetchHandler.c, fetchContinuation).onSuccessTask(m_2.defaultInstance);
        p0_2 activateContinuation = new p0_2(4, fetchConfig);
        // addOnCompleteListener fires on success and failure alike, so the version check below
        // runs even when the fetch or activation fails, reading whatever config is already active.
        fetchTask.onSuccessTask(fetchConfig.b, activateContinuation).addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> task) {
                Long version = null;

                // "version" is looked up in the active config first, then in the stored defaults,
                // then falls back to 0 with a warning; getLong also parses numeric strings, so the
                // string default "13" reads as 13.
                k9.h_2 configValueReader = remoteConfig.g;
                k9.d_2 configStorage = configValueReader.c;
                k9.e_2 activeConfigContainer = k9.h_2.c(configStorage);

                if (activeConfigContainer != null) {
                    try {
                        version = activeConfigContainer.b.getLong("version");
                    } catch (JSONException ignored) {
                    }
                }
                long value;
                if (version != null) {
                    value = version;
                    configValueReader.b(k9.h_2.c(configStorage), "version");
                } else {
                    k9.e_2 defaultConfigContainer = k9.h_2.c(configValueReader.d);
                    if (defaultConfigContainer != null) {
                        try {
                            version = defaultConfigContainer.b.getLong("version");
                        } catch (JSONException ignored) {
                        }
                    }
                    if (version != null) {
                        value = version;
                    } else {
                        Log.w(
                                "FirebaseRemoteConfig",
                                String.format(
                                        "No value of type '%s' exists for parameter key '%s'.",
                                        "Long", "version"));
                        value = 0;
                    }
                }
                    // Example: an active version of 14 shows the dialog; 13, only the default, or
                    // 0 when both are missing, shows nothing.
                    if (value > (long) 13) {
                        RemoteConfigDialog dialog = new RemoteConfigDialog(HomeActivity.this, remoteConfig);
                        // The transparent window background and full-width, wrap-height layout are
                        // set before show, so the dialog's own layout defines its look.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    }
                }

        });


        // Passes the id_app string and a ConsentUpdateListener bound to this activity to the
        // consent library's shared instance; this runs without waiting for the config fetch.
        ConsentInformation.d(this).i(new String[]{
                        getResources().getString(R.string.id_app)
                }, new ConsentUpdateListener(HomeActivity.this));

    }
    public final int[] slideResources = {
            R.drawable.slide_1,
            R.drawable.slide_2,
            R.drawable.slide_3,
            R.drawable.slide_4
    };


    /**
     * Shows the gallery fragment in plain single-image mode. It is looked up by tag first so
     * repeated calls reuse one instance; only a new one is added, given its listener and raised
     * above the other views. Every call then clears multi-select, collage and editor modes and
     * trims any selection larger than maxSelection.
     */
    public final void openGalleryFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
		galleryFragment = (GalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");

        if (galleryFragment == null) {
			galleryFragment = new GalleryFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.gallery_fragment_container, galleryFragment, "myFragmentTag");
            fragmentTransaction.commit();
            // commit only schedules the transaction, so the listener is set on the new instance
            // before the fragment is attached.
            galleryFragment.galleryListener = new GalleryFragmentListener(this, galleryFragment);
            findViewById(R.id.gallery_fragment_container).bringToFront();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(galleryFragment);
            fragmentTransaction.commit();
        }
        galleryFragment.multiSelect = false;
        galleryFragment.collageMode = false;
        galleryFragment.updateSelectionView();
        ArrayList selectedImages = galleryFragment.selectedImages;
        // The list is checked first; the container's child count is checked only when the list is
        // null or within the limit. For example, with maxSelection 1 and two selected images,
        // trimSelection runs.
        if (selectedImages != null && selectedImages.size() > galleryFragment.maxSelection) {
            galleryFragment.trimSelection();
        } else {
            ViewGroup selectedContainer = galleryFragment.selectedContainer;
            if (selectedContainer != null && selectedContainer.getChildCount() > galleryFragment.maxSelection) {
                galleryFragment.trimSelection();
            }
        }
        // editorMode is cleared after the trim, and the view is refreshed again so it shows the
        // final mode.
        galleryFragment.editorMode = false;
        galleryFragment.updateSelectionView();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
		// Decoding runs before the result code is checked, so it also runs for cancelled results.
		// An unreadable Uri shows the toast below and ends here.
		Uri selectedFile = intent != null ? intent.getData() : null;
		InputStream inputStream = null;
		if (selectedFile != null) {
			try {
				inputStream = getContentResolver().openInputStream(selectedFile);
			} catch (FileNotFoundException e) {
				Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
				return;
			}
		}
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		// The stream is closed right after decoding; later branches use the decoded bitmap or open
		// the Uri again.
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        new Handler(Looper.getMainLooper()).post(new postrunnables.PostRunnable(2, this));
        // The cached crop bitmap and the temporary mask file are cleared for every result, OK or
        // not, before the branches below.
        ImageCacheUtil.saveCroppedBitmap(this, null);
        ImageCacheUtil.deleteBitmap(this, "temp_croped_mask_bitmap.png");
        // A non-OK result calls super a second time and starts nothing, since the collage check
        // below also needs RESULT_OK.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == 1) {
            if (photoPicker == null) {
                photoPicker = new PhotoPicker(this);
            }
            new Handler(Looper.getMainLooper()).post(new postrunnables.PostRunnable(1, this));
            Intent intent1 = new Intent(getApplicationContext(), PhotoEditorActivity.class);
            intent1.putExtra("SELECTED_PHOTOS", photoPicker.photoPath);
            startActivity(intent1);
        } else if (requestCode != cameraRequestCode) {
            try {
                if (dripSelection == 1) {
                    // The decoded bitmap is handed over through a static field rather than the
                    // intent; drip and neon also store it with saveOriginal, body does not.
                    DripActivity.sourceBitmap = bitmap;
                    ImageCacheUtil.saveOriginal(this, bitmap);

                    Intent intent3 = new Intent(getApplicationContext(),
                            DripActivity.class);
                    intent3.putExtra("SELECTED_PHOTOS", photoPicker.photoPath);
                    startActivity(intent3);
                } else if (neonSelection == 3) {
                    NeonActivity.sourceBitmap = bitmap;
                    ImageCacheUtil.saveOriginal(this, bitmap);

                    Intent intent4 = new Intent(getApplicationContext(),
                            NeonActivity.class);
                    intent4.putExtra("SELECTED_PHOTOS", photoPicker.photoPath);
                    startActivity(intent4);
                } else if (bodySelection == 6) {
                    BodyActivity.sourceBitmap = bitmap;

                    Intent intent5 = new Intent(getApplicationContext(),
                            BodyActivity.class);
                    intent5.putExtra("SELECTED_PHOTOS", photoPicker.photoPath);
                    startActivity(intent5);
                } else {
                    // With no selection flag matched, the Uri from the result intent is used;
                    // openInputStream throws FileNotFoundException, an IOException, which the
                    // catch below turns into a toast.
                    Uri selectedFile1 = intent.getData();
                    InputStream inputStream1 = getContentResolver().openInputStream(selectedFile1);
                    BitmapFactory.decodeStream(inputStream1);
                    inputStream1.close();

                    Intent intent2 = new Intent(getApplicationContext(), PhotoEditorActivity.class);

                    String selectedImagePath;
                    Cursor cursor = getContentResolver().query(selectedFile1,
                            null, null, null, null);
                    // With no cursor, or no DATA column, the Uri path is used. Otherwise the DATA
                    // column of the first row is used.
                    if (cursor == null) {
                        selectedImagePath = selectedFile1.getPath();
                    } else {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex(ImageColumns.DATA);
                        selectedImagePath = idx < 0 ? selectedFile1.getPath() : cursor.getString(idx);
                        cursor.close();
                    }
                    intent2.putExtra("SELECTED_PHOTOS", selectedImagePath);
                    startActivity(intent2);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong",
                        Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            Intent collageIntent = new Intent(HomeActivity.this, CollageActivity.class);
            final String CAMERA_IMAGE_PATH = photoPicker.photoPath;
            System.out.println("CAMERA IMAGE PATH" + CAMERA_IMAGE_PATH);
            collageIntent.putExtra("selected_image_path", CAMERA_IMAGE_PATH);
            startActivity(collageIntent);
        }
    }

	/**
	 * Back is handled by the gallery fragment, found under the same tag that openGalleryFragment
	 * uses, while it is shown; otherwise Back leaves the home screen.
	 */
	@Override
	public final void onBackPressed() {
        GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        if (galleryFragment == null || !galleryFragment.isVisible()) {
            super.onBackPressed();
            return;
        }
        galleryFragment.handleBackPressed();
	}

	@Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each matching item performs its action, and every path, matched or not, returns the
        // superclass result.
        int itemId = item.getItemId();
        if (itemId == R.id.MoreApps) {
            final String copyright = "Copy Clicked";
            Toast.makeText(this, copyright, Toast.LENGTH_SHORT).show();
        } else if (itemId == R.id.Share) {
            Intent intent1 = new Intent(Intent.ACTION_SEND);
            intent1.setType("text/plain");
            final String downloadThis = getString(R.string.download_this);
            // The shared text is the download_this string followed by the store page address built
            // from this app's package name, each on its own line.
            final String shareSubject = downloadThis + "\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
            intent1.putExtra(Intent.EXTRA_TEXT, shareSubject);
            startActivity(intent1);
        } else if (itemId == R.id.Rate) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(HomeActivity.this);
            confirmDialog.show();
        } else if (itemId == R.id.Feedback) {
            String suggestionsEmail = getString(R.string.email_feedback);
            String subject = getString(R.string.Title_email);
            String body = null;
            String[] TO = {suggestionsEmail};

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            // setType clears the data set just before it, so only the message/rfc822 type and the
            // extras reach the chooser.
            emailIntent.setType("message/rfc822");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter your FeedBack");

            try {
                // The chooser lists apps that accept the message type; with none available the
                // ActivityNotFoundException is caught.
                startActivity(Intent.createChooser(emailIntent, "Send FeedBack..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(HomeActivity.this, body, Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.Privacy) {
            Intent intent2 = new Intent(HomeActivity.this, PolicyActivity.class);
            startActivity(intent2);
        }
        return super.onOptionsItemSelected(item);
    }


}
