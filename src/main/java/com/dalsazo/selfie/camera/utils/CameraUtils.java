package com.dalsazo.selfie.camera.utils;

import android.hardware.Camera;

import java.util.List;

public class CameraUtils {

    //최대 프리뷰 크기구하기
    public static Camera.Size getLargePreviewSize(Camera camera) {
        Camera.Size result = null;

        if (camera != null) {

            Camera.Parameters parameters = camera.getParameters();

            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

            //디바이스에서 제공하는 크기중에서 제일 큰 사이즈를 선택하도록 한다.
            result = sizes.get(0);

            for (int i = 1; i < sizes.size(); i++) {

                // Strict less-than, so a later size with the same width does not replace the
                // current one.
                if (result.width < sizes.get(i).width) {

                    result = sizes.get(i);

                }

            }

        }

        return result;

    }

    //최대 사진 크기구하기
    public static Camera.Size getLargePictureSize(Camera camera) {
        Camera.Size result = null;

        if (camera != null) {

            Camera.Parameters p = camera.getParameters();

            List<Camera.Size> sizes = p.getSupportedPictureSizes();

            // The first entry is kept only when no size has a ratio between 0.5 and 0.6.
            result = sizes.get(0);//높이/너비 비율이 0.5~0.6 사이인 크기중에서 제일 큰 사이즈를 선택하도록 한다.
            boolean inRatio = false;

            for (int i = 0; i < sizes.size(); i++) {

                // Height over width, for example 1080/1920 = 0.5625, which passes; 1080/1440 =
                // 0.75 does not.
                float floatResult = (float) sizes.get(i).height / sizes.get(i).width;

                if ((!inRatio || result.width < sizes.get(i).width) && floatResult < 0.6f && floatResult > 0.5f) {

                    result = sizes.get(i);
                    inRatio = true;
                }

            }
        }

        return result;

    }


}
