/*
 * Builds the filter list from a string-array resource, one Filter per entry, and always puts a
 * ReturnFilter ahead of them.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.surface.operation.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper {

    private Context context;

    public FilterHelper(Context context) {
        this.context = context;
    }

    /**
     * Each entry needs at least nine comma-separated fields. Fewer fields throw
     * ArrayIndexOutOfBoundsException, and a non-numeric value in the first seven throws
     * NumberFormatException. The two name fields are not trimmed. An empty array yields a list
     * holding only the ReturnFilter.
     */
    public List getFilters(int id) {
        List filters = new ArrayList();

        String[] data = context.getResources().getStringArray(id);
        // Adding it before the loop places it at index 0, ahead of all resource filters.
        filters.add(new ReturnFilter());

        for (String line : data) {
            String[] items = line.split(",");

            Filter filter = new Filter(Float.parseFloat(items[0].trim()),
                    Float.parseFloat(items[1].trim()), Float.parseFloat(items[2].trim()),
                    Float.parseFloat(items[3].trim()), Float.parseFloat(items[4].trim()),
                    Float.parseFloat(items[5].trim()), Float.parseFloat(items[6].trim()),
                    items[7], items[8]);

            filters.add(filter);
        }

        return filters;
    }
}
