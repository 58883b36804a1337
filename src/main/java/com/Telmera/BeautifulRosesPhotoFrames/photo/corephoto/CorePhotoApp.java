package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Application;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.paperdb.Paper;

public class CorePhotoApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // One image loader for the whole app; its default options cache nothing, so a file read again
        // shows what it holds now. Loaders that need a cache ask for it in their own options.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .build();
        ImageLoader.getInstance().init(config);
        Paper.init(this);
        AppUtils.init(this);
    }
}
