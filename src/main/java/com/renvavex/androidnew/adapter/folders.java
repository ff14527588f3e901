package com.renvavex.androidnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvavex.androidnew.R;

import java.util.ArrayList;

/**
 * This adapter backs the folder list. The search text filters it by folder name or path, ignoring
 * case.
 */
public class folders extends RecyclerView.Adapter<folders.ViewHolder> implements Filterable {

    /**
     * This list is what the adapter displays and what a published filter result replaces.
     */
    public ArrayList<folderitem> displayedItems;
    private Context context;
    private ArrayList<folderitem> allItems;
    private utilities utils = new utilities();
    private OnItemClickListener onItemClickListener;

    public folders(Context context, ArrayList<folderitem> items) {
        this.context = context;
        this.allItems = items;
        // displayedItems and allItems start as the same list object, so setItems and addItems also change
        // the filter source until a filter replaces displayedItems.
        displayedItems = items;
    }

    /**
     * The result is truncated to an int. At xhdpi, density 2, 10 dip gives 20 px.
     */
    public static int dipToPixels(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Filter getFilter() {

        // Each call returns a new Filter. Android runs performFiltering on a worker thread and
        // publishResults on the main thread, so displayedItems changes only in publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString().toLowerCase();
                ArrayList<folderitem> filtered;
                if (query.isEmpty()) {
                    // An empty query points displayedItems back at allItems itself, not a copy. Later
                    // in-place edits through displayedItems then also alter allItems.
                    filtered = allItems;
                } else {
                    filtered = new ArrayList<>();
                    for (folderitem item : allItems) {
                        // This is a substring match on either field. For example, the query "mov"
                        // matches a folder named "Movies".
                        if (item.getName().toLowerCase().contains(query) || item.getPath().toLowerCase().contains(query)) {
                            filtered.add(item);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // performFiltering always stores an ArrayList of folderitem here, so the cast
                // holds.
                displayedItems = (ArrayList<folderitem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setItems(ArrayList<folderitem> items) {
        // This clears and refills the current displayedItems in place. If displayedItems is still allItems, the
        // unfiltered source is overwritten too. If items is that same list, clear() empties it
        // before addAll and the result is empty.
        displayedItems.clear();
        displayedItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The position is only range-checked, and isFavorite is not stored. The call just refreshes
     * every row.
     */
    public void setFavorite(int position, boolean isFavorite) {
        if (displayedItems.size() > position) {
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<folderitem> items) {
        displayedItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(folderitem item) {
        displayedItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        // Rows are inflated unattached; the RecyclerView adds them itself.
        return new ViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.remanem, parentViewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position indexes displayedItems, the filtered list, never allItems.
        folderitem folder = displayedItems.get(position);
        viewHolder.tvTitle.setText(folder.getName());
        // The row subtitle is the folder's video count, taken from videoList.
        viewHolder.tvTime.setText("Videos: " + folder.videoList.size());
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, folderitem item, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout cardView;
        private TextView tvTitle;
        private TextView tvTime;

        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            tvTitle = view.findViewById(R.id.tvVideoTitle);
            tvTime = view.findViewById(R.id.tvVideoTime);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() is NO_POSITION (-1) during a layout change; such a tap is ignored.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The item comes from displayedItems, so in a filtered list a tap gives the
                // filtered row's folder and its filtered position.
                onItemClickListener.onItemClick(view, displayedItems.get(getAdapterPosition()), getAdapterPosition());
            }
        }

    }
}
