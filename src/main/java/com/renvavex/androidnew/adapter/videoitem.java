/*
 * Holds one video's fields: its id, title, duration, file path, thumbnail, the name and path of
 * its parent folder, and an int resource id. All of these are text except the resource id. Callers
 * group videos by parentPath and take the folder's name from parentFolder.
 */
package com.renvavex.androidnew.adapter;

public class videoitem {
    private String duration;
    private String id;
    private String parentFolder;
    private String parentPath;
    private String path;
    private String thumb;
    /**
     * This field is package-private, unlike the others, so classes in this package can read and
     * set it without the accessors.
     */
    String title;
    private int videoResourceId;

    /**
     * Leaves every field null and the resource id 0; thumb and videoResourceId have no setters, so
     * they stay unset on this path.
     */
    public videoitem() {
    }

    /**
     * Seven String parameters come in a row, so swapping two of them still compiles and silently
     * mixes the fields.
     */
    public videoitem(String duration, String id, String parentFolder, String parentPath, String path, String thumb, String title, int videoResourceId) {
        this.duration = duration;
        this.id = id;
        this.parentFolder = parentFolder;
        this.parentPath = parentPath;
        this.path = path;
        this.thumb = thumb;
        this.title = title;
        this.videoResourceId = videoResourceId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    /**
     * MainActivity uses this as the grouping key, and videos with equal strings here share one
     * folder.
     */
    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideoResourceId() {
        return videoResourceId;
    }
}
