/*
 * Entry activity for images that other apps send or open for editing. It shows a wait screen and
 * accepts only ACTION_EDIT or ACTION_SEND with a MIME type starting with "image/". It records a
 * tracking event, resolves the image to a path through Utils.getPath and hands that path to
 * ChooserActivity as the "BLENDER_BG" extra, then finishes. An exception is logged and also
 * finishes the activity.
 */
package com.Telmera.BeautifulRosesPhotoFrames.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.ChooserActivity;
import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

public class BlenderWithBG extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        try {
            // When the action or type does not match, nothing is started and the activity stays
            // open on the wait screen.
            if ((Intent.ACTION_EDIT.equals(action) || Intent.ACTION_SEND.equals(action))
                    && type != null) {
                if (type.startsWith("image/")) {
                    Utils.trackEvent("INTENT", "BLENDER_BG");
                    Intent intent1 = new Intent(BlenderWithBG.this, ChooserActivity.class);
                    // The EXTRA_STREAM Uri, which ACTION_SEND carries, is tried first; the
                    // intent's data Uri, which ACTION_EDIT carries, is the fallback.
                    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (uri != null) {
                        // Both branches make the same call, so file and content Uris are both
                        // passed to Utils.getPath.
                        if (uri.toString().contains("file")) {
                            intent1.putExtra("BLENDER_BG", Utils.getPath(this, uri));
                        } else {

                            intent1.putExtra("BLENDER_BG", Utils.getPath(this, uri));
                        }
                    } else {
                        uri = intent.getData();
                        if (uri != null) {
                            if (uri.toString().contains("file")) {
                                intent1.putExtra("BLENDER_BG", Utils.getPath(this, uri));
                            } else {
                                intent1.putExtra("BLENDER_BG", Utils.getPath(this, uri));
                            }
                        }
                    }
                    // ChooserActivity is started even when neither Uri is present; it then gets no
                    // "BLENDER_BG" extra.
                    startActivity(intent1);
                    finish();
                }
            }

        } catch (Exception e) {
            Utils.printLogException(e);
            finish();
        }
    }

}
