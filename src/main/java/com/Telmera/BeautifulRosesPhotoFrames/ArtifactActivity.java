/*
 * Shows a chosen photo in a GPU image view and sends an encoded copy to a remote service that
 * returns an art-styled version, which then replaces the displayed image. onCreate decodes,
 * rotates and scales the photo on a background thread, then compressimage stores a Base64 PNG in
 * the shared encoded field on the UI thread. Grid clicks in initGrid create a Callapi task with
 * that payload and a style number. The task posts the payload, loads the returned link with
 * Picasso, crops the result and sets it on the view. The Module value picks the menu and what the
 * done or save action does with the filtered bitmap.
 */
package com.Telmera.BeautifulRosesPhotoFrames;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.BitmapCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.raynor.nativehttprequest.RaynorHttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * Screen state shared by onCreate, the grid listeners, the upload task and the menu handlers.
 */
public class ArtifactActivity extends AppCompatActivity {
    GPUImageView img;
    ImageView img_back_filter;
    LinearLayout layout;
    private TwoWayGridView mImageGrid;
    private TwoWayGridView mPackGrid;
    ImageView BackgroundBlurLayer;
    /**
     * Empty until compressimage runs; the grid listeners test for the empty string to decide
     * whether to build the payload on demand.
     */
    String encoded = "";
    /**
     * Set by the first back press and cleared three seconds later by a posted runnable, so only a
     * second press within that window finishes the screen.
     */
    private boolean exit = false;
    Toolbar toolbar;
    ProgressBar progressloader;
    Uri ImageUri;
    /**
     * Stays 0 unless the caller passes a "module" extra. The value 1 selects the save menu; 0
     * selects the filter menu with a done action that returns a result.
     */
    Integer Module = 0;
    private InterstitialAd mInterstitialAd2;
    GPUImageToneCurveFilter filter;
    Bitmap bitmap;
    private AlertDialog dialog;
    /**
     * Quarter-turn step from 0 to 3 that setRotationRight advances on each call.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(1);
        getWindow().setFlags(1024, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artifact);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        progressloader = findViewById(R.id.progressloader);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Art Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
        // Requests the first interstitial here, so the t_ads menu item can show it once isLoaded
        // reports true.
        mInterstitialAd2 = new InterstitialAd(ArtifactActivity.this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.ads_interstitial2));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());


        // Must run before img.setImage and before any listener is attached, because it looks up
        // the image view, the back arrow and both grids.
        initilizeVariables();
        // When a serialized File array is passed, only its first element is used; otherwise the
        // "ImageUri" string extra is parsed instead.
        if (getIntent().getExtras().getSerializable("INTENT_FILES") != null) {
            File files[] = (File[]) getIntent().getExtras().getSerializable("INTENT_FILES");
            ImageUri = Uri.fromFile(files[0]);
            img.setImage(ImageUri);
            // Decoding and scaling the full bitmap runs off the UI thread. compressimage is posted
            // back to the UI thread, so encoded is written on the same thread that the grid
            // listeners read it from. If decoding throws IOException, encoded stays empty and the
            // first style pick builds it from the filtered bitmap instead.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap access = getScaledBitMapBaseOnScreenSize(MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                compressimage(access);

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ImageUri = Uri.parse(getIntent().getStringExtra("ImageUri"));
            img.setImage(ImageUri);
            Log.e("ImageUri",""+ImageUri);

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap access = getScaledBitMapBaseOnScreenSize(MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                compressimage(access);

                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // getIntExtra is reached only when the extra exists, so its default of 1 has no effect
        // here.
        if (getIntent().hasExtra("module")) {
            Module = getIntent().getIntExtra("module", 1);
        }
        BackgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // The back arrow shows the pack grid again and hides both the image grid and itself.
        img_back_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPackGrid.setVisibility(View.VISIBLE);
                mImageGrid.setVisibility(View.GONE);
                img_back_filter.setVisibility(View.GONE);
            }
        });
        mImageGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
            }
        });
        initGrid();
    }

    /**
     * Maps the EXIF orientation tag of the file at imagePath to clockwise degrees. Only the three
     * pure rotation values map to 90, 180 or 270; normal, mirrored and unknown tags give 0, and
     * any exception also gives 0. It first calls notifyChange on the given URI.
     */
    public int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Takes one of two branches by the bitmap's allocated byte size. Example for the first branch:
     * a 300x400 ARGB_8888 bitmap allocates 480,000 bytes, below 512,000, so it is fitted into
     * 1024x1024 at scale min(1024/300, 1024/400) = 2.56, giving 768x1024. It is then written as
     * PNG and Base64-encoded into encoded.
     */
    private void compressimage(final Bitmap bitmap3) {
        int byteCount = BitmapCompat.getAllocationByteCount(bitmap3);//this higher  value means greater size of image
        if (byteCount < 500 * 1024) { // 500 kb
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap b = scaleBitmapAndKeepRation(bitmap3, 1024, 1024);
            b.compress(Bitmap.CompressFormat.PNG, 50, stream);
            byte[] byteArray = stream.toByteArray();
            encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } else { // 25000 kb
            // Larger bitmaps are fitted into 512x512, and the quality number is 25,600,000 divided
            // by the byte count using integer division. Example: 1080x1920 ARGB_8888 is 8,294,400
            // bytes, giving a quality of 3.
            int compressByte = 25000 * 1024;
            compressByte = compressByte / byteCount;
            // Any bitmap above 25,600,000 bytes, such as 4000x3000 ARGB_8888 at 48,000,000 bytes,
            // divides to 0 and is raised to 1, the lowest value passed on.
            if (compressByte == 0)
                compressByte = 1;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap b = scaleBitmapAndKeepRation(bitmap3, 512, 512);
            b.compress(Bitmap.CompressFormat.PNG, compressByte, stream);
            byte[] byteArray = stream.toByteArray();
            encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
    }

    InputStream is = null;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target; this field keeps
     * the callback alive until the download finishes.
     */
    private Target artTarget;

    /**
     * One upload-and-replace round trip. It keeps its own copy of the payload, taken at
     * construction, so later changes to the activity's encoded field do not affect a task that is
     * already running. The type number chooses the endpoint through RaynorHttpRequest.requestAPI.
     */
    private class Callapi extends AsyncTask<Object, Object, String> {
        String file_link;
        String encoded;
        GPUImageView imageView;
        int type;

        public Callapi(String base64, GPUImageView gpuImageView, int type) {
            encoded = base64;
            imageView = gpuImageView;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loader again, although the grid listeners have already shown it;
            // onPostExecute hides it whatever the outcome.
            progressloader.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Object... voids) {
            ArrayList<param> nameValuePairs = new ArrayList<param>();
            // The whole Base64 image goes in a single form field named "fileToUpload".
            nameValuePairs.add(new param("fileToUpload", encoded));
            try {
                RaynorHttpRequest raynorHttpRequest=new RaynorHttpRequest();
                String url= raynorHttpRequest.requestAPI(type);
                JSONObject json = new geturl().makeHttpRequestpost(url, nameValuePairs);
                file_link = json.optString("file_link");
                return file_link;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, whether in building the URL, in the request or in parsing the JSON,
                // becomes the "error" sentinel. onPostExecute answers it with a connection toast.
                return "error";
            }
        }

        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);
            progressloader.setVisibility(View.GONE);
            if (s.equals("error")) {
                Toast.makeText(ArtifactActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
            } else {
                // Clears any quarter-turn rotation before the returned image arrives; the flag
                // counter used by setRotationRight is left unchanged.
                imageView.setRotation(Rotation.NORMAL);
                artTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Bitmap textOver = bitmap;
                        // Works on a mutable copy so that the bitmap Picasso delivered is not
                        // modified.
                        Bitmap bmOverlay = textOver.copy(textOver.getConfig(), true);//copy to get mutable bitmap
                        new Canvas(bmOverlay);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setColor(Color.RED);
                        paint.setTextSize(25);
                        Rect rect = new Rect();

                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        paint.getTextBounds("Hello World", 0, "Hello World".length(), rect);
                        // trim strips off the top and bottom of the returned image
                        Bitmap temp = Bitmap.createBitmap(bmOverlay, 0, 20, bmOverlay.getWidth(), bmOverlay.getHeight() - 30);
                        // The crop keeps the rows from 20 up to height minus 10. For a
                        // 700-pixel-high result the new bitmap is 670 high, dropping 20 rows at
                        // the top and 10 at the bottom. deleteImage clears the previous image from
                        // GPUImage before the cropped one is set.
                        imageView.getGPUImage().deleteImage();
                        imageView.setImage(temp);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // getResultAPI turns the returned link into the URL to load. onBitmapFailed is
                // empty, so a failed download leaves the previous image shown, with the loader
                // already hidden.
                Picasso.get()
                        .load(new RaynorHttpRequest().getResultAPI(s))
                        .into(artTarget);
            }
        }
    }

