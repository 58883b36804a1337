/*
 * Lets the user fill two photo slots, each backed by a timestamped JPEG copy in the app cache
 * directory, and passes both copies to a blender editor. Photos arrive one at a time through the
 * system ACTION_GET_CONTENT chooser, or together through a multi-picker asked for exactly as many
 * photos as there are empty slots. onActivityResult copies the chosen files over the slot files
 * and calls updateIvs to redraw. Tapping a filled slot opens a popup that either edits the copy in
 * place in the filters editor or deletes it. The slot files are named in onCreate, read on every
 * refresh and deleted in onDestroy.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.FileUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.FiltersEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.PhotoBlenderBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Photo2ContainerActivity extends AppCompatActivity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Request codes matched in onActivityResult; the 2xx codes are matched there by their literal
     * values.
     */
    private static final int GALLERY_PIC1_REQUEST = 101;
    private static final int GALLERY_PIC2_REQUEST = 102;
    private static final int GALLERY_2PICS_REQUEST = 103;

    private static final int GALLERY_PROC1_REQUEST = 201;
    private static final int GALLERY_PROC2_REQUEST = 202;

    /**
     * Values stored in selectedPhotoIndex when a filled slot is tapped and read back by the popup
     * callback.
     */
    protected static final int PHOTO_INDEX_1 = 1;
    protected static final int PHOTO_INDEX_2 = 2;

    private static final String TAG = "Photo2ContainerActivity";
    private ImageView photo1Iv, photo2Iv;
    private ImageButton photo1Ib, photo2Ib;
    /**
     * Whether a slot's file exists is the only record that the slot is filled; every check calls
     * exists() rather than using a flag.
     */
    private File tempPhoto1File, tempPhoto2File;
    private boolean handedToBlender;
    protected View actionBarView;

    protected int selectedPhotoIndex;
    protected PopupMenu popupMenu1, popupMenu2;

    /**
     * Both slots are decoded at photo1Iv's current size. A filled slot shows its bitmap and hides
     * its add button; an empty one clears the image and shows the button.
     */
    private void updateIvs() {
        int w = photo1Iv.getWidth();
        int h = photo1Iv.getHeight();

        if (tempPhoto1File != null && tempPhoto1File.exists()) {
            Bitmap bm = AppUtils.readFileBitmap(tempPhoto1File.getAbsolutePath(), w, h);
            photo1Iv.setImageBitmap(bm);
            photo1Ib.setVisibility(View.GONE);
        } else {
            photo1Iv.setImageBitmap(null);
            photo1Ib.setVisibility(View.VISIBLE);
        }

        if (tempPhoto2File != null && tempPhoto2File.exists()) {
            Bitmap bm = AppUtils.readFileBitmap(tempPhoto2File.getAbsolutePath(), w, h);
            photo2Iv.setImageBitmap(bm);
            photo2Ib.setVisibility(View.GONE);
        } else {
            photo2Iv.setImageBitmap(null);
            photo2Ib.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The output goes to a new timestamp-named JPEG in AppUtils' root folder. If either slot is
     * missing or the class is null, only a toast is shown.
     */
    protected void goBlenderEditor(Class classOfBlender) {
        if (tempPhoto1File.exists() && tempPhoto2File.exists() && classOfBlender != null) {
            Intent intent = new Intent(this, classOfBlender);
            intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(),
                    AppUtils.getTimeStamp() + ".jpg"));
            intent.putExtra("INTENT_FILES", new File[] {
                    tempPhoto1File, tempPhoto2File
            });
            startActivity(intent);
            handedToBlender = true;
        } else {
            AppUtils.showToast(this, getString(R.string.str_select_two_photos));
        }
    }

    /**
     * pick 2 photos from local storage
     * @param classOfAlbum
     * activity used to pick the photos
     */
    protected void goPick2Photos(Class classOfAlbum) {
        // Counts the empty slots. Example: slot 1 filled and slot 2 empty gives 1, so the picker
        // must return exactly one photo.
        int numOfPicking = 0;

        if (tempPhoto1File == null || !tempPhoto1File.exists()) {
            numOfPicking += 1;
        }

        if (tempPhoto2File == null || !tempPhoto2File.exists()) {
            numOfPicking += 1;
        }

        // all selected
        if (numOfPicking == 0) {
            // Both slots are already filled, so nothing more can be picked.
            AppUtils.showToast(this, getString(R.string.str_exceed_max_selected_photos));
        } else {
            Intent intent = new Intent(this, classOfAlbum);
            intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", numOfPicking);
            intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", numOfPicking);
            // This action makes the picker show only an OK button and accept taps in multi-select
            // mode.
            intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");

            startActivityForResult(intent, GALLERY_2PICS_REQUEST);
        }
    }

    /**
     * pick photo from local storage
     * @param requestCode
     * indicate which photo to be picked
     */
    protected void goPickPhoto(int requestCode) {
        // The chosen image comes back as a content URI in the result's data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), requestCode);
    }

    /**
     * Source and target can be the same file, so a finished edit overwrites the slot's copy; the
     * editor is told to finish once done.
     */
    protected void goProcPhoto(int requestcode, File sourceFile, File targetFile) {
        Intent intent = new Intent(this, FiltersEditorBaseActivity.class);
        intent.putExtra("INTENT_FILE", targetFile);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[] {
                sourceFile
        });
        startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving both slots unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_PIC1_REQUEST:
                    {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            // The URI must resolve to a local file, otherwise the pick is dropped
                            // silently.
                            File file = FileUtils.getFile(this, selectedImage);
                            if (file != null) {
                                try {
                                    // The old copy is removed first. If the copy then throws, the
                                    // slot appears empty at the next refresh.
                                    if (tempPhoto1File.exists()) {

                                        tempPhoto1File.delete();
                                    }
                                    Log.d(TAG, "onActivityResult: file1 " + file.getAbsolutePath() + ", " +
                                            "tempPhoto1File.exists() - "
                                            + tempPhoto1File.exists() + ",  tempPhoto1File path = " + tempPhoto1File
                                            .getAbsolutePath());
                                    AppUtils.copyFile(file, tempPhoto1File);
                                    updateIvs();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;

                case GALLERY_PIC2_REQUEST:
                    {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            File file = FileUtils.getFile(this, selectedImage);
                            if (file != null) {
                                try {

                                    Log.d(TAG, "onActivityResult: file " + file.getAbsolutePath() + ", " +
                                            "tempPhoto2File.exists() - "
                                            + tempPhoto2File.exists() + ",  tempPhoto2File path = " + tempPhoto2File
                                            .getAbsolutePath());

                                    if (tempPhoto2File.exists()) {
                                        tempPhoto2File.delete();
                                    }

                                    AppUtils.copyFile(file, tempPhoto2File);

                                    updateIvs();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                // Only redraws, so a changed slot file is shown again.
                case 201:
                case 202:
                    updateIvs();

                    break;

                case GALLERY_2PICS_REQUEST:
                    try {
                        // Paths arrive in the picker's selection order.
                        String[] allPath = data.getStringArrayExtra("INTENT_PATHS");

                        if (allPath != null && allPath.length > 0) {
                            // Two paths replace both slots in order, whatever they held before.
                            if (allPath.length == 2) {
                                AppUtils.copyFile(new File(allPath[0]), tempPhoto1File);
                                AppUtils.copyFile(new File(allPath[1]), tempPhoto2File);
                            } else if (allPath.length == 1) {
                                // A single path fills the first empty slot, slot 1 first. Example:
                                // slot 1 filled and slot 2 empty puts the path into slot 2.
                                if (tempPhoto1File != null && !tempPhoto1File.exists()) {
                                    AppUtils.copyFile(new File(allPath[0]), tempPhoto1File);
                                } else if (tempPhoto2File != null && !tempPhoto2File.exists()) {
                                    AppUtils.copyFile(new File(allPath[0]), tempPhoto2File);
                                }
                            }

                            updateIvs();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        updateIvs();
                    }

                    // Copy failures above are logged and still redraw.
                    break;
                default:
                    // Unknown request codes are ignored.
                    return;
            }
        }
    }

    /**
     * Dispatches taps on the slot views and buttons by view id. Tapping an empty slot's image does
     * nothing, because its add button is shown there instead.
     */
    public void onBtnClick(View v) {
        int id = v.getId();

        if (id == R.id.photo1_add_ib) {
            goPickPhoto(GALLERY_PIC1_REQUEST);
        } else if (id == R.id.photo2_add_ib) {
            goPickPhoto(GALLERY_PIC2_REQUEST);
        } else if (id == R.id.btn_next) {
            goBlenderEditor(PhotoBlenderBaseActivity.class);
        } else if (id == R.id.photo1_iv) {
            if (tempPhoto1File != null && tempPhoto1File.exists()) {
                // The slot index must be recorded before the popup opens so onMenuItemClick knows
                // which file to act on.
                selectedPhotoIndex = PHOTO_INDEX_1;
                popupMenu1.show();
            }
        } else if (id == R.id.photo2_iv) {
            if (tempPhoto2File != null && tempPhoto2File.exists()) {
                selectedPhotoIndex = PHOTO_INDEX_2;
                popupMenu2.show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.action_add) {
            // Opens the photolib picker for however many slots are still empty.
            goPick2Photos(com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.MultiPhotoPickerActivity.class);
        } else if (id == R.id.action_cancel) {
            finish();
        } else if (id == R.id.action_done) {
            // Hands both slots to the blender editor, and the activity then closes.
            goBlenderEditor(PhotoBlenderBaseActivity.class);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abm_activity_photo2_container);
        // Runs before anything else in this class uses AppUtils.
        AppUtils.init(this);

        // Passing a parent gives the custom bar layout params without attaching it; it is attached
        // by setCustomView below.
        actionBarView = getLayoutInflater().inflate(R.layout.editor_action_bar, new LinearLayout(this), false);
        actionBarView.findViewById(R.id.action_cancel).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_done).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_change).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_random).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_add).setOnClickListener(this);
        actionBarView.findViewById(R.id.action_reset).setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);

        // Random is hidden and Add is shown, so this screen's bar offers add, cancel and done.
        actionBarView.findViewById(R.id.action_random).setVisibility(View.GONE);
        actionBarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);

        // The timestamp prefix gives each launch's slot files distinct names in the shared cache
        // directory.
        SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        String timeStamp = s.format(Calendar.getInstance().getTime());

        tempPhoto1File = new File(getCacheDir(), timeStamp + "temp1.jpg");
        tempPhoto2File = new File(getCacheDir(), timeStamp + "temp2.jpg");

        // Any leftover file with the same name is removed so both slots start empty.
        if (tempPhoto1File.exists()) {
            tempPhoto1File.delete();
        }

        if (tempPhoto2File.exists()) {
            tempPhoto2File.delete();
        }

        photo1Iv = (ImageView) findViewById(R.id.photo1_iv);
        photo2Iv = (ImageView) findViewById(R.id.photo2_iv);
        photo1Ib = (ImageButton) findViewById(R.id.photo1_add_ib);
        photo2Ib = (ImageButton) findViewById(R.id.photo2_add_ib);

        // Each popup is anchored to its slot's add button, even though it opens from a tap on the
        // slot image.
        popupMenu1 = new PopupMenu(this, findViewById(R.id.photo1_add_ib));
        popupMenu1.inflate(R.menu.activity_photo2_container_popup);
        popupMenu1.setOnMenuItemClickListener(this);

        popupMenu2 = new PopupMenu(this, findViewById(R.id.photo2_add_ib));
        popupMenu2.inflate(R.menu.activity_photo2_container_popup);
        popupMenu2.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();

        // Both slots edit in place with GALLERY_PROC1_REQUEST; the index alone selects the file.
        if (itemId == R.id.btn_edit) {
            if (selectedPhotoIndex == PHOTO_INDEX_1) {
                if (tempPhoto1File != null && tempPhoto1File.exists()) {
                    goProcPhoto(GALLERY_PROC1_REQUEST, tempPhoto1File, tempPhoto1File);
                }
            } else if (selectedPhotoIndex == PHOTO_INDEX_2) {
                if (tempPhoto2File != null && tempPhoto2File.exists()) {
                    goProcPhoto(GALLERY_PROC1_REQUEST, tempPhoto2File, tempPhoto2File);
                }
            }
        } else if (itemId == R.id.btn_delete) {
            if (selectedPhotoIndex == PHOTO_INDEX_1) {
                // Deleting the file empties the slot, and the redraw brings back its add button.
                if (tempPhoto1File != null && tempPhoto1File.exists()) {
                    tempPhoto1File.delete();
                    updateIvs();
                }
            } else if (selectedPhotoIndex == PHOTO_INDEX_2) {
                if (tempPhoto2File != null && tempPhoto2File.exists()) {
                    tempPhoto2File.delete();
                    updateIvs();
                }
            }
        }

        // Returns false for every item.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The cache copies are removed when the activity is destroyed, unless they were handed to
        // the blender editor, which still reads them.
        if (!handedToBlender && tempPhoto1File != null && tempPhoto1File.exists()) {
            tempPhoto1File.delete();
        }

        if (!handedToBlender && tempPhoto2File != null && tempPhoto2File.exists()) {
            tempPhoto2File.delete();
        }

        super.onDestroy();
    }
}
