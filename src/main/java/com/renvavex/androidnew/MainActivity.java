/*
 * Builds the main screen from the videos read once in onCreate: it groups them into folders by
 * parent path, shows every video in the list view and the folders in a recycler list. Tapping a
 * folder replaces the list view's adapter with a player adapter over that folder's videos. Each
 * edit of the search box sends the text to the folder filter and to whichever adapter the list
 * view holds at that moment, so after a tap the search works on that folder's videos.
 */
package com.renvavex.androidnew;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;

import com.renvavex.androidnew.adapter.folderitem;
import com.renvavex.androidnew.adapter.folders;
import com.renvavex.androidnew.adapter.player;
import com.renvavex.androidnew.adapter.video;
import com.renvavex.androidnew.adapter.videofinder;
import com.renvavex.androidnew.adapter.videoitem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<videoitem> videos = videofinder.getTrackList(this);
        // Insertion order keeps folders in the order in which their first video appears; for
        // example, videos under /m, /c, /m give folders /m then /c, and each folder keeps its
        // videos in list order.
        LinkedHashMap<String, folderitem> byPath = new LinkedHashMap<>();
        for (videoitem data : videos) {
            folderitem folder = byPath.get(data.getParentPath());
            // Only a path's first video creates its folder, so the folder's name is that video's
            // parent folder name.
            if (folder == null) {
                folder = new folderitem(data.getParentFolder(), data.getParentPath());
                byPath.put(data.getParentPath(), folder);
            }
            folder.videoList.add(data);
        }

        final ListView lvVideos = findViewById(R.id.lvVideos);
        lvVideos.setAdapter(new video(this, videos));

        final folders folderAdapter = new folders(this, new ArrayList<>(byPath.values()));
        folderAdapter.setOnItemClickListener(new folders.OnItemClickListener() {
            @Override
            public void onItemClick(View view, folderitem item, int position) {
                lvVideos.setAdapter(new player(MainActivity.this, item.videoList));
            }
        });
        RecyclerView rvFolders = findViewById(R.id.rvFolders);
        rvFolders.setLayoutManager(new LinearLayoutManager(this));
        rvFolders.setAdapter(folderAdapter);

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same text goes to both filters, and the cast expects both the first adapter
                // and each folder's player adapter to be Filterable.
                folderAdapter.getFilter().filter(s);
                ((Filterable) lvVideos.getAdapter()).getFilter().filter(s);
            }
        });
    }
}
