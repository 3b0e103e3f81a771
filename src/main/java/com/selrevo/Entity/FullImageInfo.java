/*
 * Mutable holder of four int geometry values and an image URL string, each with a plain getter and
 * setter. No setter checks or converts its input, so zero or negative sizes and a null URL pass
 * through unchanged, and the receiving screen must cope with them.
 */
package com.selrevo.Entity;

/**
 * 点击的图片在屏幕上的位置、大小和地址，粘性事件发给看大图的界面做过渡动画。
 */
public class FullImageInfo {

    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private String imageUrl;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
