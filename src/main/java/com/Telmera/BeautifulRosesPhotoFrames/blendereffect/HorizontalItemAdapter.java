/*
 * Supplies a list view with one row per string in the given array, and shows that string as the
 * row's text. getCount is tied to the array's length. getView inflates the row layout only when no
 * recycled view is offered, and keeps the row's child views in a Holder stored as the view's tag,
 * so later calls skip findViewById.
 */
package com.Telmera.BeautifulRosesPhotoFrames.blendereffect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telmera.BeautifulRosesPhotoFrames.R;

public class HorizontalItemAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    int layout = -1;
    String[] imageList;

    public HorizontalItemAdapter(Context context, String[] imageList,
                                 int layout) {
        super(context, R.layout.blender_horizontal_data_view, imageList);
        this.layout = layout;
        this.imageList = imageList;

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
            // Inflating with the parent but with attachToRoot false lets the row take layout
            // parameters from the list without being added to it, since the list attaches rows
            // itself.
            convertView = mInflater.inflate(R.layout.blender_horizontal_data_view, parent, false);
            holder = new Holder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivHorizontalItem);
            holder.tvText = (TextView) convertView.findViewById(R.id.tvHorizontalItem);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvText.setText(imageList[position]);
        return convertView;
    }

    private static class Holder {
        public ImageView imageView;
        public TextView tvText;

    }
}
