/*
 * A folder's name and path plus its public video list, which callers fill directly while they
 * group videos.
 */
package com.renvavex.androidnew.adapter;

import java.util.ArrayList;

public class folderitem {
    private String name;
    private String path;
    public ArrayList<videoitem> videoList = new ArrayList<>();

    public folderitem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
