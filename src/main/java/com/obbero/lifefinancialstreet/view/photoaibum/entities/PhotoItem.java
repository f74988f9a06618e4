package com.obbero.lifefinancialstreet.view.photoaibum.entities;

/**
 * One image the device holds: its MediaStore id, its file path and whether it is picked.
 */
public class PhotoItem {
    private int photoID;
    private String path;
    private boolean select;

    public PhotoItem(int photoID, String path) {
        this.photoID = photoID;
        this.path = path;
    }

    public int getPhotoID() {
        return photoID;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
