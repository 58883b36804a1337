/*
 * Supplies a list view with one image row per file name in the array, loading each picture from a
 * sample subfolder under the app's internal files directory. The constructor reads that directory
 * path once. getView reuses recycled rows through a Holder kept in the view's tag, and asks the
 * shared ImageLoader instance to fill the row's ImageView.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class HorizontalSubItemAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    int layout = -1;
    String[] imageList;
    String filePath = "";
    String folderName;

    public HorizontalSubItemAdapter(Context context, String folderName, String[] imageList,
                                    int layout) {
        super(context, R.layout.blender_horizontal_sub_data_view, imageList);
        this.layout = layout;
        this.folderName = folderName;
        this.imageList = imageList;
        filePath = context.getFilesDir().getPath();

        mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.blender_horizontal_sub_data_view, parent, false);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivHorizontalItem);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage("file:///" + filePath + File.separator + folderName + File.separator + "sample" + File.separator + imageList[position],
                holder.imageView);
        return convertView;
    }

    private static class Holder {
        public ImageView imageView;
    }
}
