/*
 * Adapts a list of video items to a ListView. Each row shows the title, a formatted duration and a
 * thumbnail that the lazy loader fetches by the item's id. The Filter narrows rows by a
 * case-insensitive title match. performFiltering scans originalValues on a background thread, and
 * publishResults swaps displayedValues on the UI thread. Both lists start as the same object
 * passed to the constructor, so they only differ after a filter publishes.
 */
package com.renvavex.androidnew.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavex.androidnew.R;
import com.renvavex.androidnew.lazy.loader;

import java.util.ArrayList;

public class player extends BaseAdapter implements Filterable {

    loader imageLoader;
    private ArrayList<videoitem> originalValues;
    private ArrayList<videoitem> displayedValues;
    private utilities timeUtils = new utilities();
    private Context context;

    public player(Context context, ArrayList<videoitem> listData) {
        this.context = context;
        this.displayedValues = listData;
        originalValues = listData;
        imageLoader = new loader(context, 50, false);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                displayedValues = (ArrayList<videoitem>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<videoitem> filteredArrList = new ArrayList<>();

                // originalValues is null here only when the constructor was given null, and then
                // displayedValues is null as well.
                if (originalValues == null) {
                    originalValues = displayedValues; // saves the original data in originalValues
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null no values are set,
                 *  else does the Filtering and returns filteredArrList(Filtered)
                 *
                 ********/
                if (constraint != null) {

                    // An empty source list still yields an empty, non-null result, so the adapter
                    // shows no rows instead of failing.
                    if (originalValues != null && originalValues.size() > 0) {

                        // An empty constraint matches every title, because contains("") is true;
                        // the constraint "Cat" matches both "cats" and "Concatenate".
                        for (final videoitem item : originalValues) {

                            // A null title throws here.
                            if (item.title.toLowerCase().contains(constraint.toString().toLowerCase()))
                                filteredArrList.add(item);
                        }
                    }
                    // set the Filtered result to return
                    results.values = filteredArrList;
                }
                return results;
            }
        };
    }

    @Override
    public int getCount() {
        return displayedValues.size();
    }

    @Override
    public Object getItem(int i) {
        return displayedValues.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's index in the unfiltered list, found with indexOf. Before any filter
        // the two lists are one object, so the id equals the position; an item missing from
        // originalValues gives -1.
        if (originalValues == null) {
            return i;
        } else {
            return originalValues.indexOf(displayedValues.get(i));
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {

        // A layout is inflated only when there is no recycled view, but the three findViewById
        // lookups run on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item, viewGroup, false);
        }

        videoitem data = displayedValues.get(pos);

        TextView tvTitle = convertView.findViewById(R.id.tvVideoTitle);
        TextView tvTime = convertView.findViewById(R.id.tvVideoTime);
        ImageView ivImage = convertView.findViewById(R.id.lvVideoImage);

        tvTitle.setText(data.getTitle());
        // Duration holds milliseconds as a decimal string: "125000" shows as "2:05". A non-numeric
        // string makes Long.parseLong throw.
        if (data.getDuration() == null || data.getDuration().isEmpty()) {
            tvTime.setText("0:0");
        } else {
            tvTime.setText(timeUtils.milliSecondsToTimer(Long.parseLong(data.getDuration())));
        }

        // If the layout has no lvVideoImage view, no thumbnail is requested.
        if (ivImage != null) {
            imageLoader.DisplayImage(data.getId(), ivImage);
        }


        return convertView;
    }


}
