/*
 * One local picture folder: its path, the path of its first image and its image count. The name
 * has no setter and is derived only in setDir, so getName returns null until setDir has been
 * called.
 */
package com.mivator.performance.model.entity.home;

/**
 * 描述  本地图片文件夹：文件夹路径、第一张图片路径、文件夹中的图片数
 */
public class FolderModel {

    private String dir;
    private String firstImgPath;
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    /**
     * Also sets the name to the last path segment, e.g. "/sdcard/DCIM/Camera" gives "Camera".
     */
    public void setDir(String dir) {
        this.dir = dir;
        // With no slash, lastIndexOf gives -1 and the whole path becomes the name. A trailing
        // slash, as in "/sdcard/DCIM/", gives an empty name, and a null dir throws
        // NullPointerException here.
        int lastIndexOf = dir.lastIndexOf("/");
        this.name = dir.substring(lastIndexOf + 1);
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