    /**
     * CENTER_INSIDE fits the whole photo inside the view without cropping. These lookups fill the
     * fields that onCreate and initGrid use afterwards.
     */
    private void initilizeVariables() {
        img = (GPUImageView) findViewById(R.id.img);

        img.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        img_back_filter = findViewById(R.id.ic_back_filter);
        mImageGrid = (TwoWayGridView) findViewById(R.id.gridview2);
        mPackGrid = (TwoWayGridView) findViewById(R.id.gridview1);
        BackgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
    }

    /**
     * The pack grid's first cell opens a dialog listing more styles, and the other cells upload at
     * once. A dialog item at index i sends type i + 1, while a pack cell at position p sends type
     * p. Both ranges start at 1.
     */
    private void initGrid() {
        mPackGrid.setAdapter(new ImageAdapter(this, AllStaticData.artifactsIds));

        mPackGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, final View view, final int position, long id) {
                if (0 == position) {
                    SimpleAdapter simpleAdapter = new SimpleAdapter(ArtifactActivity.this, true, AllStaticData.artifactsId);
                    AlertDialog.Builder dialogBuilder;
                    dialogBuilder = new AlertDialog.Builder(ArtifactActivity.this);
                    View layoutView = getLayoutInflater().inflate(R.layout.dialoglist, null);
                    GridView inflatedListView = (GridView) layoutView.findViewById(R.id.list);
                    ImageView cancel = (ImageView) layoutView.findViewById(R.id.back);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // dialog is assigned and shown before any of its items can be tapped,
                            // so this reference is set when the listener runs.
                            dialog.dismiss();
                        }
                    });
                    inflatedListView.setAdapter(simpleAdapter);
                    inflatedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            dialog.dismiss();
                            // Once encoded is set, later uploads reuse it, so each style is
                            // applied to the photo prepared at load rather than to the art result
                            // currently shown.
                            if (encoded.equals("")) {
                                compressimage(img.getGPUImage().getBitmapWithFilterApplied());
                            }
                            progressloader.setVisibility(View.VISIBLE);
                            // Dismissing first and then showing the loader gives the user feedback
                            // while the task's network call runs in the background.
                            ArtifactActivity.Callapi callapi = new ArtifactActivity.Callapi(encoded, img, (i + 1));
                            callapi.execute();
                        }
                    });
                    dialogBuilder.setView(layoutView);
                    dialog = dialogBuilder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();
                } else {
                    try {
                        // Same on-demand payload rule as in the dialog path. The try block also
                        // covers compressing the filtered bitmap, so a failure there is only
                        // logged and no task starts.
                        if (encoded.equals("")) {
                            compressimage(img.getGPUImage().getBitmapWithFilterApplied());
                        }
                        progressloader.setVisibility(View.VISIBLE);
                        Callapi callapi = new Callapi(encoded, img, position);
                        callapi.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Used by getScaledBitMapBaseOnScreenSize with the image URI's path. If that path cannot be
     * opened as a file, the IOException is caught and 0 is returned, so the photo is not rotated.
     */
    public static int getCameraPhotoOrientation(String imagePath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            Log.d("exifOrientation", "" + exifOrientation);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Log.d("orientation :", "" + imagePath);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Rotates the decoded photo by its EXIF angle, then scales it to the view's width while
     * keeping its aspect ratio. The view has width 0 until layout, so the screen width is used
     * then. Example: 3000x4000 with w = 1080 gives h = (int)(1080 * 1.3333) = 1440. Any exception
     * is logged and null is returned.
     */
    private Bitmap getScaledBitMapBaseOnScreenSize(Bitmap bitmap) {

        try {
            Bitmap biteToReturn = null;

            int cameraImageCurrectAngle = getCameraPhotoOrientation(ImageUri.getPath());
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(cameraImageCurrectAngle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int w = img.getWidth() > 0 ? img.getWidth() : getResources().getDisplayMetrics().widthPixels;
            int h = (int) (w * (bitmap.getHeight() / (double) bitmap.getWidth()));
            biteToReturn = Bitmap.createScaledBitmap(bitmap, w, h, false);

            return biteToReturn;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * setRectToRect with CENTER scales uniformly so the whole bitmap fits inside the requested
     * box, enlarging small images as well as shrinking large ones. The height and width arguments
     * come in that order, and every shown caller passes equal values.
     */
    public static Bitmap scaleBitmapAndKeepRation(Bitmap targetBmp, int reqHeightInPixels, int reqWidthInPixels) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, targetBmp.getWidth(), targetBmp.getHeight()), new RectF(0, 0, reqWidthInPixels, reqHeightInPixels), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(targetBmp, 0, 0, targetBmp.getWidth(), targetBmp.getHeight(), m, true);

    }


    /**
     * In module 1, the save menu is inflated and its rotate and t_ads items are made visible. Any
     * other Module value gets the filter menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (Module == 1) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.save, menu);

            menu.findItem(R.id.rotate).setVisible(true);

            menu.findItem(R.id.t_ads).setVisible(true);
        } else {

            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.filter, menu);
        }


        return true;
    }

    /**
     * In module 1, save writes the filtered bitmap as a quality-100 JPEG named by timestamp and
     * finishes. In module 0, done overwrites one fixed temp file and returns its URI. With any
     * other Module value, only the superclass handles the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (Module == 1) {
            /* menu for save button*/
            if (id == R.id.save) {


                Bitmap btm = img.getGPUImage().getBitmapWithFilterApplied();
                FileOutputStream outStream = null;
                Date date = new Date();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                // mkdir creates only the last folder of this path, which sits directly under the
                // external storage root.
                String path = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                String fileName = sdf.format(date) + ".jpeg";
                String outPath = path + fileName;
                try {
                    outStream = new FileOutputStream(outPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to save image", Toast.LENGTH_LONG).show();
                    // Returning here after the toast keeps compress from ever being given a null
                    // stream.
                    return true;
                }
                btm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File file = new File(outPath);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                // The media scanner broadcast lets gallery apps index the new file.
                sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                finish();
            } else if (id == R.id.rotate) {

                setRotationRight();
            } else if (id == R.id.t_ads) {
                // The listener reloads the ad after it is closed or fails to load. The loadAd call
                // after the if/else requests a new ad on every tap, whether or not one was shown.
                if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                    mInterstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                        }
                    });
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            } else if (id == android.R.id.home) {
                finish();
            }
        } else if (Module == 0) {
            if (id == R.id.action_done) {
                Bitmap bitmap = img.getGPUImage().getBitmapWithFilterApplied();
                FileOutputStream out = null;
                File directory = Environment.getExternalStorageDirectory();
                String fpath = directory + File.separator + ".tempedit";
                File dir = new File(fpath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // The same temp.jpg is reused, so each done action overwrites the last one, and
                // the caller reads the result from the "ImageUri" extra.
                File file = new File(fpath + File.separator + "temp.jpg");
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to save image", Toast.LENGTH_LONG).show();
                    return true;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent();
                intent.putExtra("ImageUri", uri.toString());
                setResult(RESULT_OK, intent);
                finish();
                return true;
            } else if (id == android.R.id.home) {
                finish();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call turns the view a further 90 degrees, cycling NORMAL, 90, 180, 270 and back. A flag
     * value outside 0 to 3 matches no branch and changes nothing.
     */
    public void setRotationRight() {
        if (flag == 0) {
            img.setRotation(Rotation.ROTATION_90);
            flag = 1;
        } else if (flag == 1) {
            img.setRotation(Rotation.ROTATION_180);
            flag = 2;
        } else if (flag == 2) {
            img.setRotation(Rotation.ROTATION_270);
            flag = 3;
        } else if (flag == 3) {
            img.setRotation(Rotation.NORMAL);
            flag = 0;
        }
    }

    /**
     * Returns false when there is no active network, as well as when the active one is not
     * connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * The first press shows a toast and arms exit. A second press within 3000 ms finishes the
     * screen, and after that the posted runnable disarms it.
     */
    @Override
    public void onBackPressed() {

        if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }
}
