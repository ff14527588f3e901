/*
 * Adapts video items to a ListView. Row views are cached in a ViewHolder kept as the view's tag,
 * and rows are filtered by title. A non-empty query builds fresh videoitem copies of the matches.
 * A null or empty query returns mOriginalValues itself, so the displayed and source lists become
 * one object again. publishResults swaps mDisplayedValues and, by the result count, either reports
 * a change or invalidates the data. Because mOriginalValues is public, callers can replace the
 * filter source directly.
 */
package com.renvavex.androidnew.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.util.Log;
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

@SuppressLint("SetTextI18n")
public class video extends BaseAdapter implements Filterable {

    /**
     * The source list that filtering starts from; each video adapter keeps its own.
     */
    public ArrayList<videoitem> mOriginalValues;
    loader imageLoader;
    Context context;
    private ArrayList<videoitem> mDisplayedValues;
    private utilities timeUtils = new utilities();

    public video(Context context, ArrayList<videoitem> mlistData) {
        this.context = context;
        mOriginalValues = mlistData;
        mDisplayedValues = mlistData;
        imageLoader = new loader(context, 50, false);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // The inflater is fetched on every call, even when a recycled view is reused.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if (view == null) {

            // With a null parent, the layout_ attributes on the XML root have no parent to resolve
            // against and are dropped.
            view = layoutInflater.inflate(R.layout.item, null);
            holder = new ViewHolder();
            holder.cardView = view.findViewById(R.id.cardView);
            holder.tvTitle = view.findViewById(R.id.tvVideoTitle);
            holder.tvTime = view.findViewById(R.id.tvVideoTime);
            holder.ivImage = view.findViewById(R.id.lvVideoImage);


            // Storing the holder as the tag lets a recycled row skip its findViewById lookups.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        videoitem data = mDisplayedValues.get(pos);


        holder.tvTitle.setText(data.getTitle());


        // Duration is a millisecond string, and null or empty shows "0:0". A non-numeric value
        // makes Long.parseLong throw.
        if (data.getDuration() == null || data.getDuration().isEmpty()) {
            holder.tvTime.setText("0:0");
        } else {
            holder.tvTime.setText(timeUtils.milliSecondsToTimer(Long.parseLong(data.getDuration())));
        }

        if (holder.ivImage != null) {
            imageLoader.DisplayImage(data.getId(), holder.ivImage);
        }


        return view;
    }

    /**
     * Reads a string from the private "pref" preferences file and returns "0" when the key is
     * absent.
     */
    private String getpreferences(String pref_name) {
        SharedPreferences sharedPref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        return sharedPref.getString(pref_name, "0");
    }

    @Override
    public int getCount() {

        return mDisplayedValues.size();
    }

    @Override
    public Object getItem(int pos) {
        return mDisplayedValues.get(pos);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                mDisplayedValues = (ArrayList<videoitem>) results.values; // has the filtered values
                // A query with no matches invalidates the data set instead of reporting a change.
                // getCount then returns 0 from the new empty list.
                if (results.count > 0) {
                    notifyDataSetChanged();  // notifies the data with new filtered values
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<videoitem> filtered = new ArrayList<>();

                // Because the field is public, it can be null here. The source is then rebuilt as
                // a copy of whatever is displayed now, which may already be a filtered subset.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mDisplayedValues); // saves the original data in mOriginalValues
                }

                // A null or empty query restores the full source list object and its size.
                if (charSequence != null && charSequence.length() != 0) {
                    // set constraint to lower case

                    charSequence = charSequence.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        // A null title makes toLowerCase throw on the next test.
                        String title = mOriginalValues.get(i).title;

                        // The query is logged at error level once per source item, not once per
                        // filter run.
                        Log.e("constraint", charSequence.toString());

                        if (title.toLowerCase().contains(charSequence.toString())) {

                            // Matches are copied into new videoitem objects. A row's item in
                            // mDisplayedValues is therefore a different object from its source
                            // entry, so edits to it do not reach mOriginalValues.
                            filtered.add(new videoitem(mOriginalValues.get(i).getDuration(), mOriginalValues.get(i).getId(), mOriginalValues.get(i).getParentFolder(), mOriginalValues.get(i).getParentPath(), mOriginalValues.get(i).getPath(), mOriginalValues.get(i).getThumb(), mOriginalValues.get(i).getTitle(), mOriginalValues.get(i).getVideoResourceId()));
                        }
                    }
                    // set the Filtered result to return
                    results.count = filtered.size();
                    results.values = filtered;

                } else {
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                }

                return results;

            }

        };

    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {

        // indexOf returns the first equal element, so the id equals the position unless an equal
        // item appears earlier, for example the same object listed twice.
        return mDisplayedValues.indexOf(getItem(position));
    }

    /**
     * One holder is created per inflated row and kept as that row's tag; only tvTitle, tvTime and
     * ivImage are read when binding.
     */
    private class ViewHolder {

        private CardView cardView;
        private TextView tvTitle, tvTime;
        private ImageView ivImage;
        private FloatingActionButton fabLike;
    }

}
