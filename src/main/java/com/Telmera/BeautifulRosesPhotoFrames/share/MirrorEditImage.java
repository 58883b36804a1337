/*
 * Activity that takes an image from another app and passes its file path, as a String, to
 * ChooserActivity under the "MIRROR" extra. It sets no content view. ACTION_EDIT reads the data
 * Uri and resolves it with Utils.getFilePath. ACTION_SEND reads EXTRA_STREAM and resolves it with
 * Utils.getPath. Each branch tracks its own event, and it launches and finishes only when a Uri
 * exists; exceptions are logged and finish it.
 */
package com.Telmera.BeautifulRosesPhotoFrames.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.ChooserActivity;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

public class MirrorEditImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        try {
            // For unmatched actions or non-image types, nothing is launched and the activity does
            // not finish.
            if (Intent.ACTION_EDIT.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Utils.trackEvent("INTENT", "MIRROR_EDIT");
                    Intent intent1 = new Intent(MirrorEditImage.this, ChooserActivity.class);
                    Uri clipUri = intent.getData();
                    if (clipUri != null) {
                        // Here the path string itself is the extra's value, not an empty marker
                        // beside EXTRA_STREAM.
                        intent1.putExtra("MIRROR", Utils.getFilePath(this, clipUri));
                        startActivity(intent1);
                        finish();
                    }
                }
            } else if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Utils.trackEvent("INTENT", "MIRROR_SEND");
                    Intent intent1 = new Intent(MirrorEditImage.this, ChooserActivity.class);
                    Uri clipUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (clipUri != null) {
                        // The send branch resolves with getPath, while the edit branch uses
                        // getFilePath.
                        intent1.putExtra("MIRROR", Utils.getPath(this, clipUri));
                        startActivity(intent1);
                        finish();
                    }
                }
            }

        } catch (Exception e) {
            Utils.printLogException(e);
            finish();
        }
    }

}
