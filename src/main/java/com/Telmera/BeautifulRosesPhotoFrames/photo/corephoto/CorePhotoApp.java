package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto;

import android.app.Application;

import com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.support.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.paperdb.Paper;

public class CorePhotoApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // One image loader for the whole app; frames picked in the PIP catalogue are read back from its disk cache
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
        Paper.init(this);
        AppUtils.init(this);
    }
}
