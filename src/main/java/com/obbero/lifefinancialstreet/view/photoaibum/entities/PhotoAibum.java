package com.obbero.lifefinancialstreet.view.photoaibum.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of images on the device (相册): its name and its images, newest first.
 */
public class PhotoAibum {
    private String name;
    private List<PhotoItem> bitList = new ArrayList<PhotoItem>();

    public PhotoAibum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }
}
