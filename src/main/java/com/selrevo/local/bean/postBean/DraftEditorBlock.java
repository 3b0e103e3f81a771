package com.selrevo.local.bean.postBean;

/**
 * One block of a rich post: text or image.
 */
public class DraftEditorBlock {
    private String blockType;
    private String text;
    private ImageVm image;

    public String getBlockType() {
        return blockType;
    }

    public String getText() {
        return text;
    }

    public ImageVm getImage() {
        return image;
    }
}
