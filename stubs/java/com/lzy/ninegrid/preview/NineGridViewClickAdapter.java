// Replaces NineGridView's NineGridViewClickAdapter: holds the images a NineGridView shows, whose taps open ImagePreviewActivity.
package com.lzy.ninegrid.preview;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

public class NineGridViewClickAdapter {
    private final List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
