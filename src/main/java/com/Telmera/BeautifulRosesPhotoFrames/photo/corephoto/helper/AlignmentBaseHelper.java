/*
 * Writes the finished alignment image to the inherited outputFile once the surface view delivers
 * it, then decides what happens next. If no finish was requested it only resets to the home state.
 * Otherwise it either returns RESULT_OK to the caller or opens the destination activity taken from
 * the launching intent, and it may close itself. The destination class and the close-on-finish
 * flag are read once in the constructor from the intent extras.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.PhotoEditorBaseActivity;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.AlignmentBaseGLSV;
import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.EditorBaseGLSV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlignmentBaseHelper extends PhotoEditorBaseHelper{

    /**
     * Read from INTENT_FINISH_ITSELF and defaults to true, so the activity closes after a finished
     * save unless the caller passes false.
     */
    private boolean finishItself;
    /**
     * Target screen opened after saving when the caller did not ask for a plain result.
     */
    private Class    destActivityClass;

    public AlignmentBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
        Bundle bundle = activity.getIntent().getExtras();
        destActivityClass = (Class) bundle.getSerializable("INTENT_DEST_ACTIVITY");
        finishItself = activity.getIntent().getExtras().getBoolean("INTENT_FINISH_ITSELF", true);
        showText(activity.getString(R.string.alignment_bottom_text));
    }

    /**
     * The passed surface view is ignored, and an alignment surface bound to this helper is always
     * created instead.
     */
    protected void createSurfaceView(EditorBaseGLSV glsv){
        surfaceView = new AlignmentBaseGLSV(activity, this);
    }

    protected void gotoActivity(Class cls){
        Intent intent = new Intent(activity, cls);

        // Hands the saved image to the next screen as a one-element array, plus a new timestamped
        // path in the root folder for that screen's own output.
        intent.putExtra("INTENT_FILES", new File[] { outputFile });
        intent.putExtra("INTENT_FILE",  new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        activity.startActivityForResult(intent, 99);
    }

    protected List loadMenus(){
        // Alignment has no menu items, so the list stays empty.
        List list = new ArrayList();

        return list;
    }

    /**
     * A null bitmap is ignored, so nothing is written and no state changes.
     */
    public void onImageReady(Bitmap bitmap) {
        if(bitmap == null)
            return;

        try{
            AppUtils.getInstantce().copyImageToFile(bitmap, outputFile);

            // A save without a pending finish only returns to the home state and keeps the
            // activity open.
            if(!goingToFinish) {
                resetToHome();
                return;
            }

            if(doneToFinish) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                gotoActivity(destActivityClass);
            }

            // Cleared before finishing so a later save does not repeat the finish step.
            goingToFinish = false;

            if(finishItself)
                activity.finish();

            resetToHome();
        }catch (Exception e){
            e.printStackTrace();
            onSaveFailed();
        }
    }
}
