package com.dalsazo.selfie.camera.utils;

public class CameraInfo {
    //미리보기의 최대크기
    public int previewWidth, previewHeight;
    //사진의 최대크기
    public int pictureWidth, pictureHeight;
    //true=전면 false=후면
    public boolean isFront;
    public int orientation;
}
